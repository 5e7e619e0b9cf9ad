/*
 * A RecyclerView adapter that keeps its own list of items and passes view creation and binding to
 * providers chosen by a ProviderManager. The manager gives each item a view type, and
 * onCreateViewHolder turns that type back into a provider. onBindViewHolder asks the manager
 * again, this time by item, then binds the holder and sets item click and long-click listeners.
 * setDataCollection, add and remove change only the list, so callers must notify the adapter
 * themselves.
 */
package com.valratra.im.uikit.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.base.provider.ProviderManager;
import com.valratra.im.uikit.interfaces.IViewProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.interfaces.OnItemClickListener;
import com.valratra.im.uikit.interfaces.OnItemLongClickListener;
import com.valratra.im.uikit.internal.utils.AdapterUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Passed to every bindViewHolder call; it stays null when the default constructor is used.
     */
    protected IViewProviderListener<T> mViewProviderListener;
    /**
     * The same list instance is kept for the adapter's whole lifetime, and getData returns it
     * directly, so outside edits change what is shown.
     */
    protected final List<T> mDataList = new ArrayList<>();
    protected ProviderManager<T> mProviderManager;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;


    public BaseAdapter() {
        mProviderManager = new ProviderManager<>();
    }

    /**
     * The passed manager replaces the one created just above, so a null argument leaves the field
     * null and getItemViewType then throws.
     */
    public BaseAdapter(IViewProviderListener<T> iViewProviderListener, ProviderManager<T> providerManager) {
        mProviderManager = new ProviderManager<>();
        this.mViewProviderListener = iViewProviderListener;
        this.mProviderManager = providerManager;
    }

    @Override
    public int getItemViewType(int position) {
        if (mProviderManager == null) {
            throw new IllegalArgumentException("adapter did not set providerManager");
        }
        return mProviderManager.getItemViewType(mDataList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mProviderManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // The provider is looked up by item here, not by the viewType given to onCreateViewHolder,
        // so the manager must map an item to the same provider both ways.
        IViewProvider<T> tProvider = mProviderManager.getProvider(mDataList.get(position));
        tProvider.bindViewHolder(holder, mDataList.get(position), position, mDataList, mViewProviderListener);
        // The listener fields are read at click time, so listeners set after binding still apply.
        // The position is read from the holder at click time.
        holder.itemView.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            // NO_POSITION is skipped, so a click on a holder whose item is no longer in the
            // adapter does nothing.
            if (mOnItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(holder.itemView, currentPosition, mDataList.get(currentPosition));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (mOnItemLongClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                return mOnItemLongClickListener.onItemLongClick(holder.itemView, currentPosition, mDataList.get(currentPosition));
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public void setDataCollection(List<T> dataCollection) {
        // A null collection is ignored and the current items stay. Otherwise the elements are
        // copied into the adapter's own list, so later changes to the argument list do not reach
        // the adapter.
        if (dataCollection != null) {
            mDataList.clear();
            mDataList.addAll(dataCollection);
        }
    }

    public void add(T t) {
        mDataList.add(t);
    }

    public void remove(T t) {
        // Only the first equal element is removed, and an absent item leaves the list unchanged.
        mDataList.remove(t);
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    public void setItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    private void checkViewParent(View viewCaptionBar) {
        if (viewCaptionBar.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) viewCaptionBar.getParent();
            viewGroup.removeView(viewCaptionBar);
        }
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        AdapterUtil.onAttachedToRecyclerView(recyclerView, (layoutManager, baseSpanSizeLookup, spanCount) -> {
            // With no data, the span size equals the layout's span count, for example 3 on a
            // three-column grid, so the item fills the row. With data, it defers to
            // baseSpanSizeLookup, or falls back to a single span when there is none.
            if (mDataList.size() == 0) {
                return layoutManager.getSpanCount();
            } else if (baseSpanSizeLookup != null) {
                return baseSpanSizeLookup.getSpanSize(spanCount);
            } else {
                return 1;
            }
        });

    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // The holder is made full span only while the list is empty; holders attached when there
        // is data keep their normal span.
        if (mDataList.isEmpty()) {
            AdapterUtil.setFullSpan(holder);
        }
    }

}
