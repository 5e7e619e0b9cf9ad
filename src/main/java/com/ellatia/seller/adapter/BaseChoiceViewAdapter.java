/*
 * Turns a RecyclerView list into a single- or multi-choice picker that tracks selected adapter
 * positions. Each ViewHolder listens for clicks on its root view and hands itself to
 * onItemHolderClick. That method updates selectedIndexs, redraws every row through
 * notifyDataSetChanged and then tells the optional OnItemClickListener. Subclasses bind rows and
 * can read selectedIndexs to draw the checked state, while setSelectIndex and clearSelectedIndexs
 * change the selection from code.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChoiceViewAdapter<T> extends BaseViewAdapter<T, BaseChoiceViewAdapter.ViewHolder> {
    protected OnItemClickListener onItemClickLitener;
    /**
     * Holds adapter positions, not items, so entries point at different data after rows are
     * inserted or removed.
     */
    protected List<Integer> selectedIndexs = new ArrayList<>();
    protected boolean cancleSelect = true;
    protected Context context;
    protected boolean multiChoice;

    public BaseChoiceViewAdapter(Context context, int layoutId, List<T> dataList, boolean multiChoice) {
        super(layoutId, dataList);
        this.context = context;
        this.multiChoice = multiChoice;
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView, this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public List<Integer> getSelectedIndexs() {
        return selectedIndexs;
    }

    public void clearSelectedIndexs() {
        selectedIndexs.clear();
        notifyDataSetChanged();
    }

    public void setCancleSelect(boolean cancleSelect) {
        this.cancleSelect = cancleSelect;
    }

    public void onItemHolderClick(ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // With cancleSelect on, clicking a selected row deselects it. Otherwise single-choice mode
        // first clears the list: with selection [2], a click on 5 gives [5], while multi-choice
        // gives [2, 5].
        if (cancleSelect && selectedIndexs.contains(position)) {
            // The cast picks remove(Object), so it removes the value rather than the element at
            // that index.
            selectedIndexs.remove((Integer) position);
        } else {
            if (!multiChoice) {
                selectedIndexs.clear();
            }
            selectedIndexs.add(position);
        }
        notifyDataSetChanged();
        if (onItemClickLitener != null) {
            onItemClickLitener.onItemClick(this, viewHolder.getConvertView(), position);
        }
    }

    public void setSelectIndex(int position) {
        // Unlike a click, this never deselects.
        if (!multiChoice) {
            selectedIndexs.clear();
        }
        selectedIndexs.add(position);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Caches findViewById results by view id, so each lookup runs once per holder.
         */
        private final SparseArray<View> sparseArray = new SparseArray<>();
        private final View rootView;
        private BaseChoiceViewAdapter adapter;

        public ViewHolder(View convertView, BaseChoiceViewAdapter adapter) {
            super(convertView);
            this.rootView = convertView;
            this.adapter = adapter;
            rootView.setOnClickListener(this);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            View v = sparseArray.get(viewId);
            if (v == null) {
                v = rootView.findViewById(viewId);
                sparseArray.put(viewId, v);
            }
            return (T) v;
        }

        public View getConvertView() {
            return rootView;
        }

        @Override
        public void onClick(View v) {
            adapter.onItemHolderClick(this);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(BaseChoiceViewAdapter adapter, View view, int position);
    }
}
