/*
 * An ImageView that, once it has a drawable, replaces its measured height with a fixed multiple of
 * its measured width.
 */
package com.ellatia.buyer.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DynamicHeightImageView extends AppCompatImageView {

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Height is width / 0.67647, truncated; for example, a width of 340 gives 502. Without
            // a drawable, the superclass measurement is kept.
            float rate = 0.67647f;
            int newHeight = (int) (width / rate);
            setMeasuredDimension(width, newHeight);
        }
    }
}
