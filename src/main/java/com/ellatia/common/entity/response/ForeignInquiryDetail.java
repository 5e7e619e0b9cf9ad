/*
 * Carries one inquiry about a product: the product and shop it concerns, the request text, the
 * quantity, the contact and shipping details, an attached file, and then the status, read flag and
 * reply. Most fields can only be read, so they stay null unless a reflective deserializer fills
 * them. InquiryDetailsResponse extends it, so every field here also appears in the seller's view.
 */
package com.ellatia.common.entity.response;

public class ForeignInquiryDetail {
    private String inquiryNo;
    private String prodId;
    private String prodName;
    private String prodPic;
    private String prodPrice;
    private String shopId;
    private String shopName;
    private String content;
    /**
     * The quantity is text, and nothing here checks it, so code that parses it must handle empty
     * or non-numeric values.
     */
    private String quantity;
    private String countryCode;
    private String mobile;
    private String email;
    private String shipTo;
    private String fileUrl;
    /**
     * Status, read state and reply are Strings with no setter, so this class neither checks their
     * values nor changes them after they are filled.
     */
    private String createTime;
    private String status;
    private String sellerRead;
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

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only the fields from content to fileUrl have setters, so these are the only parts a caller
     * can fill or change in place. Product, shop, status and reply fields stay as they were
     * received.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSellerRead() {
        return sellerRead;
    }

    public String getSellerReply() {
        return sellerReply;
    }

    public String getReplyFile() {
        return replyFile;
    }
}
