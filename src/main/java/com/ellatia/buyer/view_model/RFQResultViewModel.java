/*
 * Pages recommended products ten at a time into recommendProductList, while refreshLayoutState
 * tells the list when to stop its spinner and whether more pages exist. requestRecommendList sends
 * a timestamp window with the page number. Results arrive on the main thread and are appended to
 * the list, or replace it on a refresh. Between calls it keeps pageNo and the two timestamps, and
 * only requestRecommendList changes them.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.RecommendProductResponse;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RFQResultViewModel extends ViewModel {

    /**
     * Last page loaded. 0 means none, so a load-more before any refresh asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Set on each refresh and sent as timestamp with every page of that refresh.
     */
    private long firstTimestamp = 0;
    /**
     * Timestamp of the previous refresh, sent as preTimestamp; it is 0 before the first refresh.
     */
    private long preTimestamp = 0;

    public MutableLiveData<List<Product>> recommendProductList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    public void requestRecommendList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        if (isRefresh) {
            firstTimestamp = System.currentTimeMillis();
            // Example: refreshes at T1 and then T2 send preTimestamp 0 and then T1. This value
            // moves forward even if the refresh later fails.
            params.put("preTimestamp", preTimestamp);
            preTimestamp = firstTimestamp;
        }
        params.put("timestamp", firstTimestamp);
        // pageNo advances only once the page arrives, so a failed load-more asks for it again.
        int page = isRefresh ? 1 : pageNo + 1;
        params.put("pageNo", page);
        params.put("pageSize", 10);
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.search.getRecommendProductList", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getRecommendProductList(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {
                    @Override
                    public void onSuccess(RecommendProductResponse recommendProductResponse) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null response is treated like a missing product list.
                        List<Product> products = recommendProductResponse != null ? recommendProductResponse.getProducts() : null;
                        if (products != null) {
                            if (isRefresh) {
                                pageNo = 1;
                                // Cleared only when a refresh returns products, so a failed
                                // refresh keeps the old rows.
                                recommendProductList.getValue().clear();
                            }
                            pageNo = page;

                            recommendProductList.getValue().addAll(products);
                            recommendProductList.setValue(recommendProductList.getValue());

                            // For example, 10 products keep load-more on, while 6 mark the last
                            // page.
                            if (products.size() < 10) {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            } else {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Only the spinner is reset; pageNo and the list keep their values.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }
}
