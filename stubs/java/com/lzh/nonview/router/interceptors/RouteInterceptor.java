// Stand-in for the router library com.lzh.nonview.router (not served here): a check run before a route opens.
package com.lzh.nonview.router.interceptors;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;

public interface RouteInterceptor {
    /**
     * True stops the route; the router then calls onIntercepted instead of opening it.
     */
    boolean intercept(Uri uri, RouteBundleExtras extras, Context context);

    void onIntercepted(Uri uri, RouteBundleExtras extras, Context context);
}
