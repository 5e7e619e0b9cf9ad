/*
 * Searches the products of one shop by keyword and sort order, using the fields held in
 * shopProductRequest, and pages the results into productList. A refresh asks for page 1 and
 * replaces the list only once the reply arrives. A load-more asks for the next page and appends.
 * refreshLayoutState tells the UI when loading has stopped and whether more pages may exist.
 * Requests run on an IO thread and deliver on the main thread.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.request.ShopProductRequest;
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

public class ShopDetailSearchViewModel extends ViewModel {

    /**
     * Last page loaded. It starts at 1, and a successful refresh sets it back to 1.
     */
    private int pageNo = 1;

    /**
     * Holds the shop id, search word and sort type. The caller must set the shop id, because
     * requestProductList sends nothing while it is empty.
     */
    public MutableLiveData<ShopProductRequest> shopProductRequest = new MutableLiveData<>(new ShopProductRequest());

    /**
     * 商品列表
     */
    public MutableLiveData<List<Product>> productList = new MutableLiveData<>(new ArrayList<>());

    /**
     * 刷新状态
     */
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    public void requestProductList(boolean isRefresh) {
        // Both guards return before any request is made and leave refreshLayoutState unchanged.
        if (shopProductRequest.getValue() == null) {
            return;
        }

        if (StrUtils.isEmpty(shopProductRequest.getValue().getShopId())) {
            return;
        }

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("shopId", shopProductRequest.getValue().getShopId());
        mapParams.put("searchWord", shopProductRequest.getValue().getSearchWord());
        // The search word and sort type are sent as they stand, so an empty word or an unset sort
        // is passed straight to the server.
        mapParams.put("sortType", shopProductRequest.getValue().getSortType());

        if (!isRefresh) {
            // Only load-more advances the page; a failed load-more steps pageNo back.
            pageNo++;
        }

        // Example: after a refresh pageNo is 1, so the next two load-mores send 2 and then 3; a
        // refresh always sends 1 without changing the counter yet.
        mapParams.put("pageNo", isRefresh ? 1 : pageNo);
        mapParams.put("pageSize", 10);

        Map<String, Object> params = ParamsManager.composeParams("mtop.search.app.product.inshop.buyer.search", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getShopProductList(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {

                    @Override
                    public void onSuccess(RecommendProductResponse response) {
                        // COMPLETE is set before the null check, so the indicator stops even when
                        // the reply carries no products; in that case the list is left as it is.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        if (response == null || response.getProducts() == null) {
                            return;
                        }

                        List<Product> temp = response.getProducts();
                        if (isRefresh) {
                            pageNo = 1;
                            // Previous results are cleared only when a refresh succeeds, so
                            // changing the search word and failing keeps the old results visible.
                            productList.getValue().clear();
                        }

                        productList.getValue().addAll(temp);
                        // Setting the same mutated list again is what triggers observers.
                        productList.setValue(productList.getValue());

                        // Fewer than 10 rows means no further page is expected, so load-more is
                        // turned off; exactly 10 keeps it on.
                        if (temp.size() < 10) {//加载更多
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                        } else {
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (!isRefresh) {
                            // Stepping back undoes the advance made before a failed load-more, so
                            // the retry asks for the same page again.
                            pageNo--;
                        }
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }




}
