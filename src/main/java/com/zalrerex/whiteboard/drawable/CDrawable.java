/*
 * Keeps a shape's points as a flat array in view pixels, together with its colour, stroke size and
 * id. addPoint grows or edits the points as the user drags, and encode and decode turn the shape
 * into command text and back. A shape read from the room arrives in command units and needs
 * exactly one transfer to reach pixels. Subclasses set the point limit, the type number and the
 * drawing.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalrerex.common.utils.ColorUtils;
import com.zalrerex.common.utils.CommonUtils;
import com.zalrerex.whiteboard.config.WBConfig;

import java.util.Locale;

/**
 * A shape on a whiteboard page, kept in view pixels. Its command form, as the room's socket
 * commands carry it in "c", is
 * <pre>x1,y1,x2,y2,...|webColor|size|id</pre>
 * in command units (view pixels / WBConfig.cmdDrawRatio), with size the stroke width (the text
 * size for text, which adds "|text").
 */
public abstract class CDrawable {
    /** Flat x,y list of the shape's points. */
    protected float[] points = new float[0];
    protected int color = 0xFFFF0000;
    protected float size = 5;
    protected String id = "";
    private boolean isClear;

    /** The protocol's type number: 0 path, 1 line, 2 rectangle, 3 circle, 4 arrow, 5 text, 6 dotted line. */
    public abstract int getDrawType();

    /** How many points the shape holds; a further point replaces the last. */
    protected abstract int maxPoints();

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Adds a point of the user's stroke: a two-point shape takes the start and then moves its end,
     * a path keeps them all.
     */
    public void addPoint(float x, float y) {
        // For a line (maxPoints 2), the first point makes [x1,y1], the second grows the array to
        // four values, and each later point overwrites the second, so dragging moves the end; a
        // path copies the array on every point.
        int count = points.length / 2;
        if (count >= maxPoints()) {
            points[points.length - 2] = x;
            points[points.length - 1] = y;
            return;
        }
        float[] grown = new float[points.length + 2];
        System.arraycopy(points, 0, grown, 0, points.length);
        grown[points.length] = x;
        grown[points.length + 1] = y;
        points = grown;
    }

    public int getPointCount() {
        return points.length / 2;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public String getId() {
        return id;
    }

    /** Marks a drawable that came from the room: it is shown and cleared, but kept out of local undo. */
    public void setIsClear(boolean isClear) {
        this.isClear = isClear;
    }

    public boolean isClear() {
        return isClear;
    }

    /** Turns a decoded drawable's command units into view pixels. */
    public void transfer() {
        // Call this once per decoded drawable, since each call multiplies again: with ratio 1.5,
        // command x 100 becomes 150 pixels and size 4 becomes 6.
        scale(WBConfig.cmdDrawRatio);
    }

    protected void scale(float ratio) {
        for (int i = 0; i < points.length; i++) {
            points[i] *= ratio;
        }
        size *= ratio;
    }

    /** The command form, or null when the shape has too few points to be drawn. */
    public String encode() {
        // Two points are needed, or one for text, whose maxPoints is 1; a line holding only its
        // start gives null rather than half a command.
        if (points.length / 2 < Math.min(2, maxPoints())) {
            return null;
        }
        float ratio = WBConfig.cmdDrawRatio;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < points.length; i++) {
            if (i > 0) sb.append(',');
            // With ratio 2, pixel points 100,50 and 301,50 give 50,25,150.50,25.
            sb.append(number(points[i] / ratio));
        }
        sb.append('|').append(ColorUtils.android2Web(color))
                .append('|').append(number(size / ratio))
                .append('|').append(id);
        return sb.toString();
    }

    /**
     * Reads the command form (in command units; transfer turns them into pixels).
     *
     * @throws IllegalArgumentException when the text is not a command of this shape
     */
    public void decode(String info) {
        if (info == null) {
            throw new IllegalArgumentException("no drawable data");
        }
        // The limit of 5 keeps any | inside a text's last field: a|b|c|d|x|y reads as the text
        // x|y.
        String[] fields = info.split("\\|", 5);
        if (fields.length < 4) {
            throw new IllegalArgumentException("drawable data needs 4 fields: " + info);
        }
        String[] coords = fields[0].split(",");
        // Odd counts and counts outside the shape's range fail: a line needs exactly 2 points,
        // text 1, and a path 2 or more. An empty list splits to one empty string and fails as odd.
        if (coords.length % 2 != 0 || coords.length / 2 < Math.min(2, maxPoints())
                || coords.length / 2 > maxPoints()) {
            throw new IllegalArgumentException("wrong point count: " + fields[0]);
        }
        try {
            // Parsing into a new array and locals first means a bad number throws before any field
            // changes.
            float[] read = new float[coords.length];
            for (int i = 0; i < coords.length; i++) {
                read[i] = Float.parseFloat(coords[i]);
            }
            // Integer.parseInt rejects surrounding spaces, hence the trim; Float.parseFloat
            // already ignores them.
            int webColor = Integer.parseInt(fields[1].trim());
            float readSize = Float.parseFloat(fields[2]);
            points = read;
            color = CommonUtils.getAndroidColorValue(webColor);
            size = readSize;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number in: " + info, e);
        }
        id = fields[3];
        if (fields.length > 4) {
            // The base decodeExtra ignores this field, while CText keeps it as its text.
            decodeExtra(fields[4]);
        }
    }

    /** The part after the id, which only text has. */
    protected void decodeExtra(String extra) {
    }

    protected static String number(float value) {
        // Whole values print without a decimal point, others with two decimals in US format so the
        // separator is always a dot: 150f gives 150, and 150.456f gives 150.46.
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /** Sets the paint for a stroked shape in this drawable's colour and width. */
    protected void strokePaint(Paint paint) {
        // Resets first so settings left by another drawable, such as a dotted line's dash effect,
        // don't carry into this stroke.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }
}
