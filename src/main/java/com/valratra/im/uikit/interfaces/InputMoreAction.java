package com.valratra.im.uikit.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 点击“+”显示相关数据
 */
public interface InputMoreAction {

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
     * 点击事件 - 可选实现
     * @param view
     */
    default void onClick(View view){};
}
