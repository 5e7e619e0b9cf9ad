/*
 * Table of route URIs for the Router library, grouped into buyer, seller and account pages.
 * LoginRouteInterceptor opens LOGIN, and RouterManager uses WEB and IMAGE_PREVIEW. As interface
 * fields, all constants are implicitly public static final. Some names share one value: SUPPLIER,
 * SELLER_HOME and SHOP_MAIN_ACTIVITY are all the same seller main-page URI, so they open the same
 * destination.
 */
package com.ellatia.base.feature.router;

/**
 * 页面对应名称
 */
public interface RouterKey {
    /**
     * buyer
     */
    String BUYER_HOME = "adnur://BuyerHome";
    String TIKTOK = "adnur://BuyerTikTok";
    String PRODUCT_DETAIL = "adnur://BuyerProductDetail";
    String MY_INQUIRY = "adnur://BuyerMyInquiry";//我的询盘
    String INVITE_CODE = "adnur://BuyerInviteFriends";//邀请码
    String LANGUAGE = "adnur://BuyerLanguage";//多语言
    String RFQ = "adnur://BuyerRfq";
    String SHOP_DETAIL = "adnur://BuyerShopDetail";
    /**
     * Same string as SELLER_HOME and SHOP_MAIN_ACTIVITY, so opening it from the buyer side lands
     * on the seller main page.
     */
    String SUPPLIER = "adnur://seller/MainActivity";
    /**
     * RouterManager sends every URL beginning with "http" to this route, with the address placed
     * under the "url" extra.
     */
    String WEB = "adnur://BuyerWeb";
    String MY_RFQ = "adnur://BuyerMyRfq";//我的询价
    String SEARCH = "adnur://BuyerSearch";//搜索
    /**
     * RouterManager.openImagePreview opens this route with "position" and "images" extras.
     */
    String IMAGE_PREVIEW = "adnur://BuyerImagePreview";//图片预览器
    String SEARCH_RESULT = "adnur://BuyerSearchResult";//搜索结果

    /**
     * seller
     */
    String SELLER_HOME = "adnur://seller/MainActivity";
    String SHOP_MAIN_ACTIVITY = "adnur://seller/MainActivity";
    String ACCOUNT_FANS_LIST = "adnur://seller/FansListActivity";
    String PRODUCT_UPLOAD = "adnur://seller/productupload";
    String CHOICE_EN_UNIT = "adnur://seller/ChoiceUnitActivity";//计量单位信息
    String SHOP_MAKE_QUICK = "adnur://seller://StoreDataStartActivity";//快速开店
    String VISITOR_INFO = "adnur://seller://visitorInfo";//访客信息
    String PROMOTION = "adnur://seller/promote";//推广中心


    /**
     * 账号
     */
    String LOGIN = "adnur://AccountLogin";//登录
    String ACCOUNT_SAFE = "adnur://AccountAccountSafe";//安全中心
    String ACCOUNT_CHANGE_PASSWORD = "adnur://AccountChangePasswordActivity";//修改密码
    String ACCOUNT_FORGOT_PASSWORD = "adnur://AccountForgotPasswordActivity";//忘记密码
    String ACCOUNT_FORGOT_PASSWORD_TOW = "adnur://AccountForgotPasswordTowActivity";//找回密码（忘记密码）
    String ACCOUNT_COUNTRY_CODE = "adnur://AccountCountryCodeActivity";//修改国籍
    String ACCOUNT_CHANGE_PHONE_OR_EMAIN = "adnur://AccountChangePhoneOrEmainActivity";//修改手机或者邮箱
    String ACCOUNT_CHANGE_PHONE_OR_EMAIN_TOW = "adnur://AccountChangePhoneOrEmainTowActivity";//修改手机或者邮箱（完善）
    String ACCOUNT_DELETE_ACCOUNT = "adnur://AccountDeleteAccountActivity";//删除账户
    String ACCOUNT_DELETE_ACCOUN_TOW = "adnur://AccountDeleteAccounTowtActivity";//删除账户(完善)


}
