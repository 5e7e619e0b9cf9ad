/*
 * Reads facts about the app and the device: a network hardware address, the package name and the
 * version name. The address and the version name fall back to an empty string on failure.
 */
package com.zalrerex.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 应用与设备信息
 */
public class AppInfoUtils {

    /**
     * The hardware address of the first interface that has one, as "aa:bb:cc:dd:ee:ff"; an empty
     * string when none can be read.
     */
    public static String getMacAddress() {
        try {
            // Interfaces are taken in the order the system lists them, and those without an
            // address are skipped. Any exception ends the search with an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // %02x prints a byte as two lowercase hex digits, and a negative byte as its
                    // unsigned value; for example (byte) -86 gives aa.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The app's version name, or an empty string when the package can't be read.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
