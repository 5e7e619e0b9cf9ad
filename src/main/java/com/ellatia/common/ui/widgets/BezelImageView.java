/*
 * Each onDraw paints the mask into an off-screen bitmap and draws the image normally into a second
 * bitmap. It then composites the second onto the first with SRC_IN, so the image survives only
 * where the mask is opaque. The result goes to the view's canvas, and the border is drawn last,
 * outside the mask.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ellatia.common.R;

/**
 * An image view cut to the shape of a mask drawable (maskDrawable, a circle when none is given),
 * with an optional border drawable on top; desaturateOnPress greys it while pressed.
 */
public class BezelImageView extends AppCompatImageView {

    private final Drawable mMaskDrawable;
    private final Drawable mBorderDrawable;
    private final boolean mDesaturateOnPress;
    /**
     * mMaskedPaint gets SRC_IN in the constructor. mCirclePaint stays plain, so the fallback
     * circle is opaque black and only supplies the mask's alpha.
     */
    private final Paint mMaskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView);
        mMaskDrawable = a.getDrawable(R.styleable.BezelImageView_maskDrawable);
        mBorderDrawable = a.getDrawable(R.styleable.BezelImageView_borderDrawable);
        mDesaturateOnPress = a.getBoolean(R.styleable.BezelImageView_desaturateOnPress, false);
        // Called once all three attributes have been read, since the TypedArray must not be used
        // after recycle.
        a.recycle();
        mMaskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // With desaturateOnPress off, the colour filter is left alone, so a filter set by a caller
        // is not cleared.
        if (mDesaturateOnPress) {
            if (isPressed()) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                setColorFilter(new ColorMatrixColorFilter(matrix));
            } else {
                clearColorFilter();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0, and createBitmap throws on a zero dimension, so nothing is
        // drawn.
        if (width == 0 || height == 0) {
            return;
        }
        Bitmap layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        if (mMaskDrawable != null) {
            mMaskDrawable.setBounds(0, 0, width, height);
            mMaskDrawable.draw(layerCanvas);
        } else {
            // Example: a 200 by 100 view gets a circle of radius 50 centred at (100, 50), so the
            // parts to its left and right are cut away.
            layerCanvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mCirclePaint);
        }
        Bitmap content = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(content));
        // SRC_IN keeps content pixels only where the layer already has alpha, scaled by that
        // alpha.
        layerCanvas.drawBitmap(content, 0, 0, mMaskedPaint);
        canvas.drawBitmap(layer, 0, 0, null);
        // Both bitmaps are created and recycled again on every draw.
        content.recycle();
        layer.recycle();
        if (mBorderDrawable != null) {
            mBorderDrawable.setBounds(0, 0, width, height);
            mBorderDrawable.draw(canvas);
        }
    }
}
