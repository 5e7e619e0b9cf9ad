/*
 * InputFilter that limits how many digits may follow a decimal separator. It treats both '.' and
 * ',' as the separator, and the no-argument constructor allows two digits.
 */
package com.ellatia.seller.uitls;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter() {
        this.decimalDigits = 2;
    }

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Finds the first separator in the existing text; -1 means there is none yet, and then
        // every input is accepted.
        int dotPos = -1;
        int len = dest.length();

        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }

        if (dotPos >= 0) {
            // 已有小数点，不允许再输入小数点
            if (source.equals(".") || source.equals(",")) {
                return "";
            }

            /*
             * 在小数点之前编辑，不限制
             */
            if (dend <= dotPos) {
                // Returning null keeps the typed text, so edits to the left of the separator are
                // never limited.
                return null;
            }

            /*
             * 小数位数已达上限
             */
            if (len - dotPos > decimalDigits) {
                return "";
            }
        }

        return null;
    }
}
