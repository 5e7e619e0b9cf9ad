/*
 * Drives a short-video screen. It pages the video list and sends follow-shop and favourite-product
 * requests for single videos. Video pages are published one at a time rather than accumulated, and
 * refreshLayoutState only ever becomes COMPLETE. The follow and favourite calls take the TextView
 * that triggered them and, on success, publish a map holding that view under "view" and the video
 * under "bean", so the observer can update the matching row. All requests deliver on the main
 * thread, where the LiveData fields are set.
 */
package com.ellatia.buyer.view_model;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.TikTokBean;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TikTokViewModel extends ViewModel {
    /**
     * Advanced when a load-more request is built rather than when it succeeds.
     */
    private int pageNo = 1;
    public MutableLiveData<List<TikTokBean>> videoList=new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState=new MutableLiveData<>(RefreshLayoutState.NOTHING);
    /**
     * Null until the first successful follow; each success sets a new map holding the TextView and
     * TikTokBean involved.
     */
    public MutableLiveData<Map<String, Object>> followStoreState=new MutableLiveData<>(null);
    /**
     * Null until the first successful favourite change; each success sets a new map holding the
     * TextView and TikTokBean involved.
     */
    public MutableLiveData<Map<String, Object>> collectProduct=new MutableLiveData<>(null);

    public void requestShortVideoSource(boolean isRefresh){
        Map<String,Object> params=new HashMap<>();
        // pageNo is incremented on load-more and reset to 1 once a refresh arrives, so after a
        // refresh the next load-more requests page 2.
        params.put("pageNo",isRefresh?1:++pageNo);
        params.put("pageSize",10);

        Map<String,Object> finalParams = ParamsManager.composeParams("mtop.search.product.crm.video", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getTikTokVideoList(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<TikTokBean>>() {
                    @Override
                    public void onSuccess(List<TikTokBean> response) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null response leaves pageNo and videoList unchanged.
                        if(response==null)
                            return;
                        if(isRefresh)
                            pageNo=1;
                       // Posts this page alone, for both refresh and load-more: the screen
                       // replaces its list with a refreshed page and appends a loaded one.
                       // Load-more state is never changed here.
                       videoList.setValue(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }

    /**
     * Always sends status "1" as a string and never any other value, whatever the view's current
     * state.
     */
    public void requestFollowShop(TextView textView, TikTokBean tikTokBean) {
        Map<String,Object> params=new HashMap<>();
        params.put("shopId",tikTokBean.getShopId());
        params.put("status","1");

        Map<String,Object> finalParams = ParamsManager.composeParams("mtop.shop.store.changeFollow", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .followStore(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("view", textView);
                        data.put("bean", tikTokBean);
                        // Observers get the view and the bean together so they can update that
                        // row; on failure nothing is published.
                        followStoreState.setValue(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                    }
                });
    }

    public void requestCollectProduct(TextView textView, TikTokBean tikTokBean) {
        Map<String,Object> params=new HashMap<>();
        params.put("id",tikTokBean.getId());
        // The favor flag is the opposite of the view's current selected state: a selected view
        // sends false and an unselected one sends true. The view itself is not changed here.
        if (textView.isSelected())
            params.put("favor",false);
        else
            params.put("favor",true);

        Map<String,Object> finalParams = ParamsManager.composeParams("mtop.shop.prod.follow", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .collectProduct(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The view's reference is held in LiveData until the observer, which
                        // flips its state, clears it.
                        Map<String, Object> data = new HashMap<>();
                        data.put("view", textView);
                        data.put("bean", tikTokBean);
                        collectProduct.setValue(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                    }
                });
    }
}
