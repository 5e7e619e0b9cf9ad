package com.valratra.im.uikit.interfaces;

import android.view.View;

/**
 * Recyclerview Item点击监听
 *
 * @param <T>
 */
public interface OnItemClickListener<T> {

    /**
     * Item 点击回调
     *
     * @param v
     * @param position
     * @param t
     */
    void onItemClick(View v, int position, T t);
}
