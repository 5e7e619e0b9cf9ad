package com.valratra.im.uikit.interfaces;

import android.view.View;

/**
 * Recyclerview Item长按监听
 *
 * @param <T>
 */
public interface OnItemLongClickListener<T> {

    /**
     * Item长按回调
     *
     * @param v
     * @param position
     * @param t
     * @return
     */
    boolean onItemLongClick(View v, int position, T t);
}
