package com.valratra.im.uikit.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A UI piece that inflates its own view from the layout given by getLayoutResId.
 */
public abstract class BaseModule {

    /**
     * 填充视图
     *
     * @param context            Context
     * @param inflater           LayoutInflater
     * @param savedInstanceState Bundle
     * @return 视图对象
     */
    public abstract View onCreateView(Context context, LayoutInflater inflater, Bundle savedInstanceState);

    /**
     * 视图ID
     *
     * @return 视图ID
     */
    protected abstract int getLayoutResId();

}
