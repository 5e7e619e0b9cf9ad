/*
 * Maps an apply-state text to an int code. Null or empty gives NO_APPLY, exactly "allow" gives
 * ALLOW, and any other text, such as "Allow", gives APPLYING.
 */
package com.zalrerex.cloudlivepublish.rtc.consts;

import android.text.TextUtils;

public class ApplyStatus {
    /**
     * 未申请
     */
    public static final int NO_APPLY = 0;

    /**
     * 申请中
     */
    public static final int APPLYING = 2;

    /**
     * 允许上麦
     */
    public static final int ALLOW = 1;

    public static int parse(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return NO_APPLY;
        }
        if ("allow".equals(msg)) {
            return ALLOW;
        }
        return APPLYING;
    }
}
