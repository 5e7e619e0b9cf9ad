/*
 * Converts dp to pixels, reads screen size, finds the Activity behind a Context and shows a base64
 * image in an ImageView. dip2px uses the ContextHolder context, while the size methods use the
 * context passed in.
 */
package com.valratra.im.uikit.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

/**
 * Screen size and unit helpers.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dip2px(float dp) {
        float density = ContextHolder.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Pixels of the given context's display metrics, which can differ from the ContextHolder
        // context used by dip2px.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The activity behind a context, unwrapping context wrappers; null if there is none.
     */
    public static Activity context2Activity(Context context) {
        // Walks down the base-context chain; an Application context ends at a base that is not a
        // ContextWrapper, so the loop exits with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows a base64-encoded image; text that does not decode to an image leaves the view as is.
     */
    public static void displayImageViewByBase64(ImageView imageView, String base64) {
        if (imageView == null || TextUtils.isEmpty(base64)) {
            return;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below absorbs.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a known image format, hence the
            // null check.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IllegalArgumentException e) {
            // not base64
        }
    }
}
