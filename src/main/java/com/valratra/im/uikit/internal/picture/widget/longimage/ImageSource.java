/*
 * Immutable wrapper around a single Uri, built only through uri() and read by
 * SubsamplingScaleImageView.setImage.
 */
package com.valratra.im.uikit.internal.picture.widget.longimage;

import android.net.Uri;

/**
 * Where a SubsamplingScaleImageView reads its image.
 */
public final class ImageSource {
    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }

    public Uri getUri() {
        return uri;
    }
}
