/*
 * A static helper that gives a local path for a Uri. File Uris and Uris with no scheme map
 * straight to their path. Content Uris are copied into a picked folder under the cache and the
 * copy's path is returned. Any other scheme gives null.
 */
package com.ellatia.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a file path that can be read and uploaded.
 */
public class FilePathResolver {

    private FilePathResolver() {
    }

    /**
     * A file Uri gives its own path; a content Uri is copied into the app's cache (under the name
     * that the provider gives) and the copy's path is returned. Returns null when it can't be read.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Provider failures while reading the display name are swallowed, and the fallback name
        // below is used instead.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (name != null) {
            // Keeps only the last path element, so the copy always lands directly inside the
            // picked folder.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            // String.valueOf keeps a missing segment from throwing, and slashes become underscores
            // so that the fallback stays a single name.
            name = String.valueOf(uri.getLastPathSegment()).replace('/', '_');
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The same name means the same file, so a later pick with that name overwrites the earlier
        // copy.
        File target = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            // Any read or write failure gives null, just as an unreadable Uri does.
            return null;
        }
    }
}
