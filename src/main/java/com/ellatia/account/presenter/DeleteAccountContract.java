/*
 * Empty contract pairing the delete-account View with its Presenter; neither side declares
 * methods.
 */
package com.ellatia.account.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;

public interface DeleteAccountContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<DeleteAccountContract.View> {

    }
}
