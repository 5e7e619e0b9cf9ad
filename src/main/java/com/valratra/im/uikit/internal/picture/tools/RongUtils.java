/*
 * Static helpers: two checks that require both the running device and the app's targetSdkVersion
 * to reach an API level, and an MD5 hex digest of a string.
 */
package com.valratra.im.uikit.internal.picture.tools;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Version checks and hashes.
 */
public class RongUtils {
    /**
     * API level 34.
     */
    private static final int UPSIDE_DOWN_CAKE = 34;

    private RongUtils() {
    }

    /**
     * Whether both the device and the app's target are Android 14 or later.
     */
    public static boolean checkSDKVersionAndTargetIsUDC(Context context) {
        // Both must hold, so an app targeting 33 on a device running 34 gives false.
        return Build.VERSION.SDK_INT >= UPSIDE_DOWN_CAKE
                && context.getApplicationInfo().targetSdkVersion >= UPSIDE_DOWN_CAKE;
    }

    /**
     * Whether both the device and the app's target are Android 13 or later.
     */
    public static boolean checkSDKVersionAndTargetIsTIRAMISU(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * The md5 of the text, as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        try {
            // The text is hashed as UTF-8 bytes, so the same string gives the same digest on every
            // device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two hex digits, with a negative byte taken as unsigned:
                // -1 gives ff and 10 gives 0a, so 16 bytes give 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
