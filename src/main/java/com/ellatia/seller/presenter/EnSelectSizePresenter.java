/*
 * Presenter for the size selection screen; it adds no behaviour or setup beyond the base
 * presenter.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.BasePresenter;

public class EnSelectSizePresenter extends BasePresenter<EnSelectSizeContract.View> implements EnSelectSizeContract.Presenter {

    public EnSelectSizePresenter() {

    }
}
