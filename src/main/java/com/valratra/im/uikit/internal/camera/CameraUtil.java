/*
 * Static helpers for the camera screens: converts dp to pixels, and makes new time-named photo and
 * video files under a camera folder.
 */
package com.valratra.im.uikit.internal.camera;

import android.content.Context;

import java.io.File;

/**
 * Camera helpers: units, and the files that photos and videos are saved to.
 */
public class CameraUtil {

    private CameraUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3dp at density 1.5
        // is 4.5, and adding 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A new photo file in the app's picture folder. */
    public static File getOutFile(Context context) {
        return newFile(context, "IMG_", ".jpg");
    }

    /** A new video file in the app's picture folder. */
    public static File getVideoOutFile(Context context) {
        return newFile(context, "VID_", ".mp4");
    }

    private static File newFile(Context context, String prefix, String suffix) {
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // app's internal files folder is used.
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "camera");
        if (!dir.exists()) {
            // The folder is created on first use; the returned File itself is only named, not
            // created.
            dir.mkdirs();
        }
        // A photo is named IMG_, then the current epoch milliseconds, then .jpg.
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }
}
