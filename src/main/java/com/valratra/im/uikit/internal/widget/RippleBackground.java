/*
 * Pulses this layout while its animator runs: scale goes from 1 to 1.3 over one second, repeats
 * forever, and alpha falls as scale grows.
 */
package com.valratra.im.uikit.internal.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pulsing circle behind the voice button while recording: it grows and fades in a loop.
 */
public class RippleBackground extends FrameLayout {
    /**
     * Non-null only between start and stop; stop clears it, which is how isRippleAnimationRunning
     * tells they are over.
     */
    private ValueAnimator mAnimator;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        // Guards against stacking a second animator on a running one.
        if (isRippleAnimationRunning()) {
            return;
        }
        mAnimator = ObjectAnimator.ofFloat(1f, 1.3f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
            // Alpha is 0.8 at scale 1 and 0.35 at scale 1.3.
            setAlpha(2.3f - scale * 1.5f);
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            // cancel leaves the view at its last scale and alpha; they are not reset here.
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public boolean isRippleAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }
}
