/*
 * Callback that receives the new data whenever it changes.
 */
package com.valratra.im.uikit.interfaces;

/**
 * 数据变化监听
 */
public interface OnDataChangeListener<T> {

    void onDataChange(T data);
}
