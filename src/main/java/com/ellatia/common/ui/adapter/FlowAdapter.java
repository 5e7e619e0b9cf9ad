/*
 * Owns the item list and at most one change listener, and reports every data change to that
 * listener. Subclasses supply both view steps per item, while the base class only stores data and
 * signals changes.
 */
package com.ellatia.common.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a FlowListView: getView makes an item's view, initView fills it. Changing
 * the data (setNewData, notifyDataChanged) rebuilds the list's views.
 */
public abstract class FlowAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * The list object is final and never replaced. getData hands it out directly, so edits made
     * through it are seen only after notifyDataChanged.
     */
    private final List<T> mData = new ArrayList<>();
    private OnDataChangedListener mListener;

    public abstract View getView(ViewGroup parent, T item, int position);

    public abstract void initView(View view, T item, int position);

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Copies the given items, so later changes to the caller's list do not reach the adapter. Null
     * simply empties it. The listener is told in both cases.
     */
    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mListener != null) {
            mListener.onChanged();
        }
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops notifications.
     */
    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }
}
