/*
 * Models the basic-info block of a shop detail response as Gson-mapped fields: name, notice,
 * address, icon and back URLs, fans, follow state, authentication, trade level, badges, contact
 * numbers, status and several page URLs. Each field carries @SerializedName equal to its own name,
 * so renaming a Java field does not change its JSON key. The nested ShopReal holds the video,
 * piclaLeft, piclaCenter, piclaRight and piclaOthers strings. The accessors only read and write
 * fields, with no checks or shared state.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 店铺详情 基本信息
 *
 */

public class ShopDetailBaseInfoResponse {

    /**
     * 店铺的分销情况
     *  authMarket == 0 未认证
     *  authMarket == 1 认证
     */
    @SerializedName("authMarket")
    private int authMarket;

    /**
     * authType : 2,店铺认证(0:未认证，1：旅宾认证，2:国际认证)
     */

    @SerializedName("authType")
    private int authType;

    /**
     * An int flag with no values documented here. It is 0 when the key is absent.
     */
    @SerializedName("isBeltShop")
    private int isBeltShop;

    @SerializedName("notice")
    private String notice;//店铺通告

    @SerializedName("shopAddress")
    private String shopAddress;//店铺地址

    @SerializedName("iconUrl")
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    @SerializedName("backUrl")
    private String backUrl;

    /**
     * name : string,,店铺名称
     * fans : 0,粉丝数
     * hasFollow : 1,是否关注(0:未关注，1：已经关注)
     */

    @SerializedName("name")
    private String name;

    /**
     * Stored as a long, so a missing fan count reads as 0.
     */
    @SerializedName("fans")
    private long fans;

    /**
     * Stored as a String even though the documented values are 0 and 1, so checks compare text. A
     * missing key gives null rather than "0".
     */
    @SerializedName("hasFollow")
    private String hasFollow;


    /**
     * A nested object that is null when the response omits it, so read its fields only after a
     * null check.
     */
    @SerializedName("shopLAPic")
    private ShopReal shopLAPic;

    public String getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(String hasFollow) {
        this.hasFollow = hasFollow;
    }

    public ShopReal getShopLAPic() {
        return shopLAPic;
    }

    public void setShopLAPic(ShopReal shopLAPic) {
        this.shopLAPic = shopLAPic;
    }

    /**
     * 认证mark icon
     */
    @SerializedName("identifierIcons")
    private List<BadgesIcon> identifierIcons;

    /**
     * Returns the stored list reference, so changes the caller makes to it affect this response
     * object.
     */
    public List<BadgesIcon> getIdentifierIcons() {
        return identifierIcons;
    }

    public void setIdentifierIcons(List<BadgesIcon> identifierIcons) {
        this.identifierIcons = identifierIcons;
    }

    @SerializedName("tradeLevel")
    private String tradeLevel;

    public String getTradeLevel() {
        return tradeLevel;
    }

    public void setTradeLevel(String tradeLevel) {
        this.tradeLevel = tradeLevel;
    }

    /**
     * VIP logo icon
     */
    @SerializedName("vipIcon")
    private BadgesIcon vipIcon;

    /**
     * Returns a single BadgesIcon, unlike the identifierIcons list. It is null when absent.
     */
    public BadgesIcon getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(BadgesIcon vipIcon) {
        this.vipIcon = vipIcon;
    }


    /**
     * 店铺联系号码
     */
    @SerializedName("mobile")
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 店铺 联系人电话
     * */

    @SerializedName("mobileBg")
    private String mobileBg;

    public String getMobileBg() {
        return mobileBg;
    }

    public void setMobileBg(String mobileBg) {
        this.mobileBg = mobileBg;
    }
    /**
     * status : string,店铺状态描述
     * */
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Uses the codes 0 to 2 documented on the field. A missing key gives 0, which is the same as
     * the unauthenticated code.
     */
    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }


    /**
     * Static nested class, so Gson builds it on its own. Declaring fields after the accessors does
     * not affect mapping, because Gson matches fields by the annotated name.
     */
    public static class ShopReal {
        @SerializedName("video")
        private String video;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        @SerializedName("piclaLeft")
        private String piclaLeft;

        public String getPiclaLeft() {
            return piclaLeft;
        }

        public void setPiclaLeft(String piclaLeft) {
            this.piclaLeft = piclaLeft;
        }

        public String getPiclaCenter() {
            return piclaCenter;
        }

        public void setPiclaCenter(String piclaCenter) {
            this.piclaCenter = piclaCenter;
        }

        public String getPiclaRight() {
            return piclaRight;
        }

        public void setPiclaRight(String piclaRight) {
            this.piclaRight = piclaRight;
        }

        public String getPiclaOthers() {
            return piclaOthers;
        }

        public void setPiclaOthers(String piclaOthers) {
            this.piclaOthers = piclaOthers;
        }


        @SerializedName("piclaCenter")
        private String piclaCenter;
        @SerializedName("piclaRight")
        private String piclaRight;
        @SerializedName("piclaOthers")
        private String piclaOthers;
    }

    public int getIsBeltShop() {
        return isBeltShop;
    }

    public void setIsBeltShop(int isBeltShop) {
        this.isBeltShop = isBeltShop;
    }

    /**
     * 面料分类分类的url
     * */
    @SerializedName("cateUrl")
    private String cateUrl;

    public String getCateUrl() {
        return cateUrl;
    }
    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    /**
     * 店铺页面地址
     * */

    @SerializedName("shopInfoUrl")
    private String shopInfoUrl;

    public String getShopInfoUrl() {
        return shopInfoUrl;
    }
    public void setShopInfoUrl(String shopInfoUrl) {
        this.shopInfoUrl = shopInfoUrl;
    }

    @SerializedName("searchUrl")
    private String searchUrl;

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    /**
     * A missing key reads as 0, the same as the documented not-authenticated value.
     */
    public int getAuthMarket() {
        return authMarket;
    }

    public void setAuthMarket(int authMarket) {
        this.authMarket = authMarket;
    }
}
