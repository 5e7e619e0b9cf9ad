package com.valratra.im.uikit.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 输入区域操作按钮
 */
public interface InputAction {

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
