/*
 * Draws an axis-aligned rectangle outline between its two points, whichever way the user drags;
 * with a single point nothing is drawn.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangle outline with its two points as opposite corners.
 */
public class CRectangle extends CDrawable {

    @Override
    public int getDrawType() {
        return 2;
    }

    @Override
    protected int maxPoints() {
        return 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getPointCount() < 2) return;
        strokePaint(paint);
        // min and max put left and top first: points (90,40) and (10,70) give left 10, top 40,
        // right 90, bottom 70.
        canvas.drawRect(Math.min(points[0], points[2]), Math.min(points[1], points[3]),
                Math.max(points[0], points[2]), Math.max(points[1], points[3]), paint);
    }
}
