/*
 * Formatting helpers for numbers held as text.
 */
package com.ellatia.common.utils;

import java.math.BigDecimal;

public class Utils {

    private Utils() {
    }

    /**
     * Writes a number without trailing zeros, e.g. "2.50" gives "2.5" and "3.0" gives "3"; text that
     * is no number comes back as it is.
     */
    public static String formatNumber(String number) {
        try {
            // toPlainString avoids the exponent that stripTrailingZeros leaves, so "100.00" gives
            // "100" rather than "1E+2".
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            // A null input also ends here and comes back as null.
            return number;
        }
    }
}
