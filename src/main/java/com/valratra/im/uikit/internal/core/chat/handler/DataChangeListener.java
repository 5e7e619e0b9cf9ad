/*
 * Callback that receives each new value of type T when the data changes.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

/**
 * 数据变化监听
 */
public interface DataChangeListener<T> {

    void onDataChange(T data);
}
