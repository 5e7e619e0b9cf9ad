/*
 * Adds a read-only buyer name and icon to everything ForeignInquiryDetail holds, including that
 * class's setters. InquiryList.ListDTO extends this class without changes.
 */
package com.ellatia.common.model;

import com.ellatia.common.entity.response.ForeignInquiryDetail;

/**
 * The seller's view of an inquiry: the same inquiry as {@link ForeignInquiryDetail}, with the buyer who sent it.
 */
public class InquiryDetailsResponse extends ForeignInquiryDetail {
    private String buyerName;
    private String buyerIcon;

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerIcon() {
        return buyerIcon;
    }
}
