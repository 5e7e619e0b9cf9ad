/*
 * Adapts a ChooseImageAndVideoLayout.ItemTouchHelperAdapter to the
 * IndustrialBeltBaseChooseImageAndVideoLayout.ItemTouchHelperAdapter that the base callback takes.
 * It does this with an anonymous wrapper that passes each call straight through with the same
 * arguments.
 */
package com.ellatia.common.ui.widgets;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-only callback that forwards moves and state changes to the adapter; swiping is disabled.
 * The callback is IndustrialBeltBaseTouchHelperCallback's, fed by ChooseImageAndVideoLayout's adapter.
 */
public class SimpleItemTouchHelperCallback extends IndustrialBeltBaseTouchHelperCallback {

    public SimpleItemTouchHelperCallback(ChooseImageAndVideoLayout.ItemTouchHelperAdapter adapter) {
        // The wrapper adds no logic, so drag order and selection handling live entirely in the
        // given adapter, and that adapter must not be null when a call arrives.
        super(new IndustrialBeltBaseChooseImageAndVideoLayout.ItemTouchHelperAdapter() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                adapter.onItemMove(fromPosition, toPosition);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                adapter.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                adapter.clearView(recyclerView, viewHolder);
            }
        });
    }
}
