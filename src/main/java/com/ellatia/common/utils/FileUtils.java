/*
 * Static helpers over paths and URLs: extension, name and size lookups, a readable size string,
 * and a mapping from extension to attachment type. getFileType(File) passes the result of
 * getFileExtension to getFileType(String), and getFileSize builds on getFileLength, so a missing
 * file reads as 0B.
 */
package com.ellatia.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * File names, extensions, sizes and the attachment type ("IMAGE", "VIDEO", "DOC", ...) of a file.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Only regular files are deleted; directories and missing paths give false.
        return file.isFile() && file.delete();
    }

    /**
     * The text after the last "." of the path or URL (before any query), lower-cased; "" when none.
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Dropping the query first means "photo.JPG?w=1" gives "jpg".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // A dot before the last slash belongs to a folder, so "a.b/c" has no extension.
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static long getFileLength(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // Gives 0 for directories and missing files as well as for empty files.
        return file.isFile() ? file.length() : 0;
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // With no slash, lastIndexOf returns -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file's size for display, e.g. "1.5MB".
     */
    public static String getFileSize(String path) {
        long size = getFileLength(path);
        DecimalFormat format = new DecimalFormat("#.##");
        // Binary units with up to two decimals: 1536 gives "1.5KB" and 1023 gives "1023B". The
        // 1024*1024*1024 bound still fits in an int.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    public static String getFileType(File file) {
        // A null file gives an empty extension, and so Unknown.
        return getFileType(getFileExtension(file == null ? null : file.getName()));
    }

    /**
     * The attachment type of an extension: IMAGE, VIDEO, AUDIO, DOC, EXCEL, PPT, PDF, TXT, ZIP, or
     * Unknown.
     */
    public static String getFileType(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return "Unknown";
        }
        // Lower-cased again so that raw extensions such as "JPG" still match.
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic":
                return "IMAGE";
            case "mp4": case "3gp": case "mov": case "avi": case "mkv": case "wmv": case "flv": case "m4v":
                return "VIDEO";
            case "mp3": case "wav": case "aac": case "amr": case "m4a": case "ogg":
                return "AUDIO";
            case "doc": case "docx":
                return "DOC";
            case "xls": case "xlsx": case "csv":
                return "EXCEL";
            case "ppt": case "pptx":
                return "PPT";
            case "pdf":
                return "PDF";
            case "txt":
                return "TXT";
            case "zip": case "rar": case "7z":
                return "ZIP";
            default:
                return "Unknown";
        }
    }

    /**
     * The last segment of a URL, without its query: the name the picture was uploaded under.
     */
    public static String urlToPictureName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        // A URL with no slash is returned whole, once its query has been cut off.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
