/*
 * Renders a vertical wheel of strings and tracks which index sits in the middle. clamp keeps the
 * value between mMinValue and mMaxValue after every setter; the texts bound it only through the
 * two displayed-values setters and a check at draw time. A drag stores a pixel offset that onDraw
 * adds to every row. On release that offset is rounded to whole rows and clamped, and the listener
 * is told only when the value actually changed. Row height is the view height divided by
 * mShowCount, so it is only meaningful after layout.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ellatia.common.R;

/**
 * A vertical wheel of texts (the displayed values); the value is the index of the text in the
 * middle, between min and max. Dragging turns the wheel, which settles on the nearest item and
 * reports the change.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * Never null: both setters replace a null argument with an empty array.
     */
    private String[] mDisplayedValues = new String[0];
    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    /**
     * Kept at 1 or more, so itemHeight never divides by zero.
     */
    private final int mShowCount;
    private final int mTextColorNormal;
    private final int mTextColorSelected;
    private final float mTextSizeNormal;
    private final float mTextSizeSelected;
    private final boolean mShowDivider;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private OnValueChangeListener mListener;
    private float mDownY;
    /**
     * Finger travel in pixels since ACTION_DOWN, positive when dragging down; it is reset to 0 on
     * release.
     */
    private float mOffset;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
        mShowCount = Math.max(1, a.getInt(R.styleable.NumberPickerView_npv_ShowCount, 3));
        mTextColorNormal = a.getColor(R.styleable.NumberPickerView_npv_TextColorNormal, 0xFF999999);
        mTextColorSelected = a.getColor(R.styleable.NumberPickerView_npv_TextColorSelected, 0xFF333333);
        mTextSizeNormal = a.getDimension(R.styleable.NumberPickerView_npv_TextSizeNormal, sp(14));
        mTextSizeSelected = a.getDimension(R.styleable.NumberPickerView_npv_TextSizeSelected, sp(16));
        mShowDivider = a.getBoolean(R.styleable.NumberPickerView_npv_ShowDivider, true);
        mDividerPaint.setColor(a.getColor(R.styleable.NumberPickerView_npv_DividerColor, 0xFFE0E0E0));
        mDividerPaint.setStrokeWidth(a.getDimension(R.styleable.NumberPickerView_npv_DividerHeight, 1));
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public void setDisplayedValues(String[] values) {
        mDisplayedValues = values == null ? new String[0] : values;
        // Only lowers max to fit the new texts and leaves min alone; an empty array makes max 0.
        if (mMaxValue > mDisplayedValues.length - 1) {
            mMaxValue = Math.max(0, mDisplayedValues.length - 1);
        }
        mValue = clamp(mValue);
        invalidate();
    }

    /**
     * Puts new texts on the wheel, its range becoming all of them; the value stays where it is when
     * it still fits.
     */
    public void refreshByNewDisplayedValues(String[] values) {
        mDisplayedValues = values == null ? new String[0] : values;
        mMinValue = 0;
        mMaxValue = Math.max(0, mDisplayedValues.length - 1);
        // For example, a value of 7 with five new texts is clamped to 4.
        mValue = clamp(mValue);
        invalidate();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        mValue = clamp(mValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        mValue = clamp(mValue);
        invalidate();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setValue(int value) {
        mValue = clamp(value);
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    private int clamp(int value) {
        // If min exceeds max the result is always min; for example, min 5, max 3 and value 4 give
        // max(5, 3) = 5.
        return Math.max(mMinValue, Math.min(mMaxValue, value));
    }

    private float itemHeight() {
        return (float) getHeight() / mShowCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height gives each shown row 2.5 times the selected text size, so 3 rows at
        // 16sp ask for 120sp worth of pixels.
        int height = (int) (mTextSizeSelected * 2.5f * mShowCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = itemHeight();
        float centerY = getHeight() / 2f;
        // One extra row beyond each visible edge is drawn, so rows sliding in during a drag are
        // already painted; mShowCount 3 gives half 2, which draws rows value-2 to value+2.
        int half = mShowCount / 2 + 1;
        for (int i = mValue - half; i <= mValue + half; i++) {
            // Indexes outside the range or past the texts are skipped, so a max above the array's
            // length draws nothing there instead of failing.
            if (i < mMinValue || i > mMaxValue || i >= mDisplayedValues.length) continue;
            float y = centerY + (i - mValue) * item + mOffset;
            // The row within half a row of the centre gets the selected style, so the highlight
            // follows the drag rather than mValue.
            boolean selected = Math.abs(y - centerY) < item / 2;
            mPaint.setColor(selected ? mTextColorSelected : mTextColorNormal);
            mPaint.setTextSize(selected ? mTextSizeSelected : mTextSizeNormal);
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(mDisplayedValues[i], getWidth() / 2f, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        if (mShowDivider) {
            canvas.drawLine(0, centerY - item / 2, getWidth(), centerY - item / 2, mDividerPaint);
            canvas.drawLine(0, centerY + item / 2, getWidth(), centerY + item / 2, mDividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // Stops parents such as a scrolling container from taking the gesture once it
                // starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down point each time, not added up move by move.
                mOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up, which gives a negative offset, raises the value; with a row height
                // of 50 and an offset of -80, round(1.6) gives 2 steps forward.
                int steps = Math.round(-mOffset / itemHeight());
                // A release with under 10 px of travel counts as a tap; ACTION_CANCEL never does.
                if (steps == 0 && event.getAction() == MotionEvent.ACTION_UP && Math.abs(mOffset) < 10) {
                    // A tap above or below the middle turns the wheel by one item.
                    float centerY = getHeight() / 2f;
                    if (event.getY() < centerY - itemHeight() / 2) steps = -1;
                    else if (event.getY() > centerY + itemHeight() / 2) steps = 1;
                }
                // The offset is cleared before the new value is applied, so the next draw shows
                // the settled wheel; steps past min or max simply stop at the end.
                mOffset = 0;
                int old = mValue;
                mValue = clamp(mValue + steps);
                invalidate();
                if (old != mValue && mListener != null) {
                    mListener.onValueChange(this, old, mValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
