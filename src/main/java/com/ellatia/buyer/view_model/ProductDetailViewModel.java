/*
 * Supplies a product detail screen with four things, each published through its own LiveData: the
 * product's detail, a paged list of recommended products, and the outcomes of following its shop
 * and favouriting the product. Every request wraps its parameters with
 * ParamsManager.composeParams, runs on the io scheduler and delivers on the main thread.
 * Recommendation paging shares pageNo and two timestamps across calls. A refresh opens a new
 * timestamp window, and later load-mores reuse it. Failures go to BaseSubscriber.onFail; beyond
 * that, the only effects are a removed-product marker and a spinner reset.
 */
package com.ellatia.buyer.view_model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.entity.Result;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.http.exception.ApiException;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.ProductDetailInfo;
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

public class ProductDetailViewModel extends ViewModel {
    /**
     * Last recommendation page loaded. 0 means none, so a load-more before any refresh asks for
     * page 1.
     */
    private int pageNo = 0;
    /**
     * Timestamp of the previous refresh, sent as preTimestamp on the next one; it is 0 before the
     * first refresh.
     */
    private long preTimestamp = 0;
    /**
     * Timestamp of the latest refresh, sent with every page requested under that refresh.
     */
    private long firstTimestamp = 0;

    public MutableLiveData<ProductDetailInfo> detailInfo = new MutableLiveData<>();
    public MutableLiveData<List<Product>> recommendProductList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);
    /**
     * Holds the status last sent to requestFollowShop once that call succeeded; it is null until
     * then.
     */
    public MutableLiveData<Integer> followStoreState = new MutableLiveData<>(null);
    /**
     * True or false once a favourite change succeeds; it is null until then.
     */
    public MutableLiveData<Boolean> collectProduct = new MutableLiveData<>(null);

    public void requestProductDetail(String prodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("prodId", prodId);
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.deal.common.prodDetailV51", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getProductDetail(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ProductDetailInfo>() {
                    @Override
                    public void onSuccess(ProductDetailInfo productDetailInfo) {
                        // A null body publishes nothing, so observers keep any earlier detail.
                        if (productDetailInfo != null) {
                            detailInfo.setValue(productDetailInfo);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // a removed product is published as a detail with status "-1"
                        if (e instanceof ApiException) {
                            Result result = ((ApiException) e).getResult();
                            // The code is lower-cased before the prefix test, so upper- or
                            // mixed-case codes starting with product_not_exist also match.
                            if (result != null && !TextUtils.isEmpty(result.getCode())
                                    && result.getCode().toLowerCase().startsWith("product_not_exist")) {
                                // The placeholder carries only the status. Its other fields keep
                                // whatever a new ProductDetailInfo holds.
                                ProductDetailInfo productDetailInfo = new ProductDetailInfo();
                                productDetailInfo.setStatus("-1");
                                detailInfo.setValue(productDetailInfo);
                            }
                        }
                    }
                });
    }

    public void requestRecommendProductList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        if (isRefresh) {
            // Example: a first refresh at T1 sends preTimestamp 0 and timestamp T1. A second
            // refresh at T2 sends preTimestamp T1 and timestamp T2. Load-mores after that send
            // only timestamp T2.
            firstTimestamp = System.currentTimeMillis();
            params.put("preTimestamp", preTimestamp);
            // preTimestamp moves forward here, before any response arrives, so it advances even if
            // this refresh fails.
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
                                // Old recommendations are cleared only when a refresh returns a
                                // product list, so a failed refresh or one with a null body keeps
                                // them.
                                recommendProductList.getValue().clear();
                            }
                            pageNo = page;

                            recommendProductList.getValue().addAll(products);
                            // Calling setValue with the same mutated list is what notifies
                            // observers.
                            recommendProductList.setValue(recommendProductList.getValue());

                            // A page under 10 products ends paging. For example, 10 keeps
                            // load-more on, while 4 turns it off.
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
                        // Only the spinner is reset; pageNo and the list stay as they were.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }

    public void requestFollowShop(String shopId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        // status is sent as given and echoed into followStoreState on success. A failure publishes
        // nothing, so observers keep the previous value.
        params.put("status", status);
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.shop.store.changeFollow", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .followStore(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        followStoreState.setValue(status);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    public void requestCollectProduct(String productId, boolean isLike) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        // favor carries isLike. The same value is published only after the server accepts it.
        params.put("favor", isLike);
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.shop.prod.follow", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .collectProduct(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        collectProduct.setValue(isLike);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }
}
