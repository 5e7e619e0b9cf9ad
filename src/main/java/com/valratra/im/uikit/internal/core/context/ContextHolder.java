/*
 * Keeps static, process-wide kit state: the app Context, a main-looper Handler, a foreground flag
 * and a weak reference to the current Activity. setApplication must run first, and until then
 * getContext and getMainHandler return null.
 */
package com.valratra.im.uikit.internal.core.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valratra.im.uikit.internal.log.RLog;
import com.valratra.im.uikit.internal.utils.RongDateUtil;

import io.rong.imlib.RongCoreClient;

import java.lang.ref.WeakReference;

/**
 * App 全局状态拥有者
 */
public class ContextHolder {

    private ContextHolder() {
    }

    private static Context sContext;
    private static Handler sMainHandler;
    private static boolean sIsForeground;
    private static WeakReference<Activity> sActivity;

    public static void setApplication(Context context) {
        // Later calls are ignored, so the first non-null context wins and the callbacks are
        // registered at most once.
        if (sContext != null) {
            return;
        }
        RLog.i("ContextHolder", "Init App Context");
        sContext = context;
        sMainHandler = new Handler(Looper.getMainLooper());
        // A non-Application context still sets sContext but registers no callbacks, so foreground
        // state and activity are then never updated from here.
        if (context instanceof Application) {
            KitActivityLifecycleCallbacks activityLifecycleCallbacks = new KitActivityLifecycleCallbacks();
            ((Application) context).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /**
     * Each change also refreshes CURRENT_SERVER_TIME as local time minus the client delta. For
     * example, a local time of 1000000 with a delta of 250 gives 999750.
     */
    public static void setForegroundState(boolean isForeground) {
        sIsForeground = isForeground;
        //修正服务器时间
        RongDateUtil.CURRENT_SERVER_TIME =System.currentTimeMillis() - RongCoreClient.getInstance().getDeltaTime();
        RLog.i("ContextHolder", "App foreground and background status : " + isForeground);
    }

    public static boolean isForeground() {
        return sIsForeground;
    }

    public static void setActivity(Activity activity) {
        // A null argument clears the existing reference instead of replacing it, so once set the
        // getter stays non-null but may yield null.
        if (activity != null) {
            sActivity = new WeakReference<>(activity);
        } else if (sActivity != null) {
            sActivity.clear();
        }

    }

    public static WeakReference<Activity> getActivityWeakReference() {
        return sActivity;
    }
}
