/*
 * Builds an android.resource URI for a drawable id, so image loaders can take a resource the same
 * way as a file or web image. Resources are read from the ContextHolder context.
 */
package com.valratra.im.uikit.internal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

/**
 * Kit helpers.
 */
public class RongKitUtil {

    private RongKitUtil() {
    }

    /**
     * The android.resource uri of a drawable, for image loaders.
     */
    public static Uri getUriFromDrawableRes(int resId) {
        Context context = ContextHolder.getContext();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getResources().getResourcePackageName(resId))
                .appendPath(context.getResources().getResourceTypeName(resId))
                .appendPath(context.getResources().getResourceEntryName(resId))
                .build();
    }
}
