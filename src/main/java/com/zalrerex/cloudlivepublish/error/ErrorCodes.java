/*
 * Maps error codes to Chinese user-facing messages through a static table filled once at class
 * load. getMessage falls back to "错误代码：" plus the code, so 999 gives "错误代码：999".
 */
package com.zalrerex.cloudlivepublish.error;

import android.text.TextUtils;

import java.util.HashMap;

public final class ErrorCodes {
    private static HashMap<Integer, String> messages = new HashMap<>();

    static {
        /**
         * 指定的 App ID 无效。
         */
        messages.put(101, "指定的 App ID 无效");

        /**
         * 指定的频道名无效。
         */
        messages.put(102, "指定的频道名无效");

        /**
         * 启动摄像头失败
         */
        messages.put(1003, "启动摄像头失败");

        /**
         * 摄像头没有使用权限
         */
        messages.put(1501, "摄像头没有使用权限");

        /**
         * 加载媒体引擎失败
         */
        messages.put(1001, "加载媒体引擎失败");

        /**
         * 指定的 Channel Key 无效。一般是因为密钥生成的不对
         */
        messages.put(110, "指定的 Channel Key 无效。一般是因为密钥生成的不对");

        /**
         * RTC调用超时
         */
        messages.put(10, "RTC调用超时");
    }

    public static String getMessage(int code) {
        // Codes absent from the table, or mapped to empty text, take the fallback.
        return TextUtils.isEmpty(messages.get(code)) ? "错误代码：" + code : messages.get(code);
    }

    public static void logError(int code, String page) {
    }

}
