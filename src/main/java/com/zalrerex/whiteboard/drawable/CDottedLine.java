/*
 * Keeps CLine's two-point limit and draws through a dash effect set on the shared paint.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * A dashed straight line; dashes and gaps are three stroke widths long.
 */
public class CDottedLine extends CLine {

    @Override
    public int getDrawType() {
        return 6;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getPointCount() < 2) return;
        strokePaint(paint);
        // Each dash is three stroke widths but at least 6 pixels: size 1 gives 6, size 5 gives 15.
        float dash = Math.max(size * 3, 6);
        // The effect stays on the paint, but strokePaint's reset clears it for the next shape.
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        canvas.drawLine(points[0], points[1], points[2], points[3], paint);
    }
}
