/*
 * Uses one shared Gson instance to turn objects into JSON and back, returning null when parsing
 * fails.
 */
package com.ellatia.base.utils;

import com.google.gson.Gson;

/**
 * Description : Gson 工具
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so this one serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String obj2String(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Null when the text is not JSON of that type.
     */
    public static <T> T string2obj(String json, Class<T> clazz) {
        try {
            // Malformed or mismatched text throws JsonSyntaxException, which is caught below.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
