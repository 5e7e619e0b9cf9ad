/*
 * Email format check using one precompiled pattern.
 */
package com.ellatia.base.utils;

import java.util.regex.Pattern;

/**
 * Description : 正则校验
 */
public class RegexUtils {

    /**
     * A local part of letters, digits and . _ % + -, an @, then dot-separated labels ending in a
     * top-level domain of at least two letters, e.g. name.surname@mail.example.com.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
