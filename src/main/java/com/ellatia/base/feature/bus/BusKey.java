/*
 * Declares the string constants used as keys for bus events, such as login refresh, tab selection
 * and product or opportunity changes, so that senders and receivers name each event the same way.
 */
package com.ellatia.base.feature.bus;

/**
 * Bus consts
 */
public interface BusKey {
    /**
     * 登录刷新
     */
    String LOGIN_REFRESH = "login_Refresh";
    String LOGIN_INTERCEPT = "login_intercept";
    /**
     * 选择tab
     */
    String SELECT_TAB = "select_tab";
    /**
     * The values mix casing styles, for example login_Refresh and Category, so copy these
     * constants rather than retyping the strings.
     */
    String SELLER_HOME_TAB = "seller_home_tab";//首页点击tab
    String CATEGORY = "Category";//类目缓存完成
    String PRODUCT_CHANGED = "Product_Changed";// 产品信息发生变化
    String PRODUCT_STATE_CHANGED = "Product_State_Changed";// 产品信息状态发生变化
    String ACCEPTED_EVENT = "Accepted_Event";// 接受了商机
    String OPPORTUNITY_CHANGED = "Opportunity_Changed";
    String REFRESH_PRODUCT = "Refresh_Product";//刷新list
    String PRODUCT_PRICE = "Product_Price";
    String SHWO_MY_PROD_NUM_VO = "shwo_my_prod_num_vo";//更新我的产品数量
    String REFRESH_LIST_EVENT = "refresh_list_event";//刷新list
    String IM_SEND_PRODUCT = "im_send_product";//IM发送产品
    String FINISH_STORE_DATA_START = "finish_store_data_start";
    String REFRESH_OPPORTUNITY_DETAIL = "refresh_opportunity_detail";//刷新商机详情
    String REFRESH_FOREIGN_TRADE_INQUIRIES = "refresh_foreign_trade_inquiries";//刷新外贸询盘
    String SHOW_FILTER = "show_filter";//显示筛选布局

    //搜索结果筛选
    String SEARCH_RESULT_FILTER_REQUEST = "search_result_filter_request";

    String TOGGLE_IM_USER_ID = "toggle_im_user_id";

}
