/*
 * Converts sp to pixels; for example, 14 sp at a scaled density of 3 gives 42 px.
 */
package com.zalrerex.common.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
