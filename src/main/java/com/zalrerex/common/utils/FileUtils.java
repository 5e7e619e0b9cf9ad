/*
 * File and folder helpers for making folders, deleting trees, reading names and sizes, appending
 * text and copying files. The recursive helpers, delete and sizeOf, share one shape: listFiles
 * returns null for a plain or missing file, which ends the recursion. Failures are reported by an
 * exception when making folders, and otherwise by a false or null result, usually with a logged
 * message.
 */
package com.zalrerex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Locale;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * Makes the folder at path, with its parents, when it is missing.
     *
     * @throws IOException when the folder can't be made
     */
    public static File createDir(String path) throws IOException {
        File dir = new File(path);
        // An existing folder passes. A plain file at path makes mkdirs fail, so the call throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create folder " + path);
        }
        return dir;
    }

    /**
     * The callers keep a live session's files in the folder at path: it is made like createDir.
     */
    public static File createFile(String path) throws IOException {
        // No file is made; the returned File is the folder itself.
        return createDir(path);
    }

    /**
     * Deletes the folder (or file) at path with all it holds; true when nothing is left.
     */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child that can't be deleted is skipped silently; the parent's own delete then
                // fails, and the result is false.
                delete(child);
            }
        }
        // The exists check counts a path that is already gone as success, so deleting twice
        // returns true both times.
        return file.delete() || !file.exists();
    }

    /** The part of a path after its last "/" (the whole path when it has none). */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // lastIndexOf gives -1 when there is no slash, so substring(0) returns the whole path;
        // "docs/a.pdf" gives "a.pdf".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The size of a file, or of all files in a folder, as "512B", "1.50KB", "3.20MB" or "1.00GB".
     */
    public static String getFormatFileSize(File file) {
        long size = sizeOf(file);
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 at least once and stops at GB. Example: 3355443 bytes gives 3276.8 KB,
        // then 3.2, printed as "3.20MB". Anything above 1024 GB stays in GB, such as "2048.00GB".
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Locale.US keeps a dot as the decimal mark whatever the device language.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // A plain file, or a missing one (length 0), ends the recursion; an empty folder sums to
        // 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Appends content and a line break to the file at path, making its folder first; false when
     * the write fails.
     */
    public static boolean writeFileSdcard(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        // The second argument opens the file in append mode, so each call adds one line after the
        // existing text. FileWriter uses the platform's default charset.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(content);
            writer.write('\n');
            return true;
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    /**
     * Copies src to dst, making dst's folder first; false when the copy fails.
     */
    public static boolean copyFile(File src, File dst) {
        File parent = dst.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            // The result of mkdirs is not checked; a folder that can't be made shows up as a
            // failure to open dst.
            parent.mkdirs();
        }
        // An existing dst is truncated and overwritten. Try-with-resources closes both streams
        // even when the copy fails.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }
}
