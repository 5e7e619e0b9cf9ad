/*
 * Takes its two points and its stroke from CLine, then adds two short strokes back from the end
 * point to form the head.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A line with an arrow head at its second point; the head's sides are 30 degrees off the line.
 */
public class CArrow extends CLine {

    @Override
    public int getDrawType() {
        return 4;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getPointCount() < 2) return;
        super.draw(canvas, paint);
        float x2 = points[2], y2 = points[3];
        double angle = Math.atan2(y2 - points[1], x2 - points[0]);
        // The head is four stroke widths long but at least 15 pixels: size 2 gives 15, size 5
        // gives 20.
        float head = Math.max(size * 4, 15);
        for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
            canvas.drawLine(x2, y2, (float) (x2 - head * Math.cos(angle + side)),
                    (float) (y2 - head * Math.sin(angle + side)), paint);
        }
    }
}
