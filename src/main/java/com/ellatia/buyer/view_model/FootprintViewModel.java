/*
 * Backs a screen with two paged product lists, the buyer's browsing history and personal
 * recommendations, plus a request that clears the history. Each list keeps its own page counter,
 * which advances only when a page arrives. Each list is changed in place and then re-set so
 * LiveData observers are notified. History reports whether more pages exist through uiMoreState,
 * recommendations through refreshLayoutState, and clearing reports its outcome through
 * clearFootprintState. Recommendation requests also carry timestamps that tie load-more pages to
 * the latest refresh.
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

public class FootprintViewModel extends ViewModel {

    /**
     * Last history page that arrived; history pages hold 15 items.
     */
    private int footprintPageNo = 1;
    public MutableLiveData<List<Product>> footprintProdList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<Boolean> uiMoreState = new MutableLiveData<>(false);

    /**
     * Starts at 0, unlike the history counter, so a recommendation load-more before any refresh
     * asks for page 1.
     */
    private int recommendPageNo = 0;
    /**
     * firstTimestamp is the time of the latest refresh and preTimestamp the one before it; both
     * stay 0 until requestRecommend(true) runs.
     */
    private long firstTimestamp = 0;
    private long preTimestamp = 0;
    public MutableLiveData<List<Product>> recommendProdList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    public MutableLiveData<Boolean> clearFootprintState = new MutableLiveData<>(false);

    /**
     * 浏览记录
     * @param isRefresh 是否刷新
     */
    public void requestFootprint(boolean isRefresh) {
        Map<String, Object> reqParams = new HashMap<>();
        // The page counter advances only after a successful response; refresh always sends page 1.
        final int pageNo = isRefresh ? 1 : footprintPageNo + 1;
        reqParams.put("pageNo", pageNo);
        reqParams.put("pageSize", 15);
        Map<String, Object> params = ParamsManager.composeParams("mtop.app.buyer.view.record", reqParams);

        // History is fetched through the same getRecommendProductList call as recommendations,
        // only with a different API name and page size.
        HttpClientManager.getInstance().getApiService(ApiService.class).getRecommendProductList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {
                    @Override
                    public void onSuccess(RecommendProductResponse data) {
                        // A missing body or product list turns off more-loading and leaves the
                        // list and counter unchanged. No failure handler is overridden here, so
                        // errors leave uiMoreState as it was.
                        if (data == null || data.getProducts() == null) {
                            uiMoreState.setValue(false);
                            return;
                        }

                        List<Product> list = data.getProducts();
                        if (isRefresh) {
                            footprintPageNo = 1;
                            footprintProdList.getValue().clear();
                        }
                        footprintPageNo = pageNo;
                        footprintProdList.getValue().addAll(list);
                        footprintProdList.setValue(footprintProdList.getValue());

                        // Example: 15 items keep uiMoreState true, while 14 or fewer set it false.
                        if (list.size() < 15) {
                            uiMoreState.setValue(false);
                        } else {
                            uiMoreState.setValue(true);
                        }
                    }
                });
    }

    /**
     * 个性推荐
     * @param isRefresh 是否刷新
     */
    public void requestRecommend(final boolean isRefresh) {

        Map<String, Object> reqParams = new HashMap<>();
        // Refresh shifts the timestamps before the request is sent, so they move even if it fails.
        // Example: a refresh at T1 sends preTimestamp 0 and timestamp T1; a load-more then sends
        // timestamp T1 with page 2; a refresh at T2 sends preTimestamp T1 and timestamp T2.
        if (isRefresh) {
            preTimestamp = firstTimestamp;
            firstTimestamp = System.currentTimeMillis();
            reqParams.put("preTimestamp", preTimestamp);
        }
        // Load-more sends no preTimestamp, only the timestamp of the last refresh, so all its
        // pages share it.
        reqParams.put("timestamp", firstTimestamp);
        final int pageNo = isRefresh ? 1 : recommendPageNo + 1;
        reqParams.put("pageNo", pageNo);
        reqParams.put("pageSize", 10);
        Map<String, Object> params
                = ParamsManager.composeParams("mtop.search.getRecommendProductList", reqParams);

        HttpClientManager.getInstance().getApiService(ApiService.class).getRecommendProductList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {
                    @Override
                    public void onSuccess(RecommendProductResponse data) {
                        // COMPLETE is set before the body is checked, so the indicator stops even
                        // when nothing is added.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null data is treated like a missing product list.
                        List<Product> list = data != null ? data.getProducts() : null;
                        if (list != null) {
                            if (isRefresh) {
                                recommendPageNo = 1;
                                recommendProdList.getValue().clear();
                            }
                            recommendPageNo = pageNo;
                            recommendProdList.getValue().addAll(list);
                            recommendProdList.setValue(recommendProdList.getValue());

                            // Fewer than 10 items disables load-more; a full page of 10 enables
                            // it.
                            if (list.size() < 10) {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            } else {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }

    /**
     * 清空浏览记录
     */
    public void requestClearFootprint() {
        Map<String, Object> reqParams = new HashMap<>();
        Map<String, Object> params
                = ParamsManager.composeParams("mtop.app.buyer.view.record.del", reqParams);

        HttpClientManager.getInstance().getApiService(ApiService.class).clearFootprint(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The outcome is only signalled; footprintProdList is not cleared here.
                        clearFootprintState.setValue(true);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                        clearFootprintState.setValue(false);
                    }
                });
    }

}
