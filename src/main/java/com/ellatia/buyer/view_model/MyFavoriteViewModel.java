/*
 * Pages through the buyer's saved products ten at a time and lets the screen mark or unmark a
 * product as saved. Refresh and load-more both go through requestCollectList, which replaces or
 * appends to the shared list and then sets refreshLayoutState to say whether more pages may
 * follow. pageNo holds the last page that arrived. Requests run on the io scheduler, and their
 * results land on the main thread.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.CollectProduct;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFavoriteViewModel extends ViewModel {

    /**
     * The last page received. It starts at 1 and each refresh sets it back to 1.
     */
    private int pageNo = 1;

    /**
     * One list instance that is cleared and appended to in place, then set again to notify
     * observers.
     */
    public MutableLiveData<List<CollectProduct>> productList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    public void requestCollectList(boolean isRefresh) {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        // This endpoint names the page parameter pageNum. pageNo goes up only once the page
        // arrives.
        params.put("pageNum", isRefresh ? 1 : pageNo + 1);
        params.put("pageSize", 10);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.shop.prod.favorites", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getCollectedProductList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageData<CollectProduct>>() {
                    @Override
                    public void onSuccess(PageData<CollectProduct> data) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null page or list leaves both the list and pageNo untouched, after
                        // COMPLETE has already been sent.
                        if (data != null && data.getList()!= null) {
                            // This local name shadows the field, which is why the field is reached
                            // below as MyFavoriteViewModel.this.productList.
                            List<CollectProduct> productList = data.getList();
                            if (isRefresh) {
                                pageNo = 1;
                                MyFavoriteViewModel.this.productList.getValue().clear();
                            } else {
                                // Example: after a refresh pageNo is 1. A load-more asks for
                                // pageNum 2 and only moves pageNo to 2 here, so a failed load-more
                                // asks for 2 again.
                                pageNo++;
                            }
                            MyFavoriteViewModel.this.productList.getValue().addAll(productList);
                            MyFavoriteViewModel.this.productList.setValue(MyFavoriteViewModel.this.productList.getValue());
                            // Fewer items than the page size of 10 means this was the last page:
                            // 10 keep load-more on, 4 turn it off.
                            if (productList.size() < 10) {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            } else {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                            }
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }


    /**
     * Sends favor true to save the product with this id and false to remove it. The response is
     * ignored and productList is not touched, so the saved list changes only on the next
     * requestCollectList.
     */
    public void requestCollectProduct(String productId,boolean isCollect) {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("favor", isCollect);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.shop.prod.follow", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).collectProduct(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


}
