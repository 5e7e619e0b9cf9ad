/*
 * Thin static wrappers that pass tag and message straight to android.util.Log at debug and info
 * level.
 */
package com.valratra.im.uikit.internal.log;

import android.util.Log;

/**
 * Kit 日志, to the Android log
 */
public class RLog {

    private RLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
