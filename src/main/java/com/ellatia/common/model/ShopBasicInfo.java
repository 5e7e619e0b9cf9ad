/*
 * Holds a shop's summary data as plain Gson-mapped fields: identity, VIP and international-service
 * display settings, trade score and level, QR code, fan and visitor counts, exposure, two lists of
 * service entries and a list of PilotOpera features. Only authType and the PilotOpera fields carry
 * @SerializedName. With default Gson settings, every other field uses its Java name as its JSON
 * key, so renaming one of those fields changes the wire format. The accessors only read and write
 * fields, with no checks, shared state or required call order. A missing key leaves the Java
 * default: null for strings, lists and nested beans, 0 for numbers and false for booleans.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Mutable bean with no constructor of its own. Gson builds it and writes the fields directly by
 * reflection, so the setters are not called during parsing.
 */
public class ShopBasicInfo {
    public String getIndustryMobile() {
        return industryMobile;
    }

    public void setIndustryMobile(String industryMobile) {
        this.industryMobile = industryMobile;
    }

    /**
     * Has no annotation, so its JSON key is the field name itself. It is null when the key is
     * absent.
     */
    private String industryMobile;
    /**
     * This field is public and also has accessors, so code can replace or change the list without
     * calling setPilotOpera. It is null when the response omits it.
     */
    public List<PilotOpera> pilotOpera;

    public List<PilotOpera> getPilotOpera() {
        return pilotOpera;
    }

    public void setPilotOpera(List<PilotOpera> pilotOpera) {
        this.pilotOpera = pilotOpera;
    }

    /**
     * 一键通购买VIP选项
     * */
    private String vipButton;

    public String getVipButton() {
        return vipButton;
    }

    public void setVipButton(String vipButton) {
        this.vipButton = vipButton;
    }

    /**
     * The annotation repeats the field name, so the JSON key stays fixed if the field is renamed.
     * As an int, a missing key reads as 0.
     */
    @SerializedName("authType")
    private int authType;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * 是否显示购买VIP服务，0不展示；1展示
     */
    private String showBuyVipService;
    /**
     * VIP服务文案
     */
    private String vipServiceWord;
    /**
     * 荣耀信息图片地址
     */
    private String vipPic;
    /**
     * 点击荣耀信息图片，跳转的链接地址
     */
    private String vipLink;
    /**
     * VIP提示文案的点击类型，0-无点击效果，1-跳链接
     */
    private String vipServiceType;

    /**
     * Returns the raw String, so the documented 0 and 1 flags arrive as text such as "1". A
     * missing key gives null, which is neither value.
     */
    public String getShowBuyVipService() {
        return showBuyVipService;
    }

    public void setShowBuyVipService(String showBuyVipService) {
        this.showBuyVipService = showBuyVipService;
    }

    public String getVipServiceWord() {
        return vipServiceWord;
    }

    public void setVipServiceWord(String vipServiceWord) {
        this.vipServiceWord = vipServiceWord;
    }

    public String getVipPic() {
        return vipPic;
    }

    public void setVipPic(String vipPic) {
        this.vipPic = vipPic;
    }

    public String getVipLink() {
        return vipLink;
    }

    public void setVipLink(String vipLink) {
        this.vipLink = vipLink;
    }

    /**
     * Also text-typed, so checks against the documented click types compare String values. A
     * missing key gives null.
     */
    public String getVipServiceType() {
        return vipServiceType;
    }

    public void setVipServiceType(String vipServiceType) {
        this.vipServiceType = vipServiceType;
    }

    // ------------------------------ 国际化服务相关 ---------------------- //

    /**
     * 这是国际化服务字段
     */
    private String showBuyI18nService;
    /**
     * The i18n group mirrors the VIP group with a flag, wording, picture and link. It has no
     * counterpart to vipServiceType, and it adds hasAuthI18n, a boolean with no VIP equivalent.
     */
    private String i18nServiceWord;
    private boolean hasAuthI18n;
    private String i18nPic;
    private String i18nLink;

    public String getShowBuyI18nService() {
        return showBuyI18nService;
    }

    public void setShowBuyI18nService(String showBuyI18nService) {
        this.showBuyI18nService = showBuyI18nService;
    }

    public String getI18nServiceWord() {
        return i18nServiceWord;
    }

    public void setI18nServiceWord(String i18nServiceWord) {
        this.i18nServiceWord = i18nServiceWord;
    }

    /**
     * Uses the is prefix, unlike the get-prefixed boolean getters below. Returns false when the
     * key is absent.
     */
    public boolean isHasAuthI18n() {
        return hasAuthI18n;
    }

    public void setHasAuthI18n(boolean hasAuthI18n) {
        this.hasAuthI18n = hasAuthI18n;
    }

    public String getI18nPic() {
        return i18nPic;
    }

