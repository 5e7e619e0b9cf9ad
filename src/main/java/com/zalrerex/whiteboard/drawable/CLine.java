/*
 * A two-point shape; CArrow and CDottedLine extend it and keep its point limit.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A straight line from its first point to its second.
 */
public class CLine extends CDrawable {

    @Override
    public int getDrawType() {
        return 1;
    }

    @Override
    protected int maxPoints() {
        return 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // With only the start point, as right after the first touch, nothing is drawn yet.
        if (getPointCount() < 2) return;
        strokePaint(paint);
        canvas.drawLine(points[0], points[1], points[2], points[3], paint);
    }
}
