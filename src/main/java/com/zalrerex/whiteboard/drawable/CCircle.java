/*
 * Draws an oval in the bounding box of its two points, so the drag direction doesn't matter; with
 * a single point it draws nothing.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An ellipse outline inside the rectangle its two points span.
 */
public class CCircle extends CDrawable {

    @Override
    public int getDrawType() {
        return 3;
    }

    @Override
    protected int maxPoints() {
        return 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getPointCount() < 2) return;
        strokePaint(paint);
        // min and max order the corners: points (100,80) and (20,10) give the box from 20,10 to
        // 100,80.
        canvas.drawOval(Math.min(points[0], points[2]), Math.min(points[1], points[3]),
                Math.max(points[0], points[2]), Math.max(points[1], points[3]), paint);
    }
}
