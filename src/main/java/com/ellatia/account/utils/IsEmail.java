package com.ellatia.account.utils;

import android.text.TextUtils;

public class IsEmail {
    public static boolean isEmail(String string) {
        if (TextUtils.isEmpty(string)) return false;
        if (string.matches("\\d+")) {
            return true;
        } else {
            return false;
        }
    }
}
