/*
 * Runs a task on the Android main thread: inline when the caller is already there, otherwise
 * posted through one shared main-looper Handler that is made the first time it is needed.
 */
package com.zalrerex.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class HandlerUtils {
    private static Handler mainHandler;

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        // The class lock makes two threads' first calls build only one Handler.
        synchronized (HandlerUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
