/*
 * Picks a per-app files folder, preferring external storage. getExternalFilesDir returns null when
 * that storage is unavailable. The internal fallback for a type is only named here, not created,
 * so callers must make it.
 */
package com.zalrerex.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储目录
 */
public class ExternalStorageUtils {

    /**
     * The app's external files directory (of the given type, or its root with null), falling back
     * to the internal files directory when there is no external storage.
     */
    public static String getDiskFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
        }
        return dir.getAbsolutePath();
    }
}
