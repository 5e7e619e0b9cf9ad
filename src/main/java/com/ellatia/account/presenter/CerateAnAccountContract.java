/*
 * Empty contract pairing the create-account View with its Presenter through IPresenter; neither
 * side declares methods.
 */
package com.ellatia.account.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;

public interface CerateAnAccountContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<CerateAnAccountContract.View> {

    }
}
