/*
 * Shrinks images in three steps that callers can combine: decoding a file at a reduced sample
 * size, scaling a bitmap to fit bounds, and writing a bitmap to a file. Both size methods can turn
 * the bounds to match the image's orientation, so a portrait photo is fitted to portrait bounds.
 */
package com.zalrerex.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

    /**
     * Decodes the file sampled down by a power of two so that it is not much larger than
     * reqWidth x reqHeight. With matchOrientation a portrait image is measured against the bounds
     * turned on their side. Null when the file can't be decoded.
     */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight, boolean matchOrientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels. A file that is not an
        // image leaves a size of 0 or less and returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Example: a 3000x4000 portrait file with bounds of 1000x750 has the bounds swapped to
        // 750x1000.
        if (matchOrientation && (width < height) != (reqWidth < reqHeight)) {
            int t = reqWidth;
            reqWidth = reqHeight;
            reqHeight = t;
        }
        int sampleSize = 1;
        // The sample size doubles while a further halving would still meet both bounds, so the
        // decoded size falls below the bounds only when the image already does. Example: 4000x3000
        // with bounds of 1000x750 goes 1, 2, 4 and stops, since 4000/8 is 500; the decode gives
        // 1000x750.
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales down, keeping the aspect ratio, so that neither side exceeds maxWidth x maxHeight (the
     * bounds turn with a portrait image); a bitmap that already fits comes back as it is.
     */
    public static Bitmap scaleBimtap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((width < height) != (maxWidth < maxHeight)) {
            int t = maxWidth;
            maxWidth = maxHeight;
            maxHeight = t;
        }
        // Example: 4000x3000 into 1280x720 gives min(0.32, 0.24) = 0.24 and a 960x720 result. The
        // Math.max(1, ...) below keeps a side from rounding to 0.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale >= 1) {
            return bitmap;
        }
        // The result is a new bitmap, and the input is left as it was.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * Writes the bitmap as a JPEG (PNG when the name ends in .png) into dir; null when there is no
     * bitmap or the write fails.
     */
    public static File saveToFile(Bitmap bitmap, File dir, String name) {
        if (bitmap == null || dir == null) {
            return null;
        }
        File file = new File(dir, name);
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it. A file of the same name
            // already in dir is overwritten.
            if (!bitmap.compress(format, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return null;
        }
        return file;
    }
}
