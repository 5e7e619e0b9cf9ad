/*
 * Serializable inquiry record that Gson fills from JSON, with each field bound to a key through
 * @SerializedName. Because of that binding, Java field names can change freely, but the key
 * strings must match the payload exactly. A key that is absent or spelled differently leaves its
 * field null with no error, and Gson skips JSON keys that match no annotation. The record holds 22
 * String fields and one List<PriceList>, and its accessors store and return values unchanged, with
 * no parsing, checks or defaults.
 */
package com.ellatia.common.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ForeignInquiry implements Serializable {

    @SerializedName("sid")
    private String sid;
    /**
     * reqNo and reqNum are distinct fields read from distinct keys; neither is derived from the
     * other.
     */
    @SerializedName("reqNo")
    private String reqNo;
    @SerializedName("reqNum")
    private String reqNum;
    @SerializedName("readDesc")
    private String readDesc;
    @SerializedName("prodId")
    private String prodId;
    @SerializedName("prodPic")
    private String prodPic;
    @SerializedName("prodName")
    private String prodName;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("replyDesc")
    private String replyDesc;
    @SerializedName("reqContent")
    private String reqContent;
    @SerializedName("reqPic")
    private String reqPic;
    @SerializedName("buyerName")
    private String buyerName;
    @SerializedName("buyerHead")
    private String buyerHead;
    /**
     * The contact strings are kept exactly as sent; no format check on email or mobile values
     * happens here.
     */
    @SerializedName("buyerEmail")
    private String buyerEmail;
    @SerializedName("buyerMobile")
    private String buyerMobile;
    @SerializedName("buyerCountry")
    private String buyerCountry;
    /**
     * The JSON key is time, not sendTime, so payloads must use time. Renaming this field keeps the
     * mapping, while editing the annotation breaks it.
     */
    @SerializedName("time")
    private String sendTime;

    /**
     * reply and replyDesc come from separate keys, and nothing here keeps them consistent with
     * each other.
     */
    @SerializedName("reply")
    private String reply;
    @SerializedName("sellerEmail")
    private String sellerEmail;
    @SerializedName("sellerMobile")
    private String sellerMobile;

    /**
     * industry and industryMobile are independent of the buyer and seller fields; each is filled
     * only from its own key.
     */
    @SerializedName("industry")
    private String industry;

    @SerializedName("industryMobile")
    private String industryMobile;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdPic() {
        return prodPic;
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Declared among the accessors, which makes no difference to Gson. An absent or null priceList
     * key leaves this null rather than empty, so callers must check it before iterating.
     */
    @SerializedName("priceList")
    private List<PriceList> priceList;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object.
     */
    public List<PriceList> getPriceList() {
        return priceList;
    }

    /**
     * Keeps the caller's reference as is, so later changes to that list show through getPriceList.
     */
    public void setPriceList(List<PriceList> priceList) {
        this.priceList = priceList;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getReadDesc() {
        return readDesc;
    }

    public void setReadDesc(String readDesc) {
        this.readDesc = readDesc;
    }

    public String getReplyDesc() {
        return replyDesc;
    }

    public void setReplyDesc(String replyDesc) {
        this.replyDesc = replyDesc;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getReqContent() {
        return reqContent;
    }

    public void setReqContent(String reqContent) {
        this.reqContent = reqContent;
    }

    public String getReqPic() {
        return reqPic;
    }

    public void setReqPic(String reqPic) {
        this.reqPic = reqPic;
    }

    public String getReqNum() {
        return reqNum;
    }

    public void setReqNum(String reqNum) {
        this.reqNum = reqNum;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerHead() {
        return buyerHead;
    }

    public void setBuyerHead(String buyerHead) {
        this.buyerHead = buyerHead;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public String getBuyerCountry() {
        return buyerCountry;
    }

    public void setBuyerCountry(String buyerCountry) {
        this.buyerCountry = buyerCountry;
    }

    /**
     * Returns the text exactly as received under the time key; no date parsing or time-zone
     * handling happens here.
     */
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryMobile() {
        return industryMobile;
    }

    public void setIndustryMobile(String industryMobile) {
        this.industryMobile = industryMobile;
    }
}
