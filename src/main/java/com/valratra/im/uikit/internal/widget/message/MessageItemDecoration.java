/*
 * Adds 8dp above every message row and, when enabled, 8dp below the last row of the adapter.
 */
package com.valratra.im.uikit.internal.widget.message;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.internal.utils.ScreenUtil;

/**
 * Space between message rows, and with the bottom space after the last row when asked for.
 */
public class MessageItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean isShowBottomSpace;

    public MessageItemDecoration(boolean isShowBottomSpace) {
        this.isShowBottomSpace = isShowBottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed can give NO_POSITION (-1), which never matches the last index.
        int position = parent.getChildAdapterPosition(view);
        // Every row, including the first, gets the top space.
        outRect.top = ScreenUtil.dip2px(8);
        // Compares with the item count of the current layout pass: with 10 items, position 9 gets
        // the bottom space.
        if (isShowBottomSpace && position == state.getItemCount() - 1) {
            outRect.bottom = ScreenUtil.dip2px(8);
        }
    }
}
