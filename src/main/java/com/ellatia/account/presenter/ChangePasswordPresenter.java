/*
 * Presenter for the change-password contract, adding nothing beyond BasePresenter.
 */
package com.ellatia.account.presenter;

import com.ellatia.base.ui.mvp.BasePresenter;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

}
