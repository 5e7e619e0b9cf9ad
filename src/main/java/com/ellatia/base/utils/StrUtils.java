/*
 * Null-tolerant string helpers built on TextUtils, plus copying text to the clipboard.
 */
package com.ellatia.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Description : 字符串工具
 */
public class StrUtils {

    /**
     * Null and "" are empty; a string of spaces is not.
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Null becomes "", so the result can be shown or joined directly.
     */
    public static String noNullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Two nulls are equal; null never equals a string.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * The text without leading and trailing blanks; null becomes "".
     */
    public static String trimString(CharSequence str) {
        // String.trim removes every character up to the space, so tabs and line breaks at the ends
        // go too.
        return str == null ? "" : str.toString().trim();
    }

    /**
     * Puts the text on the clipboard; false when there is no text or no clipboard.
     */
    public static boolean copyStr(Context context, String str) {
        if (isEmpty(str)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // The clip label is null and the plain text replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, str));
        return true;
    }
}
