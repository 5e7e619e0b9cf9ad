/*
 * Backs a TextBanner adapter with a list. Both constructors set the context and layout inflater,
 * and the two-argument one then stores the list as given. setData swaps the list and calls
 * notifyDataChange, and getCount treats a null list as zero items.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.ellatia.common.ui.widgets.TextBanner;

import java.util.List;

/**
 * @description adapter 基类
 */
public abstract class BaseAdapter<T> extends TextBanner.Adapter {

    protected List<T> mData;
    protected LayoutInflater mInflater;
    protected Context mContext;

    public BaseAdapter(Context c, List<T> data) {
        this(c);
        mData = data;
    }

    public BaseAdapter(Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataChange();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
}
