package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.model.Page;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyOpportunityPresenter extends BasePresenter<MyOpportunityContract.View>
        implements MyOpportunityContract.Presenter {
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Holds the mode of the latest request. The callback reads this field, not the argument, so an
     * earlier response arriving late sees the newest mode.
     */
    private boolean mIsRefresh = false;
    private ApiService mApiService;

    public MyOpportunityPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void requestData(boolean isRefresh) {
        mIsRefresh = isRefresh;
        Map<String, Object> param = new HashMap<>();
        param.put("status",2);
        // Refresh asks for page 1; otherwise it asks for the page after the last one the server
        // reported, e.g. after page 2 it asks for 3.
        param.put("pageNo", mIsRefresh ? 1 : (1 + mPageNo));
        param.put("pageSize", mPageSize);
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.seller.order.sellerSjList",
                param);

        mApiService.queryMyOpportunity(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageData<Opportunity>>() {
                    @Override
                    public void onSuccess(PageData<Opportunity> data) {
                        if (mView == null) {
                            return;
                        }
                        // A null body shows the empty view on refresh and is ignored on load-more.
                        // In both cases mPageNo and hasMoreItems stay unchanged.
                        if (data == null) {
                            if (mIsRefresh) {
                                mView.showEmptyView();
                            }
                            return;
                        }
                        if (mIsRefresh) {
                            mView.replaceData(data.getList());
                            if (mIsRefresh && (data == null || data.getList().isEmpty())) {
                                mView.showEmptyView();
                            }
                        } else {
                            mView.addData(data.getList());
                        }
                        Page p = data.getPage();
                        // mPageNo follows the server's current page rather than counting locally.
                        // For example, currentPage 3 of totalPage 5 leaves more items, while 5 of
                        // 5 ends paging.
                        mPageNo = p.getCurrentPage();
                        mView.setHasMoreItems(p.getCurrentPage() < p.getTotalPage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) {
                            return;
                        }
                        // The refresh state ends only through onComplete in this presenter.
                        mView.onRefreshComplete();
                    }
                });
    }

}
