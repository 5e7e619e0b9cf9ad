/*
 * Hashes strings to lowercase hexadecimal MD5 through one MessageDigest that every caller shares.
 */
package com.ellatia.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * A single instance is shared, so md5 is synchronized because a MessageDigest keeps state
     * between calls.
     */
    private static MessageDigest digest = null;
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
        }
    }

    /*
     * 计算 MD5 摘要，返回小写十六进制字符串
     * */
    public static synchronized String md5(String str) {
        try {
            // digest() also resets the digest, so each call starts fresh.
            byte[] bs = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb =  new StringBuilder(40);
            for(byte x:bs) {
                // Bytes below 0x10 print as one hex digit, so a leading 0 is added. For example,
                // 0x0a becomes "0a", and 16 bytes always give 32 characters.
                if((x & 0xff)>>4 == 0) {
                    sb.append("0").append(Integer.toHexString(x & 0xff));
                }else {
                    sb.append(Integer.toHexString(x & 0xff));
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
