/*
 * Shows short toasts from text or from a string resource.
 */
package com.ellatia.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Description : Toast 工具
 */
public class ToastUtils {

    public static void showShortToast(Context context, CharSequence msg) {
        // The toast is made with the application context, so even a page that is closing can be
        // passed.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int msgResId) {
        // The string is resolved with the caller's context, so its language follows that context.
        showShortToast(context, context.getString(msgResId));
    }
}
