/*
 * Presenter for the delete-account contract, adding nothing beyond BasePresenter.
 */
package com.ellatia.account.presenter;

import com.ellatia.base.ui.mvp.BasePresenter;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountContract.View> implements DeleteAccountContract.Presenter {

}
