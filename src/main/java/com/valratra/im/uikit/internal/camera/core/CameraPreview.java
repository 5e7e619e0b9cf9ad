/*
 * Turns raw touches on the preview into three callbacks. A single tap sends its point to the
 * gesture listener, a pinch sends a running zoom value to the same listener, and a mostly
 * horizontal fling sends its direction to the slide listener. onTouchEvent passes every event to
 * the scale detector first. The tap and fling detector sees an event only while no pinch is under
 * way, so a two-finger zoom is never also read as a tap or a fling. Both listeners may be null,
 * and their callbacks are then skipped.
 */
package com.valratra.im.uikit.internal.camera.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * The camera's preview area and its gestures: a tap (focus there), a pinch (zoom) and a
 * horizontal fling (switch between photo and video).
 */
public abstract class CameraPreview extends FrameLayout {
    private CameraGestureListener mGestureListener;
    private CameraSlideListener mSlideListener;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Running zoom carried from one pinch to the next. It starts at 1 and never drops below 1: for
     * example 1.5 followed by a scale factor of 0.5 gives max(1, 0.75) = 1.
     */
    private float mZoom = 1f;

    public interface CameraGestureListener {
        void onClick(float x, float y, float rawX, float rawY);

        void onZoom(float factory);
    }

    public interface CameraSlideListener {
        /**
         * @param isVideoSlide whether the fling goes towards video (to the left)
         */
        void onSlide(boolean isVideoSlide);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onClick(e.getX(), e.getY(), e.getRawX(), e.getRawY());
                }
                // The tap is claimed even when no listener is set.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling with a null start event is ignored. A fling counts only when its
                // horizontal speed is greater than its vertical speed. A negative velocityX
                // (leftward) reports the video side, so velocityX -900 with velocityY 200 gives
                // onSlide(true).
                if (mSlideListener != null && e1 != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    mSlideListener.onSlide(velocityX < 0);
                    return true;
                }
                return false;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors multiply, so two steps of 1.2 give 1.44, not 1.4.
                mZoom = Math.max(1f, mZoom * detector.getScaleFactor());
                if (mGestureListener != null) {
                    mGestureListener.onZoom(mZoom);
                }
                return true;
            }
        });
    }

    public void setCameraGestureListener(CameraGestureListener listener) {
        mGestureListener = listener;
    }

    public void setCameraSlideListener(CameraSlideListener listener) {
        mSlideListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Blocks taps and flings for the whole of a pinch, including its last events.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always claims the event, so the view receives the rest of each gesture.
        return true;
    }
}
