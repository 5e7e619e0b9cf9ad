/*
 * Presenter for the create-account contract; it adds nothing beyond BasePresenter.
 */
package com.ellatia.account.presenter;

import com.ellatia.base.ui.mvp.BasePresenter;

public class CerateAnAccountPresenter extends BasePresenter<CerateAnAccountContract.View> implements CerateAnAccountContract.Presenter {

}
