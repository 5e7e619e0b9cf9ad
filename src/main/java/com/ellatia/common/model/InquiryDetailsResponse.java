package com.ellatia.common.model;

public class InquiryDetailsResponse {
    private String inquiryNo;
    private String prodId;
    private String prodName;
    private String prodPic;
    private String prodPrice;
    private String buyerName;
    private String buyerIcon;
    private String content;
    private String quantity;
    private String shipTo;
    private String mobile;
    private String email;
    private String fileUrl;
    private String createTime;
    private String sellerReply;
    private String replyFile;

    public String getInquiryNo() {
        return inquiryNo;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdPic() {
        return prodPic;
    }

    public String getProdPrice() {
        return prodPrice;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerIcon() {
        return buyerIcon;
    }

    public String getContent() {
        return content;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getShipTo() {
        return shipTo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSellerReply() {
        return sellerReply;
    }

    public String getReplyFile() {
        return replyFile;
    }
}
