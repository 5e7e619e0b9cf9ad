/*
 * An immutable width and height in pixels; toString gives them as, for example, 640x480.
 */
package com.zalrerex.livestreaming.model;

/**
 * A video size in pixels.
 */
public class Size {
    private final int width;
    private final int height;

    /**
     * There is no check, so zero or negative values are kept as given.
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
