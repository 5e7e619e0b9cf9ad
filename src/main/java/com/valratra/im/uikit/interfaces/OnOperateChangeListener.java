/*
 * Callback that receives data whenever an operation state changes.
 */
package com.valratra.im.uikit.interfaces;

/**
 * 操作状态变化监听
 */
public interface OnOperateChangeListener<T> {

    void onOperateChange(T data);
}
