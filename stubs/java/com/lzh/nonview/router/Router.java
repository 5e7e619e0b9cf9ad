// Stand-in for the router library com.lzh.nonview.router (not served here): opens the activity that a
// registered rule names for an adnur:// URL, after the rule's interceptors, with the extras and the URL's
// query parameters, and hands the activity's result back.
package com.lzh.nonview.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lzh.nonview.router.activityresult.ActivityResultCallback;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.interceptors.RouteInterceptor;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final String TAG = "Router";

    public static boolean DEBUG = false;

    private static final Map<String, ActivityRouteRule> ACTIVITY_RULES = new HashMap<>();

    private final String url;
    private final Bundle extras = new Bundle();
    private int flags;
    private int requestCode;
    private ActivityResultCallback resultCallback;

    private Router(String url) {
        this.url = url;
    }

    /**
     * Registers a part's routes; the app start calls it once for each part.
     */
    public static void addRouteCreator(RouteCreator creator) {
        ACTIVITY_RULES.putAll(creator.createActivityRouteRules());
    }

    public static Router create(String url) {
        return new Router(url);
    }

    public Router getActivityRoute() {
        return this;
    }

    public Router addExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Router addFlags(int flag) {
        flags |= flag;
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Router resultCallback(ActivityResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }

    public void open(Context context) {
        if (url == null) {
            return;
        }
        int query = url.indexOf('?');
        String key = query < 0 ? url : url.substring(0, query);
        ActivityRouteRule rule = ACTIVITY_RULES.get(key);
        if (rule == null) {
            Log.w(TAG, "no route for " + url);
            return;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            extras.putString(name, uri.getQueryParameter(name));
        }
        RouteBundleExtras routeExtras = new RouteBundleExtras(extras);
        for (Class<? extends RouteInterceptor> type : rule.getInterceptors()) {
            RouteInterceptor interceptor;
            try {
                interceptor = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            if (interceptor.intercept(uri, routeExtras, context)) {
                if (DEBUG) {
                    Log.d(TAG, type.getSimpleName() + " stopped " + url);
                }
                interceptor.onIntercepted(uri, routeExtras, context);
                return;
            }
        }
        Intent intent = new Intent(context, rule.getTarget());
        intent.setData(uri);
        intent.putExtras(extras);
        intent.addFlags(flags);
        if (DEBUG) {
            Log.d(TAG, "open " + url + " -> " + rule.getTarget().getName());
        }
        if (resultCallback != null && context instanceof FragmentActivity) {
            ResultFragment.start((FragmentActivity) context, intent, requestCode, resultCallback);
        } else if (requestCode != 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * A view-less fragment that starts the route for a result and hands a RESULT_OK back to the callback.
     */
    public static class ResultFragment extends Fragment {
        private static final String FRAGMENT_TAG = "router_result";
        private final Map<Integer, ActivityResultCallback> callbacks = new HashMap<>();

        static void start(FragmentActivity activity, Intent intent, int requestCode, ActivityResultCallback callback) {
            FragmentManager manager = activity.getSupportFragmentManager();
            ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
            }
            // A fragment's request code must fit in 16 bits.
            int code = requestCode & 0xffff;
            fragment.callbacks.put(code, callback);
            fragment.startActivityForResult(intent, code);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ActivityResultCallback callback = callbacks.remove(requestCode);
            if (callback != null && resultCode == Activity.RESULT_OK) {
                callback.onResult(requestCode, data != null ? data : new Intent());
            }
        }
    }
}
