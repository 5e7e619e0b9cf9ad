/*
 * Loads paged visitor or fan lists for the current shop and pushes them into a list view.
 * requestData picks the remote method by type and asks for page 1 on refresh or mPageNo + 1
 * otherwise. It stores the refresh flag in mIsRefresh for the response handler. A refresh replaces
 * the list and shows the total count, while a load-more appends. After a response, mPageNo is
 * taken from the server's current page, and the refresh indicator is stopped on both completion
 * and error.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.entity.response.FansPageData;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.Visitor;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FansPresenter extends BasePresenter<FansContract.View> implements FansContract.Presenter {

    /**
     * Page number last reported by the server; the next load-more asks for mPageNo + 1.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;

    /**
     * Refresh flag held in a field, so the response handler reads the value from the most recent
     * requestData call.
     */
    private boolean mIsRefresh = false;
    private ApiService mApiService;

    public FansPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }


    @Override
    public void requestData(boolean isRefresh, int type) {
        mIsRefresh = isRefresh;
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", ShopManager.getInstance().getShopId());
        params.put("pageNo", mIsRefresh ? 1 : mPageNo + 1);
        params.put("pageSize", mPageSize);

        Map<String, Object> serviceParams;
        // Type 0 requests visitors and also sends type 0. Any other value requests fans with no
        // type parameter. Both go through getVisitorsList with the same response type.
        if (type == 0) {
            params.put("type", 0);
            serviceParams = ParamsManager.composeParams("mtop.shop.store.getVisitorsList", params);
        } else {
            serviceParams = ParamsManager.composeParams("mtop.shop.store.getFansList", params);
        }
        mApiService.getVisitorsList(serviceParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FansPageData<Visitor>>() {
                    @Override
                    public void onSuccess(FansPageData<Visitor> visitorFansPageData) {

                        if (mView == null) return;
                        if (mIsRefresh) {
                            mView.replaceData(visitorFansPageData.getList());
                            mView.showVisitorTotal(visitorFansPageData.getFansCount());
                        } else {
                            mView.addData(visitorFansPageData.getList());
                        }
                        // The page number comes from the server rather than a local increment; for
                        // example, a response for page 3 sets mPageNo to 3.
                        mPageNo = visitorFansPageData.getPage().getCurrentPage();
                        if (visitorFansPageData == null ||
                                visitorFansPageData.getList() == null) {
                            mView.setHasMoreItems(true);
                            if (mIsRefresh) {
                                mView.showEmptyView();
                            }
                        } else {
                            if (visitorFansPageData.getList().size() >= mPageSize) {
                                mView.setHasMoreItems(false);
                            } else {
                                mView.setHasMoreItems(true);
                            }
                        }
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the refresh indicator is stopped so
                        // it does not stay visible after a failure.
                        super.onError(e);
                        if (mView == null) return;
                        mView.onRefreshComplete();
                    }

                });
    }

}
