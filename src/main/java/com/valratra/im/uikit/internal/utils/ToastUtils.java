/*
 * Shows a short toast from any thread by re-posting the call to the main handler when it comes
 * from another thread.
 */
package com.valratra.im.uikit.internal.utils;

import android.os.Looper;
import android.widget.Toast;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

/**
 * Short toasts, shown on the main thread whatever thread asks.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // The posted call re-enters show on the main looper and takes the first branch.
            ContextHolder.getMainHandler().post(() -> show(text));
        }
    }
}
