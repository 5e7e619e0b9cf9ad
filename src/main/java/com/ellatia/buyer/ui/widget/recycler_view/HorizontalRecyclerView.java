/*
 * Lets a horizontal list sit inside a vertically scrolling parent by deciding, for each gesture,
 * whether the list or the parent handles the touches.
 */
package com.ellatia.buyer.ui.widget.recycler_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动的列表，放在纵向滚动的父布局中时，横向拖动不交给父布局处理
 */
public class HorizontalRecyclerView extends RecyclerView {

    private float mStartX, mStartY;

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Every gesture starts by blocking the parent from intercepting, so the parent
                // gets nothing until a move shows the drag is mainly vertical.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // Distances are measured from the down point for the whole gesture: a move 10 px
            // across and 30 px down releases the parent, while 30 across and 10 down keeps the
            // list in control. Once released, nothing blocks the parent again until the next down.
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical drag goes back to the parent.
                if (Math.abs(ev.getY() - mStartY) > Math.abs(ev.getX() - mStartX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }
}
