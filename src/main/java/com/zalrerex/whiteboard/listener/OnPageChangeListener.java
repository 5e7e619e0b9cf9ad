/*
 * One callback that carries the shown index and the page count together.
 */
package com.zalrerex.whiteboard.listener;

/**
 * Told when the shown page, or the number of pages, changes; page is the index of the shown page
 * (-1 with none).
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int totalPage);
}
