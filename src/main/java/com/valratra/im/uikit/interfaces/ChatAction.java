package com.valratra.im.uikit.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * 用于UIKit中对接会话页面回调事件处理
 *
 * @param <T>
 */
public interface ChatAction<T> {

    @NonNull
    String obtainTitle(@NonNull Context context, @NonNull T data);

    @NonNull
    Drawable obtainDrawable(@NonNull Context context, T data);

    /**
     * 对数据分类时处理 - 可选实现
     * 返回false则不在对应的数据列表中显示
     *
     * @param data
     * @return
     */
    default boolean filter(T data) {
        // By default every item is shown. Return false to hide it from the list.
        return true;
    }

    /**
     * 点击时处理 - 可选实现
     *
     * @param data
     */
    default void onClick(T data) {
    }

    /**
     * 标识弹框的位置控制；
     * return true: 弹框位置在位置分享点击以下；
     * return false： 弹框位置在位置分享点击的以上；
     *
     * @return
     */
    default boolean isLocationMoreWindow() {
        // The default false places the popup above the location-share entry.
        return false;
    }

}
