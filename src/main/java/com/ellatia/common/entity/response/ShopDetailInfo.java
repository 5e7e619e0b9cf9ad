/*
 * Serializable shop record that Gson builds from one JSON object, including three nested static
 * classes for sub-objects. The shopLAPic, shopManagerVO and shopContact keys map to ShopPicture,
 * ShopBusinessInfo and ShopContactInfo. A sub-object key missing from the JSON leaves its
 * reference null, so callers must null-check before reading nested fields. Because they are
 * static, the nested classes hold no link to an outer instance and can be created on their own.
 * Every accessor stores or returns values and references unchanged.
 */
package com.ellatia.common.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopDetailInfo implements Serializable {

    @SerializedName("id")
    private String id;//id
    @SerializedName("name")
    private String name;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("outline")
    private String outline;
    @SerializedName("businessCope")
    private String businessCope;//业务范围
    /**
     * One String, unlike ProductDetailInfo.pics, which is a list.
     */
    @SerializedName("qualificationPics")
    private String qualificationPics;//资质证书
    /**
     * A String, not a boolean like ProductDetailInfo.favor, so callers compare text; nothing here
     * converts it.
     */
    @SerializedName("hasFollow")
    private String hasFollow;//是否关注
    /**
     * Boxed Integer: a missing key gives null, and unboxing null to int throws
     * NullPointerException. ProductDetailInfo.status is a String instead.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * The JSON key shopLAPic differs from the field name, so payloads must use that key. Renaming
     * the field keeps the mapping, while editing the annotation breaks it.
     */
    @SerializedName("shopLAPic")
    private ShopPicture shopPicture;
    /**
     * Bound to the shopManagerVO key, not the field name, so a payload that uses shopBusinessInfo
     * would leave this null.
     */
    @SerializedName("shopManagerVO")
    private ShopBusinessInfo shopBusinessInfo;
    @SerializedName("shopContact")
    private ShopContactInfo shopContact;
    /**
     * A String field; Gson also accepts a JSON number here and stores its text, and nothing here
     * does arithmetic on it.
     */
    @SerializedName("prodCount")
    private String prodCount;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public ShopPicture getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(ShopPicture shopPicture) {
        this.shopPicture = shopPicture;
    }

    public ShopBusinessInfo getShopBusinessInfo() {
        return shopBusinessInfo;
    }

    public void setShopBusinessInfo(ShopBusinessInfo shopBusinessInfo) {
        this.shopBusinessInfo = shopBusinessInfo;
    }

    public String getBusinessCope() {
        return businessCope;
    }

    public void setBusinessCope(String businessCope) {
        this.businessCope = businessCope;
    }

    public String getQualificationPics() {
        return qualificationPics;
    }

    public void setQualificationPics(String qualificationPics) {
        this.qualificationPics = qualificationPics;
    }

    public String getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(String hasFollow) {
        this.hasFollow = hasFollow;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ShopContactInfo getShopContact() {
        return shopContact;
    }

    public void setShopContact(ShopContactInfo shopContact) {
        this.shopContact = shopContact;
    }

    public String getProdCount() {
        return prodCount;
    }

    public void setProdCount(String prodCount) {
        this.prodCount = prodCount;
    }

    /**
     * Filled from the object under shopManagerVO; every field is a String except sysCates.
     */
    public static class ShopBusinessInfo implements Serializable {

        @SerializedName("mgrType")
        private String mgrType;//类型
        @SerializedName("mgrPeriod")
        private String mgrPeriod;//到期
        @SerializedName("mainBrand")
        private String mainBrand;//品牌
        @SerializedName("mainSell")
        private String mainSell;//全球终端
        /**
         * Raw text; no date parsing or validation happens here.
         */
        @SerializedName("buildTime")
        private String buildTime;//成立时间
        @SerializedName("employeeNum")
        private String employeeNum;//员工数
        @SerializedName("oemProduction")
        private String oemProduction;//OEM/ODM生产能力
        /**
         * SysCategory and ShopCategory are distinct types, so a list of one cannot be assigned to
         * a list of the other without mapping. An absent key leaves this null.
         */
        @SerializedName("sysCates")
        private List<SysCategory> sysCates;//经营类目

        public String getMainSell() {
            return mainSell;
        }

        public void setMainSell(String mainSell) {
            this.mainSell = mainSell;
        }

        public String getMainBrand() {
            return mainBrand;
        }

        public void setMainBrand(String mainBrand) {
            this.mainBrand = mainBrand;
        }

        public String getMgrPeriod() {
            return mgrPeriod;
        }

        public void setMgrPeriod(String mgrPeriod) {
            this.mgrPeriod = mgrPeriod;
        }

        public String getMgrType() {
            return mgrType;
        }

        public void setMgrType(String mgrType) {
            this.mgrType = mgrType;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getEmployeeNum() {
            return employeeNum;
        }

        public void setEmployeeNum(String employeeNum) {
            this.employeeNum = employeeNum;
        }

        public String getOemProduction() {
            return oemProduction;
        }

        public void setOemProduction(String oemProduction) {
            this.oemProduction = oemProduction;
        }

        /**
         * Returns the stored list itself, so changes made by the caller alter this object.
         */
        public List<SysCategory> getSysCates() {
            return sysCates;
        }

        public void setSysCates(List<SysCategory> sysCates) {
            this.sysCates = sysCates;
        }
    }

    /**
     * Filled from the object under shopLAPic; both fields are single Strings with no format check.
     */
    public static class ShopPicture implements Serializable {

        @SerializedName("piclaOthers")
        private String piclaOthers;//封面
        /**
         * Separate from ProductDetailInfo.video; the two come from different JSON objects, and
         * nothing here links them.
         */
        @SerializedName("video")
        private String video;//视频

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getPiclaOthers() {
            return piclaOthers;
        }

        public void setPiclaOthers(String piclaOthers) {
            this.piclaOthers = piclaOthers;
        }
    }

    /**
     * Filled from the shopContact object; its nine String fields arrive exactly as sent, with no
     * check on phone, email or chat values.
     */
    public static class ShopContactInfo implements Serializable {


        /**
         * Read from its own key; nothing checks that it equals the outer id field.
         */
        @SerializedName("shopId")
        private String shopId;//店铺id
        /**
         * Nothing here combines it with sellerPhone or tel.
         */
        @SerializedName("phoneCountry")
        private String phoneCountry;
        @SerializedName("sellerName")
        private String sellerName;//中文名称
        /**
         * Filled independently of sellerName; a missing key leaves it null even when sellerName is
         * set, so callers need their own fallback.
         */
        @SerializedName("sellerNameI18n")
        private String sellerNameI18n;//英文名称
        @SerializedName("sellerPhone")
        private String sellerPhone;//手机

        /**
         * tel and sellerPhone are independent keys; either may be null while the other is set.
         */
        @SerializedName("tel")
        private String tel;//电话
        @SerializedName("email")
        private String email;//邮箱
        @SerializedName("whatsApp")
        private String whatsApp;
        @SerializedName("wechat")
        private String wechat;

        public String getPhoneCountry() {
            return phoneCountry;
        }

        public void setPhoneCountry(String phoneCountry) {
            this.phoneCountry = phoneCountry;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerNameI18n() {
            return sellerNameI18n;
        }

        public void setSellerNameI18n(String sellerNameI18n) {
            this.sellerNameI18n = sellerNameI18n;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public void setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWhatsApp() {
            return whatsApp;
        }

        public void setWhatsApp(String whatsApp) {
            this.whatsApp = whatsApp;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }
}
