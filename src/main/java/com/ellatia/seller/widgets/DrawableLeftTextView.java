/*
 * TextView that draws its left compound drawable and its text as one horizontally centered group,
 * by shifting the canvas before the normal drawing.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DrawableLeftTextView extends AppCompatTextView {

    public DrawableLeftTextView(Context context) {
        super(context);
    }

    public DrawableLeftTextView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public DrawableLeftTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            // Width of the group: the text width plus the drawable's intrinsic width plus the
            // padding between them.
            float startX = (textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding);

            // Example: a 300 px wide view with 100 px of text, a 24 px drawable and 8 px padding
            // gives a 132 px group, so the canvas shifts by (300 - 132) / 2 = 84 px.
            float translateX = (getWidth() - startX) / 2;
            canvas.translate(translateX, 0);
        }
        super.onDraw(canvas);
    }
}
