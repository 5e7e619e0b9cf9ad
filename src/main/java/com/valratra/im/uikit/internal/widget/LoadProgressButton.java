/*
 * Draws a circular progress control in four states and routes taps by state. Idle draws a circle
 * with a vertical line and a tap calls onIdleButtonClick. Indeterminate draws a spinning quarter
 * arc and determinate draws a clockwise arc from the top; in both, a tap calls
 * onCancelButtonClick. Finish draws nothing and ignores taps.
 */
package com.valratra.im.uikit.internal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download/upload button: idle (an arrow, tap to start), indeterminate (spinning, tap to
 * cancel), determinate (an arc of the progress, tap to cancel) and finished.
 */
public class LoadProgressButton extends View {
    /**
     * Each state setter calls invalidate, so the view redraws in the new state.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_INDETERMINATE = 1;
    private static final int STATE_DETERMINATE = 2;
    private static final int STATE_FINISH = 3;
    /**
     * A 4dp stroke in a fixed color, set in the constructor.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_IDLE;
    /**
     * Held in 0 to 100 by setCurrentProgress.
     */
    private int mProgress;
    /**
     * Advanced by each indeterminate frame.
     */
    private float mStartAngle;
    /**
     * The kit's own OnClickListener type, not View.OnClickListener.
     */
    private OnClickListener mOnClickListener;

    /**
     * 点击: a tap while idle asks to start, a tap while loading asks to cancel.
     */
    public interface OnClickListener {
        void onIdleButtonClick(View view);

        void onCancelButtonClick(View view);
    }

    public LoadProgressButton(Context context) {
        this(context, null);
    }

    public LoadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF0099FF);
        // The view's only View.OnClickListener is this dispatcher; the setOnClickListener overload
        // below only swaps the target it calls.
        super.setOnClickListener(v -> {
            if (mOnClickListener == null) {
                return;
            }
            if (mState == STATE_IDLE) {
                mOnClickListener.onIdleButtonClick(v);
            } else if (mState == STATE_INDETERMINATE || mState == STATE_DETERMINATE) {
                mOnClickListener.onCancelButtonClick(v);
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setIdle() {
        setState(STATE_IDLE);
    }

    public void setIndeterminate() {
        setState(STATE_INDETERMINATE);
    }

    public void setDeterminate() {
        setState(STATE_DETERMINATE);
    }

    public void setFinish() {
        setState(STATE_FINISH);
    }

    public void setCurrentProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    private void setState(int state) {
        mState = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth();
        // Insets the bounds by the stroke width so the stroke is not clipped at the edges.
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        switch (mState) {
            case STATE_INDETERMINATE:
                // Each frame turns the 90° arc by 10° and schedules another frame in 30 ms, about
                // 1.08 s per turn. Once the state changes, no new frame is posted and the loop
                // ends.
                canvas.drawArc(mRect, mStartAngle, 90, false, mPaint);
                mStartAngle = (mStartAngle + 10) % 360;
                postInvalidateDelayed(30);
                break;
            case STATE_DETERMINATE:
                // Sweep is progress/100 of a turn from 12 o'clock: 25 gives 90°.
                canvas.drawArc(mRect, -90, 360 * mProgress / 100f, false, mPaint);
                break;
            case STATE_IDLE:
                canvas.drawOval(mRect, mPaint);
                // The vertical line is inset twice the stroke width from the top and bottom.
                canvas.drawLine(mRect.centerX(), mRect.top + inset * 2, mRect.centerX(), mRect.bottom - inset * 2, mPaint);
                break;
            default:
                break;
        }
    }
}
