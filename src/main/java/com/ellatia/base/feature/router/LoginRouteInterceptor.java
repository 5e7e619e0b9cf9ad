/*
 * Router interceptor that blocks a route when no login token is stored. intercept returns true
 * when the TOKEN entry in MMKV is empty or absent. onIntercepted then opens the RouterKey.LOGIN
 * page in place of the requested one.
 */
package com.ellatia.base.feature.router;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.utils.StrUtils;

public class LoginRouteInterceptor implements RouteInterceptor {

    /**
     * MMKV key for the token; a missing entry reads as the empty default and so counts as logged
     * out.
     */
    final String KEY_TOKEN = "TOKEN";

    @Override
    public boolean intercept(Uri uri, RouteBundleExtras routeBundleExtras, Context context) {
        String mToken = MMKVManager.getString(KEY_TOKEN, "");
        return StrUtils.isEmpty(mToken);
    }

    @Override
    public void onIntercepted(Uri uri, RouteBundleExtras routeBundleExtras, Context context) {
        Router.create(RouterKey.LOGIN).open(context);
    }
}
