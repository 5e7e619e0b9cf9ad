/*
 * Tasks that earn points, each with a numeric type id and a display name; the enum has no lookup
 * by id, so a code received from elsewhere must be matched against getType() on each constant.
 */
package com.ellatia.common.enums;

public enum IntegralTaskType {

    DAILY_SIGN_IN(1,"每日签到"),
    PUBLISH_BUY_REQUEST(2,"发布求购"),
    SEARCH_KEYWORDS(3,"搜索关键词"),
    SHARE_STORE(4,"分享商铺"),
    SHARE_PRODUCT(5,"分享产品"),
    RATE_ORDER(6,"评价订单"),
    BROWSE_RECOMMENDED_STORES(7,"浏览推荐商铺"),
    BROWSE_RECOMMENDED_PRODUCTS(8, "浏览推荐产品"),
    BROWSE_RECOMMENDED_PAGES(9,"浏览推荐页面"),
    WATCH_REWARDED_VIDEO(10,"观看激励视频"),
    INVITE_NEW_USERS(11,"邀请新用户"),
    ACCOUNT_REGISTRATION(12,"账户注册"),
    COMPLETE_PERSONAL_INFO(13,"个人完善资料"),
    REDEEM_NEW_USER_VOUCHER(14,"领取新人红包"),
    IDENTITY_VERIFICATION(15,"身份认证"),
    FIRST_TRANSACTION(16,"首单交易"),
    ORDER_TRANSACTION_SUCCESSFUL(17,"订单交易成功"),
    /**
     * Ids run 1 to 17 and then jump to 20, so 18 and 19 match no constant here.
     */
    POPUP_REWARDED_VIDEO(20,"弹窗激励视频"),
    ;

    /**
     * Private, unlike the fields of the other enums in this package, so it can be read only
     * through getType().
     */
    private int type;
    private String name;

    IntegralTaskType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
