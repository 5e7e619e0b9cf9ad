/*
 * Static helpers with no state. The list helpers use a comma with no spaces, so joining and then
 * splitting gives the same items back only when no item contains a comma.
 */
package com.ellatia.seller.uitls;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Joins and splits the comma-separated lists that the shop data keeps (labels, brands, main
 * products, categories), and formats decimal numbers for display.
 */
public class Utils {

    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static List<String> stringToList(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        // Returns a fixed-size list, unlike the mutable empty one above, so adding or removing
        // throws. Trailing empty items are dropped: "a,b," gives [a, b].
        return Arrays.asList(s.split(","));
    }

    /**
     * Drops trailing zeros, e.g. "12.500" becomes "12.5"; text that is not a number comes back as
     * it is.
     */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            // toPlainString keeps "100" as "100", where toString of the stripped value would give
            // "1E+2".
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