    public void setI18nPic(String i18nPic) {
        this.i18nPic = i18nPic;
    }

    public String getI18nLink() {
        return i18nLink;
    }

    public void setI18nLink(String i18nLink) {
        this.i18nLink = i18nLink;
    }

    // ------------------------------ 国际化服务相关 ---------------------- //

    private String shopIcon;
    /**
     * Like shopIcon, this is an unannotated String whose JSON key is the field name.
     */
    private String shopName;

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


    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String tradeScore;

    public String getTradeScore() {
        return tradeScore;
    }

    public void setTradeScore(String tradeScore) {
        this.tradeScore = tradeScore;
    }


    /**
     * 查看详情地址
     */
    private String viewUrl;

    /**
     * 二维码url
     */
    private String ercode;

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * object.
     */
    public List<BadgesIcon> getIdentifierIcons() {
        return identifierIcons;
    }

    public void setIdentifierIcons(List<BadgesIcon> identifierIcons) {
        this.identifierIcons = identifierIcons;
    }

    /**
     * 认证mark icon
     */
    private List<BadgesIcon> identifierIcons;


    public String getErcode() {
        return ercode;
    }

    public void setErcode(String ercode) {
        this.ercode = ercode;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    /**
     * 二维码是否有红点,1表示有,0/null等表示无
     */
    private boolean ercodeReddot;

    /**
     * The flag is a boolean, so an explicit false and a missing key both come back as false, which
     * means no red dot.
     */
    public boolean getErcodeReddot() {
        return ercodeReddot;
    }

    public void setErcodeReddot(boolean ercodeReddot) {
        this.ercodeReddot = ercodeReddot;
    }

    /**
     * 交易等级logo或链接
     */
    private String tradeLevelIcon;
    /**
     * Paired with tradeLevelIcon, but the two are set independently, so either one may be null
     * while the other is present.
     */
    private String tradeLevelUrl;

    public String getTradeLevelIcon() {
        return tradeLevelIcon;
    }

    public void setTradeLevelIcon(String tradeLevelIcon) {
        this.tradeLevelIcon = tradeLevelIcon;
    }

    public String getTradeLevelUrl() {
        return tradeLevelUrl;
    }

    public void setTradeLevelUrl(String tradeLevelUrl) {
        this.tradeLevelUrl = tradeLevelUrl;
    }

    /**
     * 粉丝和访客数
     */
    private FansAndVisitorsBean fansAndVisitors;

    public FansAndVisitorsBean getFansAndVisitors() {
        return fansAndVisitors;
    }

    public void setFansAndVisitors(FansAndVisitorsBean fansAndVisitors) {
        this.fansAndVisitors = fansAndVisitors;
    }


    /**
     * Static nested class, so Gson can build it without an outer ShopBasicInfo instance. The
     * counts are long and the two red-dot flags are boolean.
     */
    public static class FansAndVisitorsBean {
        /**
         * fans : 0,粉丝数
         * fansReddot : 1,粉丝红点标识,1表示有,0/null等表示无
         * visitors : 0,访客数
         * visitorsReddot : 1,访客红点标识,1表示有,0/null等表示无
         */

        private long fans;
        private boolean fansReddot;
        /**
         * A missing visitors count reads as 0, the same as a real zero.
         */
        private long visitors;
        private boolean visitorsReddot;

        public long getFans() {
            return fans;
        }

        public void setFans(long fans) {
            this.fans = fans;
        }

        public boolean getFansReddot() {
            return fansReddot;
        }

        public void setFansReddot(boolean fansReddot) {
            this.fansReddot = fansReddot;
        }

        public long getVisitors() {
            return visitors;
        }

        public void setVisitors(long visitors) {
            this.visitors = visitors;
        }

        public boolean getVisitorsReddot() {
            return visitorsReddot;
        }

        public void setVisitorsReddot(boolean visitorsReddot) {
            this.visitorsReddot = visitorsReddot;
        }
    }

    /**
     * 基础服务
     */
    private List<ServiceItemBean> baseService;

    /**
     * 附加服务
     */
    private List<ServiceItemBean> appendService;

    public List<ServiceItemBean> getBaseService() {
        return baseService;
    }

    public void setBaseService(List<ServiceItemBean> baseService) {
        this.baseService = baseService;
    }

    public List<ServiceItemBean> getAppendService() {
        return appendService;
    }

    public void setAppendService(List<ServiceItemBean> appendService) {
        this.appendService = appendService;
    }

    /**
     * The same entry shape serves both baseService and appendService. The type is described as
     * unique, but nothing here enforces that, so duplicate types pass through unchanged.
     */
    public static class ServiceItemBean {
        /**
         * 收货地址需要登录
         */
        private boolean needLogin;
        /**
         * 消息中心需要开店,
         */
        private boolean needOpenShop;
        /**
         * type : 1,更新类型字段,唯一标识(必填,确保唯一标识)  ,,,,(1代表发货地址，2分析服务，3收货地址，4消息中心，5预警)
         * name : 消息中心,(必填，名称)
         * desc : 认证后可用,类型=4的需要提示此版权字段(非必填,默认<libox  value="null"></libox>,非4消息中心不展示)
         * icon : 未认证需要认证icon灰
         * url : libox/shop/newNotice,消息中心跳转url(非必填，根据未定,必填,后台配置)
         * sideMarkType : 1,返回类型：0:没有icon，1:均有描述"新",2:文字描述，3:红点下的美元计量
         * sideMarkValue : 新,根据类型展示内容(类型=0, 类型=1，对应显示“新”或者不显示)
         */
        private boolean vbrands;
        /**
         * A missing type becomes 0, which lies outside the documented codes 1 to 5.
         */
        private int type;
        private String name;
        private String desc;
        private String icon;
        private String url;
        /**
         * Chooses how sideMarkValue is shown. Type 0 means no mark, and a missing key also yields
         * 0, so an absent mark type reads the same as "none".
         */
        private int sideMarkType;
        /**
         * Shown according to sideMarkType. For example, type 1 pairs with a short label value.
         */
        private String sideMarkValue;

        public boolean getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public boolean getNeedOpenShop() {
            return needOpenShop;
        }

        public void setNeedOpenShop(boolean needOpenShop) {
            this.needOpenShop = needOpenShop;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSideMarkType() {
            return sideMarkType;
        }

        public void setSideMarkType(int sideMarkType) {
            this.sideMarkType = sideMarkType;
        }

        public String getSideMarkValue() {
            return sideMarkValue;
        }

        public void setSideMarkValue(String sideMarkValue) {
            this.sideMarkValue = sideMarkValue;
        }

        /**
         * The key list above vbrands documents the other fields, not this flag. It is false when
         * absent.
         */
        public boolean isVbrands() {
            return vbrands;
        }

        public void setVbrands(boolean vbrands) {
            this.vbrands = vbrands;
        }
    }

    /**
     * 消息中心是否有红点,1表示有,0/null等表示无
     */
    private boolean noticeReddot;

    /**
     * Another boolean red-dot flag; an absent key reads as false, meaning no dot.
     */
    public boolean getNoticeReddot() {
        return noticeReddot;
    }

    public void setNoticeReddot(boolean noticeReddot) {
        this.noticeReddot = noticeReddot;
    }

    /**
     * 曝光信息
     */
    private ExposeBean expose;

    public ExposeBean getExpose() {
        return expose;
    }

    public void setExpose(ExposeBean expose) {
        this.expose = expose;
    }

    /**
     * Static nested bean for exposure data. exposeNum is a long, so a missing count and an
     * explicit 0 both read as 0 and cannot be told apart.
     */
    public static class ExposeBean {
        /**
         * exposeNum : 0,曝光记录,没有不展示
         * exposeUrl : http://www.baidu.com,点击跳url
         */

        private long exposeNum;
        private String exposeUrl;

        public long getExposeNum() {
            return exposeNum;
        }

        public void setExposeNum(long exposeNum) {
            this.exposeNum = exposeNum;
        }

        public String getExposeUrl() {
            return exposeUrl;
        }

        public void setExposeUrl(String exposeUrl) {
            this.exposeUrl = exposeUrl;
        }
    }

    /**
     * An unannotated String stored apart from the other VIP fields; it is null when absent.
     */
    private String buyVipPicTipUrl;

    public String getBuyVipPicTipUrl() {
        return buyVipPicTipUrl;
    }

    public void setBuyVipPicTipUrl(String buyVipPicTipUrl) {
        this.buyVipPicTipUrl = buyVipPicTipUrl;
    }

    /**
     * 飞手功能
     * code对应关系:1:物流寻轨,2:卡片推广,3:生成卡查,4:协助上架
     */
    public static class PilotOpera {
        @SerializedName("title")
        private String title;

        @SerializedName("desc")
        private String desc;

        /**
         * Boxed, so a missing key leaves null rather than 0. Unboxing a null into an int throws
         * NullPointerException. The documented codes run from 1 to 4.
         */
        @SerializedName("code")
        private Integer code;

        @SerializedName("linkStr")
        private String linkStr;

        @SerializedName("pic")
        private String pic;

        /**
         * Also boxed. Sorting by natural Integer order throws NullPointerException when any sort
         * value is null.
         */
        @SerializedName("sort")
        private Integer sort;

        @SerializedName("buttonDesc")
        private String buttonDesc;


        /**
         * Returns the button text exactly as received, or null when the key is absent.
         */
        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLinkStr() {
            return linkStr;
        }

        public void setLinkStr(String linkStr) {
            this.linkStr = linkStr;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
