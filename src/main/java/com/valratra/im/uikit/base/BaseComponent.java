/*
 * Base for views that build their content in a subclass hook. The returned view fills the
 * component, and a null result leaves it empty.
 */
package com.valratra.im.uikit.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A page component: a FrameLayout that builds its own content through onCreateView when it is
 * constructed (from code or from a layout) and holds it as its only child.
 */
public abstract class BaseComponent extends FrameLayout {

    public BaseComponent(Context context) {
        this(context, null);
    }

    public BaseComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs during the base constructor, before the subclass's own field initializers and
        // constructor body, so onCreateView must not depend on them.
        View view = onCreateView(context, LayoutInflater.from(context), this, attrs);
        if (view != null) {
            // Match-parent size makes the content fill the component.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 创建组件的视图
     *
     * @param context   上下文
     * @param inflater  LayoutInflater
     * @param container 组件自身, 只用于生成布局参数
     * @param attrs     属性集
     * @return 组件内容视图
     */
    public abstract View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs);
}
