/*
 * Walks the internal cache directory, and also the external cache directory when external storage
 * is mounted. getTotalCacheSize adds up file sizes recursively and formats the total.
 * clearAllCache deletes both trees recursively. Both methods check the mount state themselves, so
 * they always cover the same set of directories.
 */
package com.ellatia.common.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and empties the app's caches (the internal cache and, when mounted, the external one).
 */
public class DataCleanManager {

    /**
     * All methods are static, so no instance is ever needed.
     */
    private DataCleanManager() {
    }

    /**
     * Declared to throw Exception even though the helpers shown throw nothing checked, so callers
     * still have to catch it.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts a null as 0 bytes.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // The boolean results are ignored, so a partly failed clear is not reported.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children depth-first and then the directory itself, so the cache directories
     * themselves are removed too. The first child that cannot be deleted stops the walk with
     * false, and its remaining siblings stay on disk.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() gives null when the directory cannot be read, and the directory's own delete
            // is still tried.
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        // A missing file or a null directory adds nothing to the total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles can return null for an unreadable directory, which then counts as 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Bytes as "0KB", "12.5KB", "3.2MB", "1.05GB" (two decimals at most).
     */
    private static String getFormatSize(double size) {
        // Anything under 1024 bytes shows as "0KB". Example: 1536 bytes is 1.5 KB, which is under
        // 1 MB; setScale(2) gives 1.50, and stripTrailingZeros turns that into "1.5KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // toPlainString is needed after stripTrailingZeros: 100.00 strips to 1E+2, which
            // toString would print in that form, while toPlainString prints "100".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
