/*
 * Keeps a paged list of followed sellers and a refresh-layout state for a list screen, and sends
 * follow or unfollow changes for a shop. requestFollowSellerList either reloads page 1 or appends
 * the next page. pageNo records the last page that actually arrived, so the next load-more
 * continues from there. Responses are handled on the main thread, where the shared list is changed
 * in place and then re-set so observers are notified.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.FollowSeller;
import com.ellatia.common.entity.response.FollowSellerResponse;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowSupplierViewModel extends ViewModel {

    /**
     * Last page successfully loaded; it starts at 1, so a load-more before any refresh asks for
     * page 2.
     */
    private int pageNo = 1;
    public MutableLiveData<List<FollowSeller>> sellerList = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    /**
     * 关注供应商列表
     * @param isRefresh 是否刷新
     */
    public void requestFollowSellerList(final boolean isRefresh) {

        Map<String, Object> reqParams = new HashMap<>();
        // Load-more asks for the page after pageNo, which only advances once that page arrives;
        // refresh always asks for page 1.
        final int requestPage = isRefresh ? 1 : pageNo + 1;
        // Example: after pages 1 to 3 have loaded, pageNo is 3 and a load-more sends pageNo 4 with
        // pageSize 10; if that fails, pageNo stays 3 and the next try asks for 4 again.
        reqParams.put("pageNo", requestPage);
        reqParams.put("pageSize", 10);
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.getFollowShopsList", reqParams);

        HttpClientManager.getInstance().getApiService(ApiService.class).getFollowSellerList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FollowSellerResponse>() {
                    @Override
                    public void onSuccess(FollowSellerResponse data) {
                        // COMPLETE is set first so the loading indicator stops even when the body
                        // is null; in that case the list and pageNo stay unchanged.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        if (data != null && data.getShops() != null) {
                            List<FollowSeller> list = data.getShops();
                            pageNo = requestPage;
                            if (isRefresh) {
                                pageNo = 1;
                                // On refresh the old rows are dropped before the new page is
                                // appended, in place on the same list object.
                                sellerList.getValue().clear();
                            }
                            sellerList.getValue().addAll(list);
                            sellerList.setValue(sellerList.getValue());

                            // A short page means the end: 7 rows disable load-more, while exactly
                            // 10 enable it, even if the next page then turns out empty.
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
                        // Failure only stops the loading indicator; pageNo and the list are left
                        // as they were.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }

    /**
     * 关注店铺
     * @param shopId 店铺ID
     * @param status 关注状态
     */
    public void requestFollowShop(String shopId, int status) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("shopId", shopId);
        reqParams.put("status", status);
        Map<String, Object> params = ParamsManager.composeParams("mtop.shop.store.changeFollow", reqParams);

        // Sends the shop ID and the status value as given; neither success nor failure changes
        // sellerList or any other state here.
        HttpClientManager.getInstance().getApiService(ApiService.class).followStore(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);

                    }
                });
    }

}
