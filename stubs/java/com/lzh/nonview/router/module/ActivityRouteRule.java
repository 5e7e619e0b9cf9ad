// Stand-in for the router library com.lzh.nonview.router (not served here): a route that opens an activity.
package com.lzh.nonview.router.module;

import android.app.Activity;

import com.lzh.nonview.router.interceptors.RouteInterceptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActivityRouteRule {
    private final Class<? extends Activity> target;
    private List<Class<? extends RouteInterceptor>> interceptors = Collections.emptyList();

    public ActivityRouteRule(Class<? extends Activity> target) {
        this.target = target;
    }

    /**
     * The interceptors run in this order each time the route opens.
     */
    @SafeVarargs
    public final ActivityRouteRule setInterceptors(Class<? extends RouteInterceptor>... interceptors) {
        this.interceptors = Arrays.asList(interceptors);
        return this;
    }

    public Class<? extends Activity> getTarget() {
        return target;
    }

    public List<Class<? extends RouteInterceptor>> getInterceptors() {
        return interceptors;
    }
}
