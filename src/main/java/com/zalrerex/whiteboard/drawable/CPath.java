/*
 * Keeps every point it is given, since its limit is effectively unbounded, and draws them all as
 * one stroked polyline.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A free-hand stroke through all its points.
 */
public class CPath extends CDrawable {

    @Override
    public int getDrawType() {
        return 0;
    }

    @Override
    protected int maxPoints() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getPointCount() < 2) return;
        strokePaint(paint);
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        // Straight segments join each point to the next; the round joins from strokePaint keep the
        // bends smooth.
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        canvas.drawPath(path, paint);
    }
}
