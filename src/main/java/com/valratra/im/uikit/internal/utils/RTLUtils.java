/*
 * Decides by the default locale's layout direction, read fresh on each call, so a locale change
 * takes effect on the next mention. U+200E is the invisible left-to-right mark, placed on both
 * sides of the text.
 */
package com.valratra.im.uikit.internal.utils;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

/**
 * Right-to-left helpers.
 */
public class RTLUtils {

    private RTLUtils() {
    }

    /**
     * In a right-to-left locale the mention text is wrapped in left-to-right marks, so "@name"
     * keeps the @ in front of the name.
     */
    public static String adapterAitInRTL(String mention) {
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            return "\u200E" + mention + "\u200E";
        }
        return mention;
    }
}
