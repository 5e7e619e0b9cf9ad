/*
 * Stores and reads one value in a named private SharedPreferences file, picking the typed putter
 * or getter from the runtime class of the value or the default.
 */
package com.zalrerex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取, the value's type chosen by the value (or default) given.
 */
public class SPUtils {

    public static void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Boolean, Integer, Long and Float keep their type; anything else, such as Double 1.5, is
        // stored as its toString text "1.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so the caller does
        // not wait.
        editor.apply();
    }

    public static Object get(Context context, String name, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The default must have the type the key was stored with; a default of 0 for a key stored
        // as text makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null or other-typed default reads the key as a string, so a Double default 2.0 falls
        // back to "2.0".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
