/*
 * Reports to the server that the user started a phone call or a chat contact, tagged with one of
 * the source codes below. Each method fills a parameter map, wraps it with
 * ParamsManager.composeParams under a fixed api name, and sends it through the ApiService from
 * HttpClientManager on the io scheduler, with results observed on the main thread. The response is
 * ignored: onSuccess is empty, so callers get no result back.
 */
package com.ellatia.common.manager;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CellPhoneLogManager {


    /**
     * Values for the type field; the notes beside them place the 1xxx group on seller screens and
     * the 2xxx group on buyer screens.
     */
    public static final String TYPE_MERCHANT_OPPO_DETAIL = "1001"; //卖家-询盘-询盘详情-拨打电话或者WhatsApp
    public static final String TYPE_MERCHANT_OPPO_ACCEPT = "1002"; //卖家-询盘-应主动联系客户（詢盤訂單-接單後可二次通過WhatsApp或電話）
    public static final String TYPE_MERCHANT_ORDER_DETAIL = "1003"; //卖家-询盘-需二次接单付款并提供WhatsApp
    public static final String TYPE_MERCHANT_REFUND_DETAIL = "1004"; //卖家-询盘-需二次付款并提供WhatsApp

    public static final String TYPE_PURCHASER_ORDER_DETAIL = "2001"; //买家-询盘-询盘详情-供应商接单成功，提供WhatsApp并显示按钮
    public static final String TYPE_PURCHASER_REFUND_DETAIL = "2002"; //买家-询盘-需提议成本并提供WhatsApp
    public static final String TYPE_PURCHASER_FOCUS = "2003"; //买家-关注-点击拨打电话或者WhatsApp
    public static final String TYPE_PURCHASER_SHOP_DETAIL = "2101"; //商家详情、拨打电话或者WhatsApp
    public static final String TYPE_PURCHASER_PRODUCT_DETAIL = "2102"; //商品详情、拨打电话或者WhatsApp

    /**
     * Holder idiom: INSTANCE is created on the first call, and the JVM runs class initialization
     * once even under concurrent callers, so no lock is needed.
     */
    public static CellPhoneLogManager getInstance() {
        return CellPhoneLogHolder.INSTANCE;
    }


    private static class CellPhoneLogHolder {
        private static final CellPhoneLogManager INSTANCE = new CellPhoneLogManager();
    }

    /**
     * 拨打电话接口
     *
     * @param mobile 手机号
     * @param type   拨打来源
     * @param remark 备注
     */
    public void makeCallPhone(String mobile, String type, String remark) {
        // These keys are serialized into the data field, which signParams includes in the sign.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("remark", remark);
        // The subscription is not kept, so nothing here can cancel the request once it is sent.
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .callPhone(ParamsManager.composeParams("mtop.shop.store.callPhone", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });

    }

    /**
     * 拨打 whatsApp接口
     *
     * @param mobile 手机号
     * @param type   拨打来源
     * @param remark 备注
     * @param shopId 接受者ID
     */
    public void makeReceivePhone(String mobile, String type, String remark, String shopId) {

        // Same as makeCallPhone plus shopId, sent under a different api name and ApiService
        // method.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("remark", remark);
        params.put("shopId", shopId);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .receivePhone(ParamsManager.composeParams("mtop.shop.store.receivePhone", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }


}
