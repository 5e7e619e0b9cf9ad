/*
 * Converts an Android colour int to the web RGB form by masking off the alpha byte.
 */
package com.zalrerex.common.utils;

/**
 * 颜色转换
 */
public class ColorUtils {

    /**
     * An Android ARGB colour as the web's 0xRRGGBB number: the alpha byte is dropped, e.g.
     * 0xFFFF0000 (red) gives 0xFF0000.
     */
    public static int android2Web(int color) {
        return color & 0xFFFFFF;
    }
}
