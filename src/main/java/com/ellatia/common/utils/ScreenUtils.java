/*
 * Converts dp to pixels and reads the screen size.
 */
package com.ellatia.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    private ScreenUtils() {
    }

    public static float dpToPx(float dp) {
        // Uses the system density, so no context is needed; 16 dp at density 2.0 gives 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Pixels from the context's display metrics for its current configuration.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
