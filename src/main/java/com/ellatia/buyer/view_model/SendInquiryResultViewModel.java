/*
 * Pages through a recommended-product list, appending each page to recommendProductList and
 * driving refreshLayoutState. Each refresh stamps a new time and also sends the time of the
 * previous refresh. Every load-more repeats the stamp of the refresh that began the current list,
 * so all its pages belong to one time point. pageNo moves forward on load-more, steps back on
 * failure, and is reset to 1 after a successful refresh.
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

public class SendInquiryResultViewModel extends ViewModel {

    /**
     * Starts at 0, unlike the other list models, so a load-more before any refresh asks for page
     * 1.
     */
    private int pageNo = 0;
    /**
     * Time of the latest refresh, sent as "timestamp" on every request until the next refresh
     * replaces it.
     */
    private long firstTimestamp = 0;
    /**
     * Time of the refresh before the current one, sent only on refresh.
     */
    private long preTimestamp = 0;

    /**
     * 推荐列表
     */
    public MutableLiveData<List<Product>> recommendProductList = new MutableLiveData<>(new ArrayList<>());

    /**
     * 刷新状态
     */
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    /**
     * 刷新推荐列表
     */
    public void requestRecommendList(boolean isRefresh) {
        Map<String, Object> mapParams = new HashMap<>();

        if (isRefresh) {
            firstTimestamp = System.currentTimeMillis();
            mapParams.put("preTimestamp", preTimestamp);
            // Example: the first refresh at time T1 sends preTimestamp 0 and timestamp T1. A later
            // refresh at T2 sends preTimestamp T1 and timestamp T2. Load-mores in between send
            // timestamp T1.
            preTimestamp = firstTimestamp;
        }

        mapParams.put("timestamp", firstTimestamp);

        if (!isRefresh) {
            pageNo++;
        }

        // A refresh always sends page 1 whatever pageNo holds; the counter itself is only reset in
        // onSuccess.
        mapParams.put("pageNo", isRefresh ? 1 : pageNo);
        mapParams.put("pageSize", 10);

        Map<String, Object> params = ParamsManager.composeParams("mtop.search.getRecommendProductList", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getRecommendProductList(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {

                    @Override
                    public void onSuccess(RecommendProductResponse response) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);

                        // A null response is treated like a missing product list.
                        List<Product> temp = response != null ? response.getProducts() : null;

                        // When the reply or its product list is null, nothing but the COMPLETE
                        // state changes: the list, the load-more flag and pageNo keep their
                        // values.
                        if (temp != null) {
                            if (isRefresh) {
                                // Clearing waits for a successful refresh, so a failed refresh
                                // leaves the previous products visible.
                                pageNo = 1;
                                recommendProductList.getValue().clear();
                            }

                            recommendProductList.getValue().addAll(temp);
                            // Setting the same list again is what tells observers, since addAll
                            // alone does not.
                            recommendProductList.setValue(recommendProductList.getValue());

                            // Fewer than the 10 requested rows turns load-more off; a full page of
                            // 10 leaves it on.
                            if (temp.size() < 10) {//加载更多
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            } else {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Only a load-more advanced pageNo, so only a load-more steps it back; the
                        // next attempt then asks for the same page again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }




}
