/*
 * startFocus centres the frame on the tap, tints it white and shows it. A later success or failure
 * call tints it and posts mHide, which hides it one second later.
 */
package com.valratra.im.uikit.internal.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focus frame: shown where the preview was tapped, green on success and red on failure,
 * then hidden.
 */
public class FocusImageView extends AppCompatImageView {
    private static final long HIDE_DELAY = 1000;

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startFocus(float x, float y, float rawX, float rawY) {
        // A hide still pending from an earlier focus is cancelled so it cannot hide this new frame
        // early.
        removeCallbacks(mHide);
        // Subtracting half the size centres the frame on the tap: an 80px frame tapped at x 300 is
        // placed at 260.
        setX(x - getWidth() / 2f);
        setY(y - getHeight() / 2f);
        setColorFilter(Color.WHITE);
        setVisibility(View.VISIBLE);
    }

    public void onFocusSuccess() {
        setColorFilter(Color.GREEN);
        postDelayed(mHide, HIDE_DELAY);
    }

    public void onFocusFailed() {
        setColorFilter(Color.RED);
        postDelayed(mHide, HIDE_DELAY);
    }

    private final Runnable mHide = () -> setVisibility(View.GONE);
}
