/*
 * getItemOffsets makes room after each item and onDraw fills that room. Both skip the last item
 * and views with no adapter position. isVertical works out the axis again on every call, so a
 * change of orientation takes effect on the next pass.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a divider of the given colour and size after each item of a list but the last; in a
 * vertical list it can stop short of the sides (paddingLeft, paddingRight).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mPaddingLeft;
    private final int mPaddingRight;

    /**
     * With this constructor, a vertical divider runs the parent's full width inside its padding.
     */
    public DividerItemDecoration(Context context, int color, int size) {
        this(context, color, size, 0, 0);
    }

    public DividerItemDecoration(Context context, int color, int size, int paddingLeft, int paddingRight) {
        mPaint.setColor(color);
        mSize = size;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Anything that is not a LinearLayoutManager is treated as vertical. GridLayoutManager
        // extends LinearLayoutManager, so it follows its own orientation.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get the gap and position 4 gets none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is transparent, so only the spacing remains.
        if (mPaint.getColor() == 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            if (vertical) {
                int top = child.getBottom();
                // Vertical dividers span the parent inside its padding, narrowed further by
                // mPaddingLeft and mPaddingRight. Horizontal ones ignore those paddings and match
                // the child's height.
                c.drawRect(parent.getPaddingLeft() + mPaddingLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - mPaddingRight, top + mSize, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
