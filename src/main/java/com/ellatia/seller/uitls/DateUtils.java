/*
 * Returns the current wall-clock time in milliseconds, formatted by CommonUtil.getTimeFormat.
 */
package com.ellatia.seller.uitls;

import com.ellatia.common.utils.CommonUtil;

public class DateUtils {
    public static String getNowTime() {
        long nowLong = System.currentTimeMillis();
        return CommonUtil.getTimeFormat(nowLong);
    }
}
