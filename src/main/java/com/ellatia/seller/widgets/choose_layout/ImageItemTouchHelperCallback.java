/*
 * Adapts ItemTouchHelper to ChooseLayout's adapter: it allows only dragging, never swiping, and
 * passes move, select and clear events on through the ItemTouchHelperAdapter interface. The
 * movement directions depend on the layout manager. Drag is never started by a long press here;
 * the adapter calls startDrag itself, which keeps the add cell from being dragged.
 */
package com.ellatia.seller.widgets.choose_layout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ImageItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private ChooseLayout.ItemTouchHelperAdapter mAdapter;

    public ImageItemTouchHelperCallback(ChooseLayout.ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 是否处理滑动事件 以及拖拽和滑动的方向
     * 如果是列表类型的RecyclerView的只存在 UP 和 DOWN，如果是网格类型则有 UP 和 DOWN 以及 LEFT 和 RIGHT
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid cells can move in all four directions, while other layout managers allow only
        // vertical moves; the swipe flags are always 0.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    /**
     * 当Item被拖拽的时候被回调
     *
     * @param recyclerView  recyclerView
     * @param source        老的Item
     * @param target        新的Item
     * @return boolean
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Passes adapter positions along and always reports the move as done, even when the
        // adapter ignores a move that involves the add cell.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * 当Item滑动的时候被回调
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 当拖拽完成的时候回调
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The adapter restores the cell's scale and its delete buttons before the base class
        // finishes its own cleanup of the view.
        mAdapter.clearView(recyclerView, viewHolder);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        mAdapter.onSelectedChanged(viewHolder, actionState);
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;//false:禁止滑动删除
    }

    /**
     * 是否允许拖拽,由各个Item的点击事件处理
     *
     * @return false
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, ItemTouchHelper starts no drag on its own; only the explicit startDrag
        // call from the image's long-click listener does.
        return false;
    }
}
