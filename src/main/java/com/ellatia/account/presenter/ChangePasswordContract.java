/*
 * Empty contract pairing the change-password View with its Presenter; neither side declares
 * methods.
 */
package com.ellatia.account.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;

public interface ChangePasswordContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<ChangePasswordContract.View> {

    }
}
