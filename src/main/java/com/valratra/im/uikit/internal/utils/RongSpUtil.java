/*
 * Reads and writes boolean flags in one private preferences file named rc_kit_sp, reached through
 * the ContextHolder context.
 */
package com.valratra.im.uikit.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

/**
 * The kit's shared preferences.
 */
public class RongSpUtil {
    private static final String SP_NAME = "rc_kit_sp";

    private RongSpUtil() {
    }

    public static boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return getSp().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background.
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    private static SharedPreferences getSp() {
        return ContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
