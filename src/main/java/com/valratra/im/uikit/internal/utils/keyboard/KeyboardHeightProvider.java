/*
 * Reports keyboard height changes for an activity after start() hooks a global layout listener
 * onto its decor view, until stop() removes it. Each layout pass recomputes the height, and the
 * observer hears only when the value differs from the last one reported. The reported value is
 * never negative.
 */
package com.valratra.im.uikit.internal.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

/**
 * Measures the soft keyboard of an activity: on each layout of its window, the part of the
 * window below the visible frame is the keyboard.
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity mActivity;
    private KeyboardHeightObserver mObserver;
    /**
     * -1 can never be computed, so the first layout pass always reports, even a height of 0.
     */
    private int mLastHeight = -1;

    public interface KeyboardHeightObserver {
        void onKeyboardHeightChanged(int orientation, boolean isOpen, int keyboardHeight);
    }

    public KeyboardHeightProvider(Activity activity) {
        mActivity = activity;
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObserver = observer;
    }

    public void start() {
        if (mActivity != null) {
            // Both start and stop do nothing for a null activity, so onGlobalLayout, which does
            // not null-check mActivity, is only registered with a real one.
            mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void stop() {
        if (mActivity != null) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        View decorView = mActivity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int navigationBarHeight = 0;
        // getRootWindowInsets exists from API 23; below that the navigation bar is taken as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                navigationBarHeight = insets.getStableInsetBottom();
            }
        }
        // Root height 2400, visible bottom 1500 and nav bar 120 give 780. With the keyboard closed
        // the visible bottom is 2280, giving 0. The max guards against negative values.
        int height = Math.max(decorView.getRootView().getHeight() - visible.bottom - navigationBarHeight, 0);
        // With no observer, mLastHeight is left unchanged, so the first pass after an observer is
        // set still reports.
        if (height == mLastHeight || mObserver == null) {
            return;
        }
        mLastHeight = height;
        mObserver.onKeyboardHeightChanged(mActivity.getResources().getConfiguration().orientation, height > 0, height);
    }
}
