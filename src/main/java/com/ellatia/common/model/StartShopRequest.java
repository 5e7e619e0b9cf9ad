/*
 * Carries a shop-opening application as Gson-mapped fields: shop names, seller names and phone,
 * email, businessCopy, categories and main products, market and submarket, a split address with
 * booth number, sales channel, invite code and refuseReason. Every field is a String with
 * @SerializedName equal to its field name, and the accessors only read and write them. With
 * default Gson settings, null fields are left out of the serialized JSON, so a partly filled
 * request sends only the fields that were set.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

import java.io.Serializable;

/**
 * No constructor of its own, so the default one yields an empty request in which every field
 * starts as null.
 */
public class StartShopRequest implements IRequest , Serializable {

    @SerializedName("businessCopy")
    private String businessCopy;

    @SerializedName("phoneCountry")
    private String phoneCountry;

    @SerializedName("email")
    private String email;

    /**
     * The En and Ru variants sit beside sellerName as separate fields. Nothing here copies one
     * into another, so each must be set on its own.
     */
    @SerializedName("sellerNameEn")
    private String sellerNameEn;

    @SerializedName("sellerNameRu")
    private String sellerNameRu;

    /**
     * Likewise, nameEn and nameRu are independent of name and are not filled from it.
     */
    @SerializedName("nameEn")
    private String nameEn;

    @SerializedName("nameRu")
    private String nameRu;

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    /**
     * Declared after its accessors. Declaration order has no effect on mapping, which goes by the
     * annotated name.
     */
    @SerializedName("refuseReason")
    private String refuseReason;

    public String getBusinessCopy() {
        return businessCopy;
    }

    public void setBusinessCopy(String businessCopy) {
        this.businessCopy = businessCopy;
    }

    public String getPhoneCountry() {
        return phoneCountry;
    }

    public void setPhoneCountry(String phoneCountry) {
        this.phoneCountry = phoneCountry;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSellerNameEn() {
        return sellerNameEn;
    }

    public void setSellerNameEn(String sellerNameEn) {
        this.sellerNameEn = sellerNameEn;
    }

    public String getSellerNameRu() {
        return sellerNameRu;
    }

    public void setSellerNameRu(String sellerNameRu) {
        this.sellerNameRu = sellerNameRu;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameRu() {
        return nameRu;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @SerializedName("iconUrl")
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("name")
    private String name;

    public String getSysCates() {
        return sysCates;
    }

    public void setSysCates(String sysCates) {
        this.sysCates = sysCates;
    }

    public String getMainSell() {
        return mainSell;
    }

    public void setMainSell(String mainSell) {
        this.mainSell = mainSell;
    }

    public String getSubmarketCode() {
        return submarketCode;
    }

    public void setSubmarketCode(String submarketCode) {
        this.submarketCode = submarketCode;
    }

    public String getSubmarketValue() {
        return submarketValue;
    }

    public void setSubmarketValue(String submarketValue) {
        this.submarketValue = submarketValue;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Held as one String, so several categories would have to be encoded into that text.
     */
    @SerializedName("sysCates")
    private String sysCates;

    @SerializedName("mainSell")
    private String mainSell;

    /**
     * The code and the value are separate fields that are not kept in sync. Setting one leaves the
     * other unchanged.
     */
    @SerializedName("submarketCode")
    private String submarketCode;

    @SerializedName("submarketValue")
    private String submarketValue;

    /**
     * The address is split into province, city, area, street, floor and door, plus a free-form
     * address string. None of these is derived from the others.
     */
    @SerializedName("door")
    private String door;

    @SerializedName("floor")
    private String floor;

    @SerializedName("street")
    private String street;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("area")
    private String area;

    @SerializedName("address")
    private String address;


    public String getBoothNo() {
        return boothNo;
    }

    public void setBoothNo(String boothNo) {
        this.boothNo = boothNo;
    }

    /**
     * Kept as text, so booth numbers with letters or leading zeros are stored unchanged.
     */
    @SerializedName("boothNo")
    private String boothNo;

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    @SerializedName("sellerName")
    private String sellerName;

    /**
     * Stored as text, so a leading zero or plus sign is kept. phoneCountry is a separate field and
     * is not combined with this one here.
     */
    @SerializedName("sellerPhone")
    private String sellerPhone;


    public String getSellChannel() {
        return sellChannel;
    }

    public void setSellChannel(String sellChannel) {
        this.sellChannel = sellChannel;
    }

    @SerializedName("sellChannel")
    private String sellChannel;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    /**
     * The market id is a String, so no numeric parsing or validation happens in this class.
     */
    @SerializedName("marketId")
    private String marketId;

    /**
     * 从那个市场邀请
     */
    @SerializedName("inviteCode")
    private String inviteCode;

    /**
     * Returns null until set, and in that case the key is left out of the default Gson output.
     */
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
