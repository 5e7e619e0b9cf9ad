/*
 * A frame layout holding a ripple view that tracks a dragged point in screen coordinates and
 * reports each new position to a drag listener. onDown records the first touch and hides the
 * ripple. After layout, it places the ripple against the given screen location and starts the
 * ripple animation 350 ms later. updateOffset and onAnimationUpdate then move the current point.
 * The two animation-point getters give the current and first points, and detaching cancels the
 * pending ripple start and stops a running ripple.
 */
package com.valratra.im.uikit.internal.widget.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.widget.RippleBackground;

class GhostView extends FrameLayout {

    private final RippleBackground rippleBackground;
    private Bitmap mBitmap;
    private Matrix mMatrix = new Matrix();
    private RectF mBitmapRect = new RectF();
    private float mDownRawX;
    private float mDownX;
    private float mDownY;
    private float mCurrentRawX;
    private float mCurrentRawY;
    private float mBitmapCenterX;
    private float mBitmapCenterY;
    private boolean isFlinging;

    private DragLayout.OnDragListener mOnDragListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private float mFirstRawX;
    private float mFirstRawY;

    GhostView(Context context) {
        super(context);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.rc_input_voice_ripple_view, this, true);
        rippleBackground = inflate.findViewById(R.id.rb_voice);
    }

    /**
     * location is a screen position whose x and y place the ripple; the raw, local and first
     * coordinates are all reset here so later offsets are measured from this touch.
     */
    void onDown(final MotionEvent event, int[] location) {
        mDownRawX = event.getRawX();
        mFirstRawX = mDownRawX;
        mCurrentRawX = mDownRawX;
        mFirstRawY = event.getRawY();
        mCurrentRawY = mFirstRawY;
        mDownX = event.getX();
        mDownY = event.getY();
        rippleBackground.setVisibility(INVISIBLE);
        post(() -> {
            // 根据拖拽视图在屏幕上的位置调整波纹视图的位置
            int[] dragLayoutLocation = new int[2];
            rippleBackground.getLocationOnScreen(dragLayoutLocation);
            LayoutParams layoutParams = (LayoutParams) rippleBackground.getLayoutParams();
            // Adds the ripple's screen top plus 116 dp minus the target y to the existing margin;
            // with the ripple at y 1000, 116 dp as 348 px and location y 900, the margin grows by
            // 448.
            layoutParams.bottomMargin += dragLayoutLocation[1] + ScreenUtil.dip2px(116.0F) - location[1];
            rippleBackground.setLayoutParams(layoutParams);
            rippleBackground.setX(location[0] - ScreenUtil.dip2px(116.0F));
            // 延迟350ms,再播放Ripple 动画
            mainHandler.postDelayed(startRippleAnimation,350);
        });
        notifyDragListener();
    }

    void updateOffset(float offsetX, float offsetY) {
        // During a fling the stored center and down point follow the bitmap's current position;
        // the current point is then moved as far as the touch moved from its down point in the
        // drag layout, and the listener is notified.
        if (isFlinging) {
            mBitmapCenterX = mBitmapRect.centerX();
            mBitmapCenterY = mBitmapRect.centerY();
            mDownRawX = mCurrentRawX;
        }
        // With down raw x 500, down local x 40 and offset 100, the current x becomes 560; y always
        // starts from the first raw y.
        mCurrentRawX = mDownRawX + offsetX - mDownX;
        mCurrentRawY = mFirstRawY + offsetY - mDownY;
        notifyDragListener();
    }

    void onAnimationUpdate(PointF pointF) {
        if (mBitmap == null) {
            return;
        }
        // The animated point replaces the current point directly, unlike updateOffset, which
        // derives it from offsets.
        mCurrentRawX = pointF.x;
        mCurrentRawY = pointF.y;
        invalidate();
        notifyDragListener();
    }

    void setOnDragListener(DragLayout.OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    PointF getAnimationStartPoint() {
        return new PointF(mCurrentRawX, mCurrentRawY);
    }

    /**
     * Paired with getAnimationStartPoint, this lets an animation run from where the point is now
     * back to the first touch.
     */
    PointF getAnimationEndPoint() {
        // 即 onDown时的位置
        return new PointF(mFirstRawX, mFirstRawY);
    }

    private void notifyDragListener() {
        if (mOnDragListener != null) {
            mOnDragListener.onUpdate(mCurrentRawX, mCurrentRawY);
        }
    }

    /**
     * Kept as a single field so that release can remove the same instance that onDown posted.
     */
    private final Runnable startRippleAnimation = new Runnable() {
        @Override
        public void run() {
            if (rippleBackground != null) {
                rippleBackground.setVisibility(VISIBLE);
                rippleBackground.startRippleAnimation();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Removing the callback first stops a delayed start from showing the ripple after detach.
     */
    private void release(){
        mainHandler.removeCallbacks(startRippleAnimation);
        if (rippleBackground != null && rippleBackground.isRippleAnimationRunning()) {
            rippleBackground.stopRippleAnimation();
        }
        mBitmap = null;
        mMatrix = null;
        mBitmapRect = null;
    }
}
