/*
 * Clips the image to a circle or a rounded rectangle, rebuilt on each draw, then strokes the same
 * path as a border. The shape, radii and border are read once from attributes, and TYPE_ROUND is
 * the default. In circle mode the smaller side sets the size, so a non-square view gets a centred
 * circle.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ellatia.common.R;

/**
 * An image view drawn as a circle (type circle) or with rounded corners (rd_radius, or each corner
 * on its own), with an optional border (rd_stroke_width, rd_stroke_color).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final int mType;
    private final float[] mRadii = new float[8];
    private final float mStrokeWidth;
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // Any type value other than TYPE_CIRCLE gets the rounded shape.
        mType = a.getInt(R.styleable.RoundImageView_type, TYPE_ROUND);
        // rd_radius wins; borderRadius is read only as its fallback, and 0 applies when both are
        // missing.
        float radius = a.getDimension(R.styleable.RoundImageView_rd_radius,
                a.getDimension(R.styleable.RoundImageView_borderRadius, 0));
        // The corners run clockwise from the top-left, the order mRadii needs.
        float[] corners = {
                a.getDimension(R.styleable.RoundImageView_rd_top_left_radius, radius),
                a.getDimension(R.styleable.RoundImageView_rd_top_right_radius, radius),
                a.getDimension(R.styleable.RoundImageView_rd_bottom_right_radius, radius),
                a.getDimension(R.styleable.RoundImageView_rd_bottom_left_radius, radius)};
        for (int i = 0; i < 4; i++) {
            mRadii[2 * i] = corners[i];
            mRadii[2 * i + 1] = corners[i];
        }
        // A width of 0 skips drawing the border entirely.
        mStrokeWidth = a.getDimension(R.styleable.RoundImageView_rd_stroke_width, 0);
        mStrokePaint.setColor(a.getColor(R.styleable.RoundImageView_rd_stroke_color, 0));
        a.recycle();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mType == TYPE_CIRCLE) {
            // The radius is half the smaller side; a 200 by 100 view gets radius 50, centred at
            // (100, 50).
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
        // The border is drawn after restore, so the clip does not apply to it; because a stroke is
        // centred on its path, only the inner half lies inside the shape.
        if (mStrokeWidth > 0) {
            canvas.drawPath(mPath, mStrokePaint);
        }
    }
}
