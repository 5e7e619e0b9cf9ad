/*
 * setImage reads the source twice through the content resolver: first for the size alone, then for
 * a bitmap decoded with a power-of-two sample size. Pinch gestures go through a
 * ScaleGestureDetector that scales the whole view, clamped to the current min and max.
 */
package com.valratra.im.uikit.internal.picture.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a large (or long) image: it is decoded subsampled to at most 2048 px a side, fitted to
 * the view, and can be pinched between the min and max scale.
 */
public class SubsamplingScaleImageView extends AppCompatImageView {
    private static final int MAX_SIDE = 2048;
    private float mMinScale = 1f;
    private float mMaxScale = 2f;
    /**
     * Current zoom, kept between gestures so each pinch continues from the last one.
     */
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current zoom by the gesture's factor and clamps it: at 1.5 with
                // factor 2 and the default limits, the result is 2.
                mScale = Math.max(mMinScale, Math.min(mScale * detector.getScaleFactor(), mMaxScale));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public void setImage(ImageSource source) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds only outWidth and outHeight are filled. The stream is used
            // up, so the second decode opens a new one.
            try (InputStream in = getContext().getContentResolver().openInputStream(source.getUri())) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits: 5000 by 3000 gives 4, which
            // decodes to about 1250 by 750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(source.getUri())) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            setImageBitmap(bitmap);
        } catch (IOException e) {
            // A source that cannot be opened clears the image.
            setImageBitmap(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        boolean handled = super.onTouchEvent(event);
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view, so a pinch can
        // be detected.
        return handled || mScaleDetector.isInProgress() || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
