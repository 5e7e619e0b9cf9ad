/*
 * Copies a file into the shared MediaStore in two steps: insert an empty row carrying only the
 * file's display name, then stream the bytes into the uri that row got. Every failure, from a
 * missing file to an I/O error, is reported as false rather than thrown.
 */
package com.valratra.im.uikit.internal.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

/**
 * Saves kit media to the public media store.
 */
public class KitStorageUtil {

    private KitStorageUtil() {
    }

    /**
     * Copies the file into the shared video or image collection, by type ("video" or "image").
     *
     * @return whether it was saved
     */
    public static boolean saveMediaToPublicDir(Context context, File file, String type) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Anything other than exactly "video", including null, goes to the image collection.
        boolean isVideo = "video".equals(type);
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        Uri target = context.getContentResolver().insert(collection, values);
        // A null uri means the resolver did not create the row, so there is nowhere to copy to.
        if (target == null) {
            return false;
        }
        // try-with-resources closes both streams whether the copy succeeds, returns early or
        // throws.
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(target)) {
            if (out == null) {
                return false;
            }
            // Kotlin's stream copy with an 8 KB buffer, reading until the file ends.
            ByteStreamsKt.copyTo(in, out, 8192);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
