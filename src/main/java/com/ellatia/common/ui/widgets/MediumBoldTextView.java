/*
 * A TextView that draws its glyphs filled and stroked to make the text look bolder than regular
 * weight. The stroke width can be changed at runtime, and the paint is set up again just before
 * each draw.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {
    /**
     * Stroke width in pixels added around each glyph outline; 1.0 gives a slight thickening.
     */
    private float mTextPaintStrokeWidth = 1.0f;
    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MediumBoldTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setTextPaintStrokeWidth(float strokeWidth) {
        mTextPaintStrokeWidth = strokeWidth;
        // Redraws so that onDraw applies the new width.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Applied on each draw because the paint is shared with the base TextView and may be reset
        // elsewhere.
        paint.setStrokeWidth(mTextPaintStrokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
