/*
 * Used wherever a picked item must be read as a File, whatever kind of uri the picker returned.
 */
package com.ellatia.seller.uitls;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's uri into a path that File can open.
 */
public class UriUtil {

    /**
     * A file uri gives its path; a content uri (Android 10 and later) is copied into the cache
     * folder and the copy's path is returned. Null when the uri can't be read.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri without a scheme is also treated as a plain path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The timestamp keeps copies apart. Slashes in the last segment become underscores so the
        // copy lands directly in the cache folder, and a null segment becomes the text "null".
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + String.valueOf(uri.getLastPathSegment()).replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
