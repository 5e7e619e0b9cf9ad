/*
 * Callback for a clicked action together with the data it carries.
 */
package com.valratra.im.uikit.interfaces;

/**
 * Action 点击监听
 *
 * @param <T> action
 * @param <D> action 附带的数据
 */
public interface OnActionClickListener<T, D> {

    void onActionClick(T action, D data);
}
