package com.ellatia.base.ui.mvp;

/**
 * Description : MVP 的 View，BaseActivity 和 BaseFragment 已实现加载框
 */
public interface IView {

    void showProgressDialog();

    void showProgressDialog(String message);

    void showProgressDialog(String message, boolean cancelable);

    void showProgressDialog(String title, String message, boolean cancelable);

    void dismissProgressDialog();
}
