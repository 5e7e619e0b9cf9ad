/*
 * Caps how tall the linear layout manager measures its RecyclerView. A positive maxHeight replaces
 * the parent's height spec with AT_MOST, so the list wraps its rows but never exceeds the cap.
 */
package com.valratra.im.uikit.internal.ui.popup.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.valratra.im.uikit.internal.widget.FixedLinearLayoutManager;

public class MaxHeightLinearLayoutManager extends FixedLinearLayoutManager {
    private int maxHeight = 0;

    public MaxHeightLinearLayoutManager(Context context, int height) {
        super(context);
        maxHeight = height;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // Zero or less passes hSpec through unchanged; otherwise even an EXACTLY spec from the
        // parent is discarded.
        super.setMeasuredDimension(
            childrenBounds,
            wSpec,
            maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : hSpec);
    }
}
