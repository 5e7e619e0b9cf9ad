/*
 * Glide transformation that cuts each loaded bitmap to a centred circle whose diameter is its
 * shorter side.
 */
package com.ellatia.seller.uitls;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a loaded image to a circle (Glide's CircleCrop).
 */
public class GlideCircleTransform extends CircleCrop {

    public GlideCircleTransform(Context context) {
        super();
    }
}
