/*
 * Converts a web RGB number to an Android colour, setting the alpha byte to fully opaque.
 */
package com.zalrerex.common.utils;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * A web 0xRRGGBB colour as an opaque Android ARGB colour, e.g. 0xFF0000 gives 0xFFFF0000.
     */
    public static int getAndroidColorValue(int webColor) {
        return 0xFF000000 | (webColor & 0xFFFFFF);
    }
}
