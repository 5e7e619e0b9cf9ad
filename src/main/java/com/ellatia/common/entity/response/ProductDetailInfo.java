/*
 * Serializable product record that Gson fills from JSON, with each field bound to a key by
 * @SerializedName and nested lists for pictures and PriceList entries. It mixes String, boxed
 * Integer, primitive int and primitive boolean fields, and the type decides what a missing key
 * yields: null for objects, 0 for int and false for boolean. Accessors store and return values and
 * list references unchanged, with no checks or conversions.
 */
package com.ellatia.common.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetailInfo implements Serializable {


    @SerializedName("name")
    private String name;
    /**
     * A JSON string array; an absent key leaves it null, so callers must check before iterating.
     */
    @SerializedName("pics")
    private List<String> pics;
    @SerializedName("video")
    private String video;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("shopIcon")
    private String shopIcon;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("model")
    private String model;//型号
    /**
     * Boxed, so a missing key stays null; unboxing a null getPriceType() result to int throws
     * NullPointerException.
     */
    @SerializedName("priceType")
    private Integer priceType;//价格类型

    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    /**
     * A String here, while ShopDetailInfo.status is an Integer, so the two cannot be compared
     * without converting one of them.
     */
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * numberPerBox, boxWeight and boxVolumn are free text, stored exactly as sent with no parsing.
     */
    @SerializedName("numberPerBox")
    private String numberPerBox;//每箱数
    @SerializedName("boxWeight")
    private String boxWeight;//箱毛重
    @SerializedName("boxVolumn")
    private String boxVolumn;//大小体积

    @SerializedName("description")
    private String description;//产品描述

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same List<PriceList> type as ForeignInquiry.priceList; an absent key leaves null rather than
     * an empty list.
     */
    @SerializedName("priceList")
    private List<PriceList> priceList;

    public List<PriceList> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceList> priceList) {
        this.priceList = priceList;
    }

    /**
     * Primitive int, so a missing key leaves 0, which reads the same as a real minimum of 0.
     */
    @SerializedName("minQuantity")
    private int minQuantity;
    @SerializedName("marketableCountry")
    private String marketableCountry;//销往国家

    @SerializedName("prodNoticePic")
    private String prodNoticePic;//生意通知
    /**
     * A missing key gives false, the same value as an explicit false in the JSON.
     */
    @SerializedName("favor")
    private boolean favor;//是否关注，true => 已关注 false => 未关注

    /**
     * Shares its JSON key name with ShopBusinessInfo.mainSell, but the two are separate fields on
     * separate objects and nothing copies one to the other.
     */
    @SerializedName("mainSell")
    private String mainSell;//全球终端 mainSell
    /**
     * Text from its own key; it is not derived from or checked against favor.
     */
    @SerializedName("follow")
    private String follow;//关注度

    @SerializedName("miUid")
    private String miUid;//唯一码

    @SerializedName("prodUnit")
    private String prodUnit;//单位

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNumberPerBox() {
        return numberPerBox;
    }

    public void setNumberPerBox(String numberPerBox) {
        this.numberPerBox = numberPerBox;
    }

    public String getBoxWeight() {
        return boxWeight;
    }

    public void setBoxWeight(String boxWeight) {
        this.boxWeight = boxWeight;
    }

    public String getBoxVolumn() {
        return boxVolumn;
    }

    public void setBoxVolumn(String boxVolumn) {
        this.boxVolumn = boxVolumn;
    }

    public String getMarketableCountry() {
        return marketableCountry;
    }

    public void setMarketableCountry(String marketableCountry) {
        this.marketableCountry = marketableCountry;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getProdNoticePic() {
        return prodNoticePic;
    }

    public void setProdNoticePic(String prodNoticePic) {
        this.prodNoticePic = prodNoticePic;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public String getMainSell() {
        return mainSell;
    }

    public void setMainSell(String mainSell) {
        this.mainSell = mainSell;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getMiUid() {
        return miUid;
    }

    public void setMiUid(String miUid) {
        this.miUid = miUid;
    }

    public String getProdUnit() {
        return prodUnit;
    }

    public void setProdUnit(String prodUnit) {
        this.prodUnit = prodUnit;
    }
}
