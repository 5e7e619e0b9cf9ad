/*
 * Loads and saves the current shop's contact details through the shared API service.
 * initShopDetail looks up the contact using the shop id held by ShopManager and hands it to the
 * view. modifyForeignShopInfo sends an edited contact object as the request parameters and tells
 * the view once the server accepts it. Both run the request on the IO scheduler, deliver on the
 * main thread, and skip the view if it has detached.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.ShopDetailInfoResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EnStoreDataContactPresenter extends BasePresenter<EnStoreDataContactContract.View> implements EnStoreDataContactContract.Presenter {

    ApiService mApiService;

    public EnStoreDataContactPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void initShopDetail() {
        Map<String, Object> params = new HashMap<>();
        // The shop id is read from ShopManager at call time rather than passed in by the caller.
        params.put("id", ShopManager.getInstance().getShopId());
        Map<String, Object> compose = ParamsManager.composeParams("mtop.shop.store.getShopContact", params);
        mApiService.getShopContactInfo(compose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ShopDetailInfoResponse.ShopContact>() {
                    @Override
                    public void onSuccess(ShopDetailInfoResponse.ShopContact shopContact) {
                        if (mView == null) return;
                        // The contact is forwarded to the view unchanged.
                        mView.showInitShopDetail(shopContact);

                    }

                });
    }

    @Override
    public void modifyForeignShopInfo(ShopDetailInfoResponse.ShopContact foreignShopInfo) {
        // The contact object itself is passed to composeParams, where the other calls pass a
        // HashMap.
        Map<String, Object> params = ParamsManager.composeParams("mtop.shop.store.modifyShopContact", foreignShopInfo);
        mApiService.modifyForeignShopInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object baseResult) {
                        if (mView == null) return;
                        mView.showModify();
                    }
                });
    }
}
