/*
 * Holds one anchor point and a string. encode adds the string to the base command, decodeExtra
 * reads it back, and draw writes one row for each newline.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Text whose first line's top left is its one point; its size is the text size. The command form
 * adds "|text" after the id.
 */
public class CText extends CDrawable {
    private String text = "";

    @Override
    public int getDrawType() {
        return 5;
    }

    @Override
    protected int maxPoints() {
        return 1;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String encode() {
        String base = super.encode();
        // An empty text or a missing point gives no command, so an empty label is never sent.
        return base == null || text.isEmpty() ? null : base + "|" + text;
    }

    @Override
    protected void decodeExtra(String extra) {
        text = extra;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getPointCount() < 1 || text.isEmpty()) return;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(size);
        // ascent is negative, so subtracting it moves the first baseline down by the font's ascent
        // and makes the point the top of the text.
        float y = points[1] - paint.ascent();
        for (String line : text.split("\n")) {
            canvas.drawText(line, points[0], y, paint);
            // Each further line goes one font spacing lower.
            y += paint.getFontSpacing();
        }
    }
}
