/*
 * Router interceptor that guards pages needing an open store. A route passes only when MMKV holds
 * a non-empty SHOP_ID and a SHOP_STATUS equal to "2". Otherwise onIntercepted shows an
 * OpenTipsDialog, and confirming it opens the store-setup page rather than the page first
 * requested.
 */
package com.ellatia.base.feature.router;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.OpenTipsDialog;
import com.ellatia.base.utils.StrUtils;

/**
 * 是否开店拦截器
 */
public class OpenStoreRouteInterceptor implements RouteInterceptor {
    @Override
    public boolean intercept(Uri uri, RouteBundleExtras routeBundleExtras, Context context) {
        // Example: SHOP_ID "15" with SHOP_STATUS "1" gives false || true, so the route is blocked.
        // Missing keys read as empty, so a user with nothing stored is blocked as well.
        String mShopId = MMKVManager.getString("SHOP_ID", "");
        String mShopStatus = MMKVManager.getString("SHOP_STATUS", "");
        // 没有店铺或店铺状态不是 "2" 时拦截
        return StrUtils.isEmpty(mShopId) || !StrUtils.equals("2", mShopStatus);
    }

    @Override
    public void onIntercepted(Uri uri, RouteBundleExtras routeBundleExtras, Context context) {
        //弹出提示框，是否开店
        OpenTipsDialog dialog = new OpenTipsDialog(context);
        dialog.setOnConfirmListener(new OpenTipsDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // The dialog's content argument is not used, and the store-setup URI is written
                // inline here. The originally requested uri is not reopened after confirming.
                Router.create("adnur://seller/StoreDataStartActivity").open(context);
            }

        });
        dialog.show();
    }
}
