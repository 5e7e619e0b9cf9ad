/*
 * Wraps a read-only list of inquiries, each one an InquiryDetailsResponse.
 */
package com.ellatia.common.model;

import java.util.List;

public class InquiryList {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * Adds nothing to InquiryDetailsResponse, so its items have exactly those fields.
     */
    public static class ListDTO extends InquiryDetailsResponse {
    }
}
