package com.ellatia.common.ui.widgets;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-only callback that forwards moves and state changes to the adapter; swiping is disabled.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ChooseImageAndVideoLayout.ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ChooseImageAndVideoLayout.ItemTouchHelperAdapter adapter) {
        this.mAdapter = adapter;
    }

    //设置是否可以拖拽
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        //getLayoutManager是判断是GridLayoutManager 还是LinearLayoutManager
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grid items may be dragged in all four directions, list items only up and down.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        //不执行滑动
        int swipeFlags = 0;
        //设置移动的方向
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    //拖拽控制交换
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Always reports the move as done, even when the adapter refuses it, so the dragged view
        // can still pass over blocked positions.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * 滑动回调
     *
     * @param viewHolder ViewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Lets the adapter reset its state before the base class resets the view.
        mAdapter.clearView(recyclerView, viewHolder);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        mAdapter.onSelectedChanged(viewHolder, actionState);
        super.onSelectedChanged(viewHolder, actionState);
    }

    //重写拖拽不可用
    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging is started only by startDrag calls, never by the helper's own long-press
        // detection.
        return false;
    }

    //重写滑动不可用
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
