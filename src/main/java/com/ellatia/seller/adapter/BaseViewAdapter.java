/*
 * Provides a RecyclerView adapter base that keeps its own copy of the item list and inflates one
 * layout for every row. Holder creation is left to subclasses through the View-taking
 * onCreateViewHolder.
 */
package com.ellatia.seller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> dataList = new ArrayList<>();
    protected int layoutId;

    public BaseViewAdapter(int layoutId, List<T> dataList) {
        if (dataList != null) {
            // Entries are copied into the adapter's own list, so later changes to the caller's
            // list do not show until setDataList is called.
            this.dataList.addAll(dataList);
        }
        this.layoutId = layoutId;
    }

    public abstract VH onCreateViewHolder(View convertView);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // using the parent's layout params.
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(List<T> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void insert(T data) {
        this.dataList.add(data);
        notifyItemInserted(dataList.size() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
