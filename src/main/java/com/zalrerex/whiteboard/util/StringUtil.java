/*
 * Turns text fields into numbers, returning the caller's default instead of throwing on missing or
 * malformed text.
 */
package com.zalrerex.whiteboard.util;

/**
 * Lenient number parsing for command fields.
 */
public class StringUtil {

    /** The number in s (surrounding blanks allowed), or def when s is null or not an int. */
    public static int getInt(String s, int def) {
        if (s == null) return def;
        try {
            // A value beyond int's range also throws NumberFormatException, so it gives def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The number in s, or def when s is null or not a number. */
    public static float getFloat(String s, float def) {
        if (s == null) return def;
        try {
            // parseFloat also accepts forms such as 1e3, NaN or a trailing f, which come back as
            // numbers.
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
