/*
 * Resizes itself in onMeasure to keep a set width:height ratio, shrinking or growing one side of
 * the offered space according to the mode; setAspectRatio stores the mode and ratio and asks for a
 * new layout.
 */
package com.zalrerex.livepublish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A preview that keeps the video's width:height ratio. Mode 1 fits the picture inside the given
 * space; mode 2 fills the space and lets the picture overflow it.
 */
public class AspectTextureView extends TextureView {
    public static final int MODE_FITXY = 0;
    public static final int MODE_INSIDE = 1;
    public static final int MODE_OUTSIDE = 2;

    /**
     * Width divided by height; it is 0 until set, which leaves measuring to TextureView.
     */
    private double ratio;
    private int mode = MODE_OUTSIDE;

    public AspectTextureView(Context context) {
        super(context);
    }

    public AspectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int mode, double ratio) {
        // A zero or negative ratio is ignored, keeping the previous mode and ratio.
        if (ratio <= 0) return;
        this.mode = mode;
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero size, as an unspecified spec can give, is left alone so nothing divides by zero.
        if (ratio > 0 && mode != MODE_FITXY && width > 0 && height > 0) {
            boolean tooWide = (double) width / height > ratio;
            // For 1080x2000 with ratio 0.5625 the space is not too wide, so inside mode sets the
            // height to 1920 and outside mode sets the width to 1125.
            if (tooWide == (mode == MODE_INSIDE)) {
                width = (int) Math.round(height * ratio);
            } else {
                height = (int) Math.round(width / ratio);
            }
            // EXACTLY makes the base view take the computed size as is.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
