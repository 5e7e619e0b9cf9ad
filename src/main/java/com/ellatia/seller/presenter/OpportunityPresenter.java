/*
 * Loads the seller's opportunity list page by page and feeds it to the view, replacing the list on
 * refresh and appending to it otherwise. mPageNo remembers the last page the server reported, so a
 * load-more call asks for the next page. A refresh always asks for page 1 and clears
 * BusinessManager first. After each non-empty page, the response id is stored in BusinessManager
 * and the view is told whether more pages remain; onRefreshComplete is sent to the view when the
 * stream completes.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.enums.FilterType;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.MessageManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.model.Page;
import com.ellatia.common.model.ResponsePagaData;
import com.ellatia.seller.uitls.BusinessManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpportunityPresenter extends BasePresenter<OpportunityContract.View> implements OpportunityContract.Presenter {

    /**
     * Last page number reported by the server; load-more requests this plus one.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private FilterType mType = FilterType.ME;
    /**
     * Latest isRefresh flag, read back in onSuccess to choose between replacing and appending.
     */
    private boolean mIsRefresh;


    private ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    @Override
    public void requestBizData(boolean isRefresh) {
        mIsRefresh = isRefresh;
        int pageNo = 1;
        if (isRefresh) {
            BusinessManager.getInstance().clear();
        }
        else {
            // Example: after the server reported page 3, the next load-more requests page 4.
            pageNo = mPageNo + 1;
        }

        Map<String, Object> formdata = new HashMap<>();
        formdata.put("pageNo", pageNo);
        formdata.put("pageSize",mPageSize);
        Map<String, Object> params = ParamsManager.composeParams("mtop.seller.order.sellerSjList", formdata);

        mApiService.queryOpportunityList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponsePagaData<Opportunity>>() {
                    @Override
                    public void onSuccess(ResponsePagaData<Opportunity> data) {
                        if (mView == null)
                            return;
                        boolean hasmoreItems = false;

                        // An empty page on refresh shows the empty state; on load-more it changes
                        // nothing, and setHasMoreItems is not called.
                        if(data == null || data.getList() == null || data.getList().isEmpty()){
                            if (isRefresh) {
                                mView.showOpportunityEmpty(false, null);
                            }
                            return;
                        }

                        List<Opportunity> list = data.getList();
                        if (list == null || list.isEmpty()){
                            return;
                        }

                        Page page = data.getPage();
                        BusinessManager.getInstance().setResponseId(data.getResponseId());
                        // A refresh also clears the new-order messages in MessageManager before
                        // replacing the list.
                        if(mIsRefresh){
                            MessageManager.getInstance().clearNewOrderMessage();
                            mView.replaceData(list);
                        }
                        else {
                            mView.addData(list);
                        }
                        mPageNo = page.getCurrentPage();
                        // Example: currentPage 2 with totalPage 5 gives true; 5 of 5 gives false.
                        // page is read without a null check, so the response has to carry it.
                        hasmoreItems = page.getCurrentPage() < page.getTotalPage();
                        mView.setHasMoreItems(hasmoreItems);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) {
                            return;
                        }
                        mView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
