/*
 * Input filter that rejects any typed or pasted text containing a character from the CJK unified
 * ideographs block.
 */
package com.ellatia.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NonChineseInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {
            if (Character.UnicodeBlock.of(source.charAt(i)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                // Returning "" drops the whole inserted chunk, not just its Chinese characters.
                // Returning null below keeps the input unchanged.
                return "";//匹配到中文 过滤掉
            }
        }
        return null;
    }
}
