/*
 * Contract for row templates: isItemViewType tells whether a provider claims an item, and the
 * claiming provider creates and binds its holder.
 */
package com.valratra.im.uikit.interfaces;

import android.view.ViewGroup;

import com.valratra.im.uikit.base.BaseViewHolder;

import java.util.List;

/**
 * 列表 item 的视图提供者
 */
public interface IViewProvider<T> {

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Binding receives the whole list and the item's position as well as the item, plus a listener
     * for row events.
     */
    void bindViewHolder(BaseViewHolder holder, T item, int position, List<T> list, IViewProviderListener<T> listener);

    /**
     * 是否由该提供者展示
     */
    boolean isItemViewType(T item);
}
