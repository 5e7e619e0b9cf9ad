package com.valratra.im.uikit.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 用于UIKit中对接会话页面回调事件处理
 * @param <T>
 */
public interface MsgAction<T> {

    /**
     * 显示名称
     * @param context
     * @return
     */
    @NonNull
    String obtainTitle(Context context);

    /**
     * 显示图片
     * @param context
     * @return
     */
    @NonNull
    Drawable obtainDrawable(Context context);

    /**
     * 对数据分类时处理 - 可选实现
     * 返回false则不在对应的数据列表中显示
     * @param data
     * @return
     */
    default boolean filter(T data){
        // By default every item passes the filter.
        return true;
    }

    /**
     * 点击时处理 - 可选实现
     * @param data
     */
    default void onClick(View view, T data){};
}
