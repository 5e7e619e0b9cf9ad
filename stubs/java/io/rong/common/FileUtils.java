/* Stand-in for the chat SDK (io.rong): its file helpers. */
package io.rong.common;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public class FileUtils {
    /** Whether the file (a file:// or content:// uri, or a plain path) exists. */
    public static boolean isFileExistsWithUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        String path = uri.getPath();
        return path != null && new File(path).exists();
    }

    /** Copies the file at path into dir under name; true when copied. */
    public static boolean copyFile(String path, String dir, String name) {
        File source = new File(path);
        if (!source.exists()) {
            return false;
        }
        File target = new File(dir, name);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            ByteStreamsKt.copyTo(in, out, 8192);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
