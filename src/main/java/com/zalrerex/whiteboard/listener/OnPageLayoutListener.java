/*
 * A single method, so a lambda can implement it.
 */
package com.zalrerex.whiteboard.listener;

/**
 * Told of the size, in view pixels, of the shown page once it is laid out (a document page can be
 * taller than the view).
 */
public interface OnPageLayoutListener {
    void onPageLayout(int width, int height);
}
