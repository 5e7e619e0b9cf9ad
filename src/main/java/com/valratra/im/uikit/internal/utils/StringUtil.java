/*
 * Reads string resources through ContextHolder and flattens text to a single line.
 */
package com.valratra.im.uikit.internal.utils;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

/**
 * String helpers.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static String getString(int resId) {
        return ContextHolder.getContext().getString(resId);
    }

    /**
     * The text on one line: each run of line breaks and other blank characters becomes one space.
     */
    public static String getStringNoBlank(String text) {
        if (text == null) {
            return "";
        }
        // "a\n\n  b " becomes "a b": each whitespace run becomes one space, then the ends are
        // trimmed.
        return text.replaceAll("\\s+", " ").trim();
    }
}
