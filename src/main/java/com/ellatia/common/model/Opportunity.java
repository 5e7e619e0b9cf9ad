package com.ellatia.common.model;

/**
 * Summarises one opportunity: product name, description, attached file, buyer name and icon,
 * creation time, and a nested OppotunityBuyerInfo. It is not Parcelable, unlike OpportunityDetail,
 * so it cannot be put into an Intent or Bundle as it is.
 */
public class Opportunity {
    private String id;
    private String prodName;
    private String desc;
    private String fileUrl;
    private String buyerName;
    private String buyerIcon;
    private String createTime;
    private OppotunityBuyerInfo buyerInfo;

    public String getId() {
        return id;
    }

    public String getProdName() {
        return prodName;
    }

    public String getDesc() {
        return desc;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerIcon() {
        return buyerIcon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OppotunityBuyerInfo getBuyerInfo() {
        return buyerInfo;
    }
}
