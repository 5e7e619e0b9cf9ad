/*
 * Loads the buyer home screen's data from the server and publishes each part through its own
 * LiveData for the screen to observe. Every request builds a parameter map, wraps it with
 * ParamsManager.composeParams under a method name, runs the call on the io scheduler and delivers
 * the result on the main thread, where LiveData.setValue may be called. The config,
 * browsing-history and seller loads are one-shot. The recommended-product feed is paged, and its
 * page number and two timestamps are shared by refresh and load-more calls. refreshLayoutState
 * tells the list widget when a feed load has finished and whether more pages may follow.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.BuyerHomeConfig;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.RecommendProductResponse;
import com.ellatia.common.entity.response.RecommendSeller;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHomeViewModel extends ViewModel {

    /**
     * Number of the last recommended-product page requested. A refresh sends page 1 and sets this
     * to 1 once the page arrives, and each load-more raises it before sending.
     */
    private int pageNo = 0;
    //当前刷新的时间戳
    private long firstTimestamp = 0;
    //前一次刷新的时间戳
    private long preTimestamp = 0;

    /**
     * The config lists start empty so observers see a list rather than null before the first
     * response.
     */
    public MutableLiveData<List<BuyerHomeConfig.BannerConfig>> bannerConfig = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<BuyerHomeConfig.ServiceConfig>> serviceConfig = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<BuyerHomeConfig.DiamondConfig>> diamondConfig = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<BuyerHomeConfig.IndustrialConfig>> industrialConfig = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<Product>> historyProductList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<RecommendSeller>> recommendSellerList = new MutableLiveData<>(new ArrayList<>());
    /**
     * One list instance that the feed clears and appends to in place, then sets again to notify
     * observers, so every page ends up in the same object.
     */
    public MutableLiveData<List<Product>> recommendProductList = new MutableLiveData<>(new ArrayList<>());

    /**
     * Starts at NOTHING. Each feed response sets COMPLETE first, then LOAD_MORE_ENABLE or
     * LOAD_MORE_DISABLE when a product list arrived.
     */
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);


    /**
     * A null config leaves all four lists as they were. A non-null one sets each list to whatever
     * the config returns for it, which may itself be null.
     */
    public void requestHomeConfig() {

        //请求参数
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.index.buyer.config.get", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getBuyerHomeConfig(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BuyerHomeConfig>() {
                    @Override
                    public void onSuccess(BuyerHomeConfig config) {
                        if (config != null) {
                            bannerConfig.setValue(config.getBannerConfig());
                            serviceConfig.setValue(config.getServiceConfig());
                            diamondConfig.setValue(config.getDiamondConfig());
                            industrialConfig.setValue(config.getIndustrialConfig());
                        }
                    }
                });

    }

    /**
     * Always asks for page 1 with 10 items, so at most the first 10 history entries are shown. A
     * null response or product list leaves the current list.
     */
    public void requestHistoryRecommend() {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize",10);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.app.buyer.view.record", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getRecommendProductList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {
                    @Override
                    public void onSuccess(RecommendProductResponse response) {
                        if (response != null && response.getProducts() != null) {
                            historyProductList.setValue(response.getProducts());
                        }
                    }
                });

    }

    public void requestRecommendSeller() {

        //请求参数
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.index.buyer.rcmShop.get", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getRecommendSeller(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<RecommendSeller>>() {
                    @Override
                    public void onSuccess(List<RecommendSeller> list) {
                        // A null or empty result is published as a new empty list, so an earlier
                        // seller list is cleared and observers never receive null.
                        if (list != null && list.size() > 0){
                            recommendSellerList.setValue(list);
                        }else {
                            recommendSellerList.setValue(new ArrayList<>());
                        }
                    }
                });

    }

    /**
     * Loads one page of 20 recommended products. A refresh sends the current time as timestamp and
     * the time of the previous refresh as preTimestamp, while a load-more sends only the last
     * refresh's timestamp. Example: refreshes at T1 and then T2 send (preTimestamp 0, timestamp
     * T1) and (T1, T2), and a later load-more sends timestamp T2 with the next page number.
     */
    public void requestRecommendProductList(boolean isRefresh) {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        if (isRefresh) {
            firstTimestamp = System.currentTimeMillis();
            params.put("preTimestamp", preTimestamp);
            preTimestamp = firstTimestamp;
        }
        params.put("timestamp", firstTimestamp);
        // pageNo goes up before the request is sent and is rolled back if a load-more fails, so
        // the same page is requested again next time.
        params.put("pageNo", isRefresh ? 1 : ++pageNo);
        params.put("pageSize", 20);

        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.search.getRecommendProductList", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getRecommendProductList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {
                    @Override
                    public void onSuccess(RecommendProductResponse response) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null response is treated like a missing product list.
                        List<Product> productList = response != null ? response.getProducts() : null;
                        if (productList != null) {
                            // A refresh replaces the list and a load-more appends to it. pageNo is
                            // reset here because the refresh request sent page 1 without changing
                            // it.
                            if (isRefresh) {
                                pageNo = 1;
                                recommendProductList.getValue().clear();
                            }
                            recommendProductList.getValue().addAll(productList);
                            recommendProductList.setValue(recommendProductList.getValue());
                            // A page shorter than 20 means no more pages follow: 20 items keep
                            // load-more enabled, 13 disable it.
                            if (productList.size() < 20) {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            } else {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Only a load-more raised pageNo before sending, so only it is undone. A
                        // failed refresh keeps the old list and page.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });

    }


}
