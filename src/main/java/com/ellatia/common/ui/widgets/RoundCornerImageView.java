/*
 * Clips the image content to a rounded rectangle that is rebuilt on every draw from the current
 * size and the radii read once in the constructor. Only what super.onDraw paints is clipped.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ellatia.common.R;

/**
 * An image view clipped to a rounded rectangle: default_radius for all corners, or each corner's
 * own radius.
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Holds the eight values Path.addRoundRect expects, an x and a y radius per corner, clockwise
     * from the top-left; each pair is equal, so the corners are circular arcs.
     */
    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, defStyleAttr, 0);
        float radius = a.getDimension(R.styleable.RoundCornerImageView_default_radius, 0);
        // A corner without its own attribute falls back to default_radius, which is 0 when
        // missing; for example, a default of 8 px with right_top set to 0 squares only the
        // top-right corner.
        float[] corners = {
                a.getDimension(R.styleable.RoundCornerImageView_left_top_radius, radius),
                a.getDimension(R.styleable.RoundCornerImageView_right_top_radius, radius),
                a.getDimension(R.styleable.RoundCornerImageView_right_bottom_radius, radius),
                a.getDimension(R.styleable.RoundCornerImageView_left_bottom_radius, radius)};
        a.recycle();
        for (int i = 0; i < 4; i++) {
            mRadii[2 * i] = corners[i];
            mRadii[2 * i + 1] = corners[i];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn later on the same canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
