/*
 * Copies plain text to the system clipboard through the application context, turning any failure
 * into a false result instead of an exception.
 */
package com.valratra.im.uikit.internal.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

import io.rong.common.RLog;

public class ClipboardUtil {

    private ClipboardUtil() {
    }

    private static final String TAG = "ClipboardUtil";

    /**
     * Returns true only after setPrimaryClip completes; any exception along the way is logged and
     * gives false.
     */
    public static boolean copyText(String text) {
        boolean result = false;
        try {
            ClipboardManager systemService = (ClipboardManager) ContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is created without a label.
            ClipData clipData = ClipData.newPlainText(null, text);
            systemService.setPrimaryClip(clipData);
            result = true;
        } catch (Exception e) {
            RLog.e(TAG, "initCommonMessageItemLongClickActions TextMessage", e);
        }
        return result;
    }
}
