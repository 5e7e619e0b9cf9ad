/*
 * Reads string and integer values from the meta-data entries of the app's manifest application
 * element.
 */
package com.ellatia.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {

    public static String getAppMetaDataString(Context context, String key) {
        // This default is returned only if the package lookup throws.
        String msg = "annu";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 如果在<application>节点里指定data标签
            Bundle bundle = appInfo.metaData;
            // getString returns null when the key is absent or holds a value that is not a string.
            msg = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * The return type is a boxed Integer, but it is never null because msg is a primitive.
     */
    public static Integer getAppMetaDataInt(Context context, String key) {
        int msg = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 如果在<application>节点里指定data标签
            Bundle bundle = appInfo.metaData;
            // getInt returns 0 when the key is absent or its value is not an integer, which
            // matches the initial value.
            msg = bundle.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
