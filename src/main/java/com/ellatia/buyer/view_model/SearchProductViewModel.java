/*
 * Runs product searches from the filters held in searchRequest and pages the matches ten at a time
 * into productList. refreshLayoutState tells the list when to stop its spinner and whether more
 * pages exist. Each call reads searchRequest afresh, so filters changed by the caller apply on the
 * next refresh or load-more. pageNo is the only state kept between calls, and it changes only when
 * a page arrives.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.request.SearchRequest;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.SearchProductResponse;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductViewModel extends ViewModel {

    /**
     * Starts at 1, so a load-more before any refresh asks for page 2.
     */
    private int pageNo = 1;

    /**
     * Begins with an empty keyword. requestSearchProduct reads whatever this holds when it runs.
     */
    public MutableLiveData<SearchRequest> searchRequest = new MutableLiveData<>(new SearchRequest(""));
    public MutableLiveData<List<Product>> productList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    public void requestSearchProduct(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchKeyword", searchRequest.getValue().getSearchKeyword());
        params.put("keywordType", searchRequest.getValue().getKeywordType());
        // catId is sent only for keyword type 1; other types send the keyword and filters without
        // it.
        if (searchRequest.getValue().getKeywordType() == 1) {
            params.put("catId", searchRequest.getValue().getCatId());
        }
        // The remaining filters are sent on every call, whatever their values.
        params.put("catIdFilter", searchRequest.getValue().getCatIdFilter());
        params.put("minOrder", searchRequest.getValue().getMinOrder());
        params.put("minPrice", searchRequest.getValue().getMinPrice());
        params.put("maxPrice", searchRequest.getValue().getMaxPrice());
        // Advanced only once the page arrives, so a failed page is asked for again.
        int page = isRefresh ? 1 : pageNo + 1;
        params.put("pageNo", page);
        params.put("pageSize", 10);

        Map<String, Object> allParams = ParamsManager.composeParams("mtop.search.searchProduct", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getSearchProductResult(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SearchProductResponse>() {
                    @Override
                    public void onSuccess(SearchProductResponse response) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null response or null product list leaves rows, pageNo and load-more
                        // state untouched, with the spinner already COMPLETE.
                        if (response != null && response.getProducts() != null) {
                            List<Product> products = response.getProducts();
                            if (isRefresh) {
                                pageNo = 1;
                                // A refresh clears old results only when new ones arrive, so a
                                // failed refresh keeps them.
                                productList.getValue().clear();
                            }
                            pageNo = page;

                            productList.getValue().addAll(products);
                            productList.setValue(productList.getValue());

                            // Example: a page of 10 keeps load-more on, while a page of 3 marks
                            // the end.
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
                        // Only stops the spinner; pageNo and productList keep their values.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }
}
