/*
 * RecyclerView adapter backed by one list, with one layout per view type. onCreateViewHolder
 * inflates the layout at index viewType. onBindViewHolder passes the holder, item and position to
 * the subclass's convert. The constructors chain down to the varargs one and copy any starting
 * list. set reports one changed row; removals and bulk changes redraw everything.
 */
package com.ellatia.base.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : RecyclerView 通用适配器
 * <p>
 * Each row is inflated from the layout at its view type's index (0 unless getItemViewType says
 * otherwise) and bound through convert with getItem(position).
 */
public abstract class QuickRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context mContext;
    protected final Resources mResources;
    protected final LayoutInflater mInflater;
    protected final List<T> mData = new ArrayList<>();
    /**
     * Indexed by view type, so every value getItemViewType returns must lie in 0..length-1, and
     * the default type 0 needs at least one layout.
     */
    private final int[] mLayoutResIds;

    public QuickRecyclerAdapter(Context context, int... layoutResIds) {
        mContext = context;
        mResources = context.getResources();
        mInflater = LayoutInflater.from(context);
        mLayoutResIds = layoutResIds;
    }

    /**
     * Starts with a copy of the list's items (none when it is null).
     */
    public QuickRecyclerAdapter(Context context, List<T> data, int[] layoutResIds) {
        this(context, layoutResIds);
        if (data != null) {
            mData.addAll(data);
        }
    }

    public QuickRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        // Wraps the single layout as type 0, which matches the default getItemViewType.
        this(context, data, new int[]{layoutResId});
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutResIds[viewType], parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void set(int position, T item) {
        // A position outside the list throws IndexOutOfBoundsException before any notify.
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void remove(int position) {
        mData.remove(position);
        // A full redraw rather than notifyItemRemoved, so no removal animation runs.
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // indexOf matches by equals, so only the first equal item goes. For example, removing a
        // from [a, b, a] drops index 0 and leaves [b, a].
        int position = mData.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    /**
     * Replaces every row with the list's items; null empties the list.
     */
    public void replaceAll(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the list's items after the current rows.
     */
    public void addAll(List<T> data) {
        // A null or empty list returns without a notify, unlike replaceAll, which always notifies.
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
