/*
 * Static wrapper around the process-wide default MMKV instance, with typed put and get pairs for
 * boolean, int, String and long values by key. init must run before any other method, because kv
 * stays null until then and every accessor dereferences it. The one-argument getters fall back to
 * fixed defaults that differ by type.
 */
package com.ellatia.base.manager;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Description : MMKV 工具
 *
 */
public class MMKVManager {

    private static MMKV kv;

    public static void init(Context context) {
        MMKV.initialize(context);
        kv = MMKV.defaultMMKV();
    }

    //Boolean
    public static void putBoolean(String key, boolean value) {
        kv.encode(key, value);
    }

    public static Boolean getBoolean(String key) {
        // A missing key reads as false.
        return kv.decodeBool(key, false);
    }

    public static Boolean getBoolean(String key, boolean defaultValue) {
        return kv.decodeBool(key, defaultValue);
    }

    //Integer
    public static void putInteger(String key, int value) {
        kv.encode(key, value);
    }

    public static int getInteger(String key) {
        // A missing int key reads as 1, not 0; pass a default explicitly when 0 is wanted.
        return kv.decodeInt(key, 1);
    }

    public static int getInteger(String key, int defaultValue) {
        return kv.decodeInt(key, defaultValue);
    }

    //String
    public static void putString(String key, String value) {
        kv.encode(key, value);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return kv.decodeString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    //Long
    public static void putLong(String key, long value) {
        kv.encode(key, value);
    }

    public static long getLong(String key) {
        // A missing long key reads as 1, the same as getInteger.
        return kv.decodeLong(key, 1);
    }


    public static long getLong(String key, long defaultValue) {
        return kv.decodeLong(key, defaultValue);
    }

}
