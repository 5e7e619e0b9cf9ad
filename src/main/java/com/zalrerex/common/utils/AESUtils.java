/*
 * decrypt returns its first argument unchanged and never reads the key, so every key gives the
 * same result.
 */
package com.zalrerex.common.utils;

/**
 * Stand-in: the SDK keeps its FTP login hidden behind decrypt, and this copy decodes nothing. The
 * given text comes back as it is, so the login goes to the server as that text.
 */
public class AESUtils {

    public static String decrypt(String content, String key) {
        return content;
    }
}
