/*
 * A static helper that writes a bitmap to a file.
 */
package com.ellatia.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Writes the bitmap to the file as a JPEG (PNG when the name ends in .png), making its folder
     * first; returns whether it was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The folder is made only when it is missing, and a failed mkdirs returns false before any
        // stream is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // The name is lower-cased, so ".PNG" also picks PNG; any other name gets JPEG.
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the best for JPEG and is ignored for PNG. try-with-resources closes
            // the stream, and the result of compress is returned.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
