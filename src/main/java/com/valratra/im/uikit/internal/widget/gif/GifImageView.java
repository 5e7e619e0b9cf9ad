/*
 * Adds no behavior to AppCompatImageView; both constructors pass straight through, so only its
 * type differs.
 */
package com.valratra.im.uikit.internal.widget.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for stickers; the image loader plays a gif in it.
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
