/*
 * Each call builds a new LinearSmoothScroller with its vertical and horizontal snap preferences
 * both set to the given value, points it at the position and hands it to the layout manager to
 * run. Layout managers that are not linear, and negative positions, are ignored without scrolling.
 */
package com.valratra.im.uikit.internal.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll helpers for recycler views.
 */
public class RecyclerViewScrollUtil {

    private RecyclerViewScrollUtil() {
    }

    /**
     * Smoothly scrolls so the item at position ends at the given edge: -1 the top (start), 1 the
     * bottom (end), 0 wherever it is first fully seen.
     */
    public static void smoothScrollToPosition(RecyclerView recyclerView, int snapPreference, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too.
        if (!(layoutManager instanceof LinearLayoutManager) || position < 0) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Matches LinearSmoothScroller's SNAP_TO_START (-1), SNAP_TO_END (1) and
                // SNAP_TO_ANY (0).
                return snapPreference;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return snapPreference;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
