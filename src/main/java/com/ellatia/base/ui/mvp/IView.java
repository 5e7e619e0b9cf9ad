/*
 * Progress-dialog contract. The short overloads fill in a null title, a null message and a
 * non-cancelable dialog, and all end in the three-argument method the pages implement.
 */
package com.ellatia.base.ui.mvp;

/**
 * Description : MVP 的 View，BaseActivity 和 BaseFragment 已实现加载框
 */
public interface IView {

    default void showProgressDialog() {
        showProgressDialog(null);
    }

    default void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    default void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(null, message, cancelable);
    }

    void showProgressDialog(String title, String message, boolean cancelable);

    void dismissProgressDialog();
}
