/*
 * ListView adapter that keeps its rows in one list and inflates the same layout for each. getView
 * reuses a recycled row through the BaseAdapterHelper in its tag, records the position and passes
 * the helper and item to the subclass's convert. Each mutator changes the list, then calls
 * notifyDataSetChanged so the list redraws.
 */
package com.ellatia.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : ListAdapter 通用适配器，每行用同一个布局
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * Also returned by getData; changing it directly shows nothing new until some notify call
     * runs.
     */
    protected final List<T> data = new ArrayList<>();
    private final int mLayoutResId;

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = convertView == null
                ? new BaseAdapterHelper(LayoutInflater.from(context).inflate(mLayoutResId, parent, false))
                : (BaseAdapterHelper) convertView.getTag();
        helper.mPosition = position;
        convert(helper, getItem(position));
        return helper.getView();
    }

    /**
     * Replaces every row with the list's items; null empties the list.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // List.remove(int) takes an index; an out-of-range position throws
        // IndexOutOfBoundsException before any notify.
        data.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }
}
