/*
 * Static helpers for opening pages through the Router library. All the public open overloads
 * funnel into one private open. That method skips empty URLs, maps URLs beginning with "http" to
 * the WEB route with the address under "url", and hands any other string to Router.create as a
 * route URI. It then applies extras, request code and result callback in that order before
 * opening. openH5 is a web-only path, and openImagePreview builds the extras the preview page
 * expects.
 */
package com.ellatia.base.feature.router;

import android.content.Context;
import android.os.Bundle;

import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.activityresult.ActivityResultCallback;
import com.ellatia.base.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 路由跳转管理工具
 *
 */
public class RouterManager {

    /**
     * Sets the Router library's global DEBUG flag, shared by every route opened after it.
     */
    public static void init(boolean isDebug) {
        Router.DEBUG = isDebug;
    }

    public static void open(Context context, String url) {
        open(context, url, null);
    }

    public static void open(Context context, String url, Bundle extras) {
        open(context, url, extras, null);
    }

    /**
     * The private open treats a requestCode of 0 as none, so pass a non-zero value here to request
     * a result.
     */
    public static void open(Context context, String url, Bundle extras, int requestCode) {
        open(context, url, extras, requestCode, null);
    }

    /**
     * Passes 0 as requestCode, so only the callback is attached.
     */
    public static void open(Context context, String url, Bundle extras, ActivityResultCallback resultCallback) {
        open(context, url, extras, 0, resultCallback);
    }

    private static void open(Context context, String url, Bundle extras, int requestCode, ActivityResultCallback resultCallback) {
        // URLs that StrUtils.isEmpty rejects are dropped without opening anything or raising an
        // error.
        if (StrUtils.isEmpty(url)) {
            return;
        }
        Router router;
        if (url.toLowerCase().startsWith("http")) {
            router = Router.create(RouterKey.WEB);
        } else {
            router = Router.create(url);
        }
        if (extras != null) {
            // The caller's Bundle is changed in place: for a web URL it gains a "url" entry,
            // overwriting any existing one.
            if(url.toLowerCase().startsWith("http")) {
                extras.putString("url", url);
            }
            router = router.addExtras(extras);
        } else if(url.toLowerCase().startsWith("http")){
            Bundle bun = new Bundle();
            bun.putString("url", url);
            router = router.addExtras(bun);
        }
        if (requestCode != 0) {
            router = router.requestCode(requestCode);
        }
        if (resultCallback != null) {
            router = router.resultCallback(resultCallback);
        }
        router.open(context);
    }

    public static void openImagePreview(Context context,
                                        List<String> urls,
                                        int initPos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", initPos);
        // The list is copied into an ArrayList, the type putStringArrayList accepts; initPos is
        // stored as given.
        bundle.putStringArrayList("images", new ArrayList<>(urls));
        Router.create(RouterKey.IMAGE_PREVIEW)
                .addExtras(bundle)
                .open(context);
    }

    public static void openH5(Context context, String url) {
        openH5(context, url, null);
    }

    public static void openH5(Context context, String url, Bundle extras) {
        // Unlike open, non-web URLs are ignored here rather than routed, and url must not be null
        // because toLowerCase is called on it first.
        if (!url.toLowerCase().startsWith("http")) {
            return;
        }
        if (extras == null) {
            Bundle bun = new Bundle();
            bun.putString("url", url);
            Router.create(RouterKey.WEB).addExtras(bun).open(context);
        } else {
            // As in open, a supplied Bundle is changed in place by adding the "url" entry.
            extras.putString("url", url);
            Router.create(RouterKey.WEB).addExtras(extras).open(context);
        }
    }

}
