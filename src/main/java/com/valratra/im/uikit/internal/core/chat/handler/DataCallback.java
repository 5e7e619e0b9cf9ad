/*
 * Callback that receives one value of type T when an asynchronous load finishes.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

/**
 * 异步数据加载回调
 */
public interface DataCallback<T> {

    void onDataLoaded(T data);
}
