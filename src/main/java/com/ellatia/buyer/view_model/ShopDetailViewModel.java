/*
 * Fetches one shop's detail and sends follow-status changes for it, publishing each successful
 * result through a LiveData field. Both requests wrap their arguments with
 * ParamsManager.composeParams under an API name, run on the IO scheduler and deliver on the main
 * thread, which is why the callbacks can use setValue. Neither callback sets a field on failure,
 * so observers keep their previous value.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.ShopDetailInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailViewModel extends ViewModel {
    /**
     * Starts as null, so an observer attached before the first response receives null; each
     * successful request replaces the whole value.
     */
    public MutableLiveData<ShopDetailInfo> shopInfo = new MutableLiveData<>(null);
    /**
     * Holds the status this view model sent in the last successful follow request, not a value
     * read back from the response.
     */
    public MutableLiveData<Integer> followStoreState = new MutableLiveData<>(null);

    /**
     * Each call starts a separate request that is never cancelled, so with overlapping calls the
     * last response to arrive is the one kept.
     */
    public void requestShopDetailInfo(String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        Map<String, Object> finalParams = ParamsManager.composeParams("mtop.shop.store.getShopDetailV5Index", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getShopDetail(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ShopDetailInfo>() {
                    @Override
                    public void onSuccess(ShopDetailInfo result) {
                        shopInfo.setValue(result);
                    }
                });
    }

    /**
     * status goes to the server unchecked and is echoed into followStoreState only when the
     * request succeeds.
     */
    public void requestFollowShop(String shopId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("status", status);
        Map<String, Object> finalParams = ParamsManager.composeParams("mtop.shop.store.changeFollow", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .followStore(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        followStoreState.setValue(status);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                    }
                });
    }
}
