package com.valratra.im.uikit.interfaces;

import android.view.View;

/**
 * ViewProvider中与View事件交互监听
 * @param <T>
 */
public interface IViewProviderListener<T> {

    /**
     * 点击监听
     * @param viewType      待定参数 - 目前扩展用
     * @param v
     * @param position
     * @param data
     */
    void onViewClick(int viewType, View v, int position, T data);

    /**
     * 长按监听
     * @param viewType      待定参数 - 目前扩展用
     * @param v
     * @param position
     * @param data
     */
    boolean onViewLongClick(int viewType,View v, int position, T data);
}
