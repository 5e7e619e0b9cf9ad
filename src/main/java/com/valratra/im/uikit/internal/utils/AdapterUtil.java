/*
 * Static helpers an adapter calls so chosen items span a whole row: one wraps a grid layout
 * manager's span lookup around a callback, the other marks a staggered-grid item as full span. Any
 * other layout manager or layout params are left untouched, so both are safe to call regardless of
 * the manager in use.
 */
package com.valratra.im.uikit.internal.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Span helpers for adapters shown in grids.
 */
public class AdapterUtil {

    /**
     * Works out an item's span size for a grid.
     */
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    private AdapterUtil() {
    }

    /**
     * With a grid layout manager, its span sizes come from the callback, which gets the old
     * lookup to fall back on.
     */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, SpanSizeCallback callback) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The current lookup is captured before being replaced so the callback can fall back
            // to it; calling this twice makes the second callback's fallback the first wrapper.
            GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The callback receives the manager so it can answer with getSpanCount(), e.g.
                    // 3 in a three-column grid, for an item meant to fill the row.
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
        }
    }

    /**
     * In a staggered grid, the holder's item takes the full width.
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        // A view not yet given layout params, or holding grid or linear params, fails this check
        // and is left as it is.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }
}
