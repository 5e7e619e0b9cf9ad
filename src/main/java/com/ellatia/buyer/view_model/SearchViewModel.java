/*
 * Loads and clears the user's search-keyword history and keeps it in historyList for the UI. Both
 * requests send no fields of their own, only what ParamsManager.composeParams adds, and they run
 * on an IO thread with results delivered on the main thread. The two calls are independent, and
 * neither changes the other's request.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchViewModel extends ViewModel {

    /**
     * 搜索历史列表
     */
    public MutableLiveData<List<String>> historyList = new MutableLiveData<>(new ArrayList<>());

    /**
     * 获取搜索历史
     */
    public void requestSearchHistory() {
        // The request has no parameters of its own, so the map stays empty and composeParams
        // supplies the rest.
        Map<String, Object> mapParams = new HashMap<>();
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.search.keyword.list", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getSearchHistory(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<List<String>>() {

                    @Override
                    public void onSuccess(List<String> list) {
                        // A null body keeps whatever history is already shown, rather than
                        // clearing it.
                        if (list != null) {
                            historyList.setValue(list);
                        }
                    }
                });
    }

    /**
     * 清空搜索历史
     */
    public void requestClearSearchHistory() {
        Map<String, Object> mapParams = new HashMap<>();
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.search.keyword.del", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).clearSearchHistory(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        // On success the list is emptied locally instead of being fetched again; a
                        // failed delete leaves the shown history untouched.
                        historyList.setValue(new ArrayList<>());
                    }
                });
    }



}
