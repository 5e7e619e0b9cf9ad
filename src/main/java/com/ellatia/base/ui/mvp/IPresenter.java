/*
 * A page hands itself to the presenter with attachView and takes itself back with detachView.
 */
package com.ellatia.base.ui.mvp;

/**
 * Description : MVP 的 Presenter，随页面绑定和解绑 View
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();
}
