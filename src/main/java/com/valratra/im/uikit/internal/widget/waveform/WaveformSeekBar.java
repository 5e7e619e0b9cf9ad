/*
 * Draws one vertical bar per sample, centred on the view's middle line, each as tall as its
 * sample's share of the maximum. Every setter stores its value and invalidates, so onDraw
 * recomputes the whole picture from the fields each time.
 */
package com.valratra.im.uikit.internal.widget.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The waveform of a voice message: one bar per sample, the played part in the progress colour.
 */
public class WaveformSeekBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mSample = new int[0];
    private int mMaxValue = 100;
    private float mProgress;
    private int mWaveProgressColor = 0xFF0099FF;
    private int mWaveBackgroundColor = 0xFFCCCCCC;

    public WaveformSeekBar(Context context) {
        super(context);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSample(int[] sample) {
        // The array is kept, not copied, so changes made to it later show on the next redraw.
        mSample = sample == null ? new int[0] : sample;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        // Kept at 1 or more, so onDraw never divides by zero.
        mMaxValue = Math.max(maxValue, 1);
        invalidate();
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public void setWaveProgressColor(int color) {
        mWaveProgressColor = color;
        invalidate();
    }

    public void setWaveBackgroundColor(int color) {
        mWaveBackgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSample.length == 0) {
            return;
        }
        // Each sample gets an equal slot, and its bar fills 60% of the slot. Example: a view 300
        // px wide with 30 samples gives slots of 10 px; progress 50 puts playedX at 150 and
        // colours bars 0 to 14.
        float step = getWidth() / (float) mSample.length;
        float playedX = getWidth() * mProgress / 100f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mSample.length; i++) {
            float x = i * step;
            // Samples above the maximum are clipped to full height. The 1 px floor keeps a zero or
            // negative sample visible as a thin line. Example: height 40, max 100 and sample 50
            // give a half of 10, so the bar runs from y 10 to y 30.
            float half = Math.max(1, getHeight() / 2f * Math.min(mSample[i], mMaxValue) / mMaxValue);
            mPaint.setColor(x < playedX ? mWaveProgressColor : mWaveBackgroundColor);
            canvas.drawRect(x, centerY - half, x + step * 0.6f, centerY + half, mPaint);
        }
    }
}
