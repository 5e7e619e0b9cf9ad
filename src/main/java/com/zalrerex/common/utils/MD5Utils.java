/*
 * Computes MD5 digests as 32-character lower-case hex, either of a string's UTF-8 bytes or of a
 * file read in 8 KB blocks, sharing one digest factory and one hex encoder.
 */
package com.zalrerex.common.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /** The lower-case hex MD5 of the string's UTF-8 bytes. */
    public static String md5(String text) {
        MessageDigest digest = newDigest();
        // A null text throws NullPointerException here.
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The lower-case hex MD5 of the file's content; null when it can't be read. */
    public static String getMd5ByFile(String path) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            // Streaming keeps memory at one buffer however big the file is.
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            // A missing or unreadable file ends here: it is logged and returned as null instead of
            // thrown.
            LogUtils.e(e.getMessage());
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide, so this is not expected
            // to happen.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The Formatter treats a negative byte as unsigned, so -1 prints as ff and each byte
            // gives exactly two digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
