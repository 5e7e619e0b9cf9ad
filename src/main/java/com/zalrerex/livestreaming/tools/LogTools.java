/*
 * Static helpers that write to Android's log under one tag; String.valueOf turns a null message
 * into the text "null" rather than failing.
 */
package com.zalrerex.livestreaming.tools;

import android.util.Log;

/**
 * The streaming library's log.
 */
public class LogTools {
    private static final String TAG = "RESLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
