/*
 * Converts dp to pixels for the context's screen density.
 */
package com.ellatia.base.utils;

import android.content.Context;

/**
 * Description : 屏幕工具
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5, then 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
