/*
 * getItemOffsets reserves the gaps around each cell from its position and the span count. onDraw
 * paints the gap to the right of and below every visible child. The Builder resolves the colour
 * resource with ContextCompat and passes colour and size to the private constructor.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: size pixels between columns and between rows, drawn in the given
 * colour. Made by its Builder.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    private DividerGridItemDecoration(int color, int size) {
        mPaint.setColor(color);
        mSize = size;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as a single column, so each item gets only a top gap.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = spanCount(parent);
        // The column comes from the position alone, which holds when every item spans one column.
        int column = position % spans;
        // Each column gives up the same share of the gaps, so the cells stay equally wide.
        outRect.left = column * mSize / spans;
        // Example: size 30 with 3 spans. Column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each cell loses 20, and neighbouring sides add up to 30.
        outRect.right = mSize - (column + 1) * mSize / spans;
        // Every row except the first gets a top gap, so no gap sits above the grid.
        outRect.top = position >= spans ? mSize : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is fully transparent, so painting is skipped. It is also the colour when the
        // Builder's color was never called.
        if (mPaint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Two rectangles per child: one to its right reaching down into the row gap, and one
            // under it.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mColor;
        private int mSize;

        public Builder(Context context) {
            mContext = context;
        }

        /** The divider colour, as a colour resource. */
        public Builder color(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        /**
         * Taken in pixels and used as is.
         */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public DividerGridItemDecoration build() {
            return new DividerGridItemDecoration(mColor, mSize);
        }
    }
}
