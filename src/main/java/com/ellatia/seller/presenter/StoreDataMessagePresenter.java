/*
 * Presenter that loads and modifies the store manager's info through ApiService. Each request runs
 * on the IO scheduler and is observed on the main thread. The view hears of success through its
 * own callback, and of errors through getFailed. Errors are first passed to BaseSubscriber's
 * onError, and results are dropped once mView is null. uploadPictures is part of the contract but
 * performs no work.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.PostStoreMessageRequest;
import com.ellatia.common.model.getStoreMessageRequest;
import com.ellatia.common.model.getStoreMessageResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class StoreDataMessagePresenter extends BasePresenter<StoreDataMessageContract.View> implements StoreDataMessageContract.Presenter {
    ApiService mApiService= HttpClientManager.getInstance().getApiService(ApiService.class);
    @Override
    public void getStoreMessage(getStoreMessageRequest request) {
        // The request object is turned into the parameter map under the manager-info query
        // operation name.
        Map<String,Object> map= ParamsManager.composeParams("mtop.shop.store.getShopManagerInfo",request);
        mApiService.getShopMessage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<getStoreMessageResponse>() {
                    @Override
                    public void onSuccess(getStoreMessageResponse response) {
                        if(mView==null)return;
                        mView.getMessageSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the detach check, so its handling applies
                        // even when no view remains to notify.
                        super.onError(e);
                        if(mView==null)return;
                        mView.getFailed(e.getMessage());

                    }
                });
    }

    @Override
    public void PostStoreMessage(PostStoreMessageRequest request) {
        // Uses the same modify operation as StoreDataLabelPresenter.setStoreInfo, but this class
        // also reports errors to the view.
        Map<String,Object> map= ParamsManager.composeParams("mtop.shop.store.modifyShopManagerInfo",request);
        mApiService.postShopMessage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        if(mView==null)return;
                        mView.postMessageSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView==null)return;
                        mView.getFailed(e.getMessage());
                    }
                });

    }

    /**
     * 目前不执行任何上传
     * @param pictureList
     */
    @Override
    public void uploadPictures(List<String> pictureList) {
        if(pictureList==null || pictureList.isEmpty())return;

    }
}
