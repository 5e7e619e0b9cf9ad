/*
 * Holds a copied list of drawables and passes draw and transfer to each one in order. encode gives
 * null and decode throws, so a group is never sent or read as a single command.
 */
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Several drawables handed on together, such as those an undone clear brings back. It has no
 * command form of its own: its items are sent one by one.
 */
public class CDrawableGroup extends CDrawable {
    private final List<CDrawable> drawables;

    public CDrawableGroup(List<CDrawable> drawables) {
        // Later changes to the caller's list don't reach the group, but the drawables themselves
        // are shared.
        this.drawables = new ArrayList<>(drawables);
    }

    public List<CDrawable> getDrawablesList() {
        // Returns the group's own list, not a copy, so changing the list changes what is drawn.
        return drawables;
    }

    @Override
    public int getDrawType() {
        return -1;
    }

    @Override
    protected int maxPoints() {
        return 0;
    }

    @Override
    public String encode() {
        return null;
    }

    @Override
    public void decode(String info) {
        throw new IllegalArgumentException("a group is sent item by item");
    }

    @Override
    public void transfer() {
        for (CDrawable drawable : drawables) {
            drawable.transfer();
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        for (CDrawable drawable : drawables) {
            drawable.draw(canvas, paint);
        }
    }
}
