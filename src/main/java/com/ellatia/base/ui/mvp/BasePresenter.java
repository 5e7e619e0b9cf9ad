/*
 * Keeps the page given to attachView in mView until detachView clears it; subclasses check for
 * null before calling back.
 */
package com.ellatia.base.ui.mvp;

/**
 * Description : Presenter 基类；mView 在页面销毁后为 null
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
