/*
 * Reads the app's own version name and code from its package info, giving "" and 0 when it cannot
 * be read.
 */
package com.ellatia.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Description : 版本信息
 */
public class VersionUtils {

    /**
     * The app's own package info; null if the package manager cannot find it.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask only for the basic package info, which holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the int field deprecated since API 28, hence the suppression.
        return info == null ? 0 : info.versionCode;
    }
}
