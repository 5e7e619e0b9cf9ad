/*
 * Loads pages of products for the chat's product list and exposes the items and the refresh-layout
 * state through LiveData. The request sends identityId, a roleType opposite to the current account
 * type, the type, the page number and the page size. These are composed under an API name, run on
 * the io scheduler and handled on the main thread. A successful page updates pageNo, is appended
 * to the list (or replaces it on refresh), and sets load-more to enabled or disabled. A failure
 * only ends the loading state.
 */
package com.ellatia.im.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductMessageViewModel extends ViewModel {

    /**
     * Last page number loaded successfully. For example, a refresh requests page 1 and pageNo
     * becomes 1; a load-more then requests page 2 and pageNo becomes 2. If the next load-more
     * fails, pageNo stays 2, so a retry asks for page 3 again.
     */
    private int pageNo = 1;
    /**
     * A page with fewer items than this (for example 7 of 10) is taken as the last page.
     */
    private int pageSize = 10;

    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);
    /**
     * The same list instance is mutated in place and then re-set, so observers always receive one
     * reference.
     */
    public MutableLiveData<List<Product>> productList = new MutableLiveData<>(new ArrayList<Product>()); // 需要监听livedata，发生改变的数据，刷新页面

    public ProductMessageViewModel() {
    }

    public void requestSendProductList(boolean isRefresh, String identityId, int type) { // isRefresh 是否刷新,true表示当前进行下拉刷新，false表示上拉加载

        Map<String, Object> params = new HashMap<>();
        params.put("identityId", identityId);

        // If the account type is neither PURCHASING nor SUPPLIER, no roleType is sent.
        if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
            params.put("roleType", AccountType.SUPPLIER.getCode());
        } else if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
            params.put("roleType", AccountType.PURCHASING.getCode());
        }
        params.put("type", type);
        // A load-more asks for the page after pageNo, and a refresh sends page 1. pageNo is not
        // touched until the response succeeds.
        final int requestPageNo = isRefresh ? 1 : pageNo + 1;
        params.put("pageNo", requestPageNo);
        params.put("pageSize", pageSize);
        Map<String, Object> paramsObject = ParamsManager.composeParams("mtop.im.app.sendProd.list", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getSendProductList(paramsObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageData<Product>>() {
                    @Override
                    public void onSuccess(PageData<Product> pageData) {
                        // COMPLETE is set first. When pageData or its list is null, the state
                        // stays COMPLETE and pageNo and the items stay unchanged.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // 判断数据是否为空
                        if (pageData != null) {
                            if (pageData.getList() != null) {
                                List<Product> list = pageData.getList();
                                pageNo = requestPageNo;
                                // 刷新时重置页码并清空旧数据
                                if (isRefresh) {
                                    pageNo = 1;
                                    // Old items are cleared only after a successful refresh, so a
                                    // failed refresh keeps the previous list on screen.
                                    productList.getValue().clear();
                                }
                                productList.getValue().addAll(list);
                                // Mutating the list does not notify observers; setting the same
                                // instance again does.
                                productList.setValue(productList.getValue()); // 刷新数据
                                // 设置状态（是否开启加载更多）
                                if (list.size() < pageSize) { // 没有更多数据
                                    refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                                } else { // 可以继续加载更多
                                    refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        // pageNo and the list are left as they were, so the loading indicator
                        // stops and the user can retry.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }
}
