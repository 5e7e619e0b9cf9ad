package com.ellatia.seller.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.InquiryList;
import com.ellatia.common.model.InquirySellerCount;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForeignTradeInquiriesListPresenter extends BasePresenter<ForeignTradeInquiriesListContract.View>
        implements ForeignTradeInquiriesListContract.Presenter {
    /**
     * Last page loaded. A successful non-empty refresh resets it to 1 and each non-empty load-more
     * increments it, so a load-more always requests mPageNo + 1.
     */
    private int mPageNo = 1;
    private ApiService mApiService;

    @Override
    public void getInquiryList(boolean isRefresh, String key, String read, String reply) {
        Map<String, Object> param = new HashMap<>();
        // A read or reply value of "-1" is treated like a null or empty one and left out of the
        // request.
        if (!TextUtils.isEmpty(read) && !read.equals("-1")) {
            param.put("read", read);
        }
        if (!TextUtils.isEmpty(reply) && !reply.equals("-1")) {
            param.put("reply", reply);
        }
        // Refresh always asks for page 1; load-more asks for the page after mPageNo, e.g. mPageNo
        // 3 requests page 4.
        param.put("pageNo", (isRefresh ? 1 : 1 + mPageNo));
        param.put("pageSize", 10);
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.seller.order.inquirySellerList", param);
        mApiService.getInquiryList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InquiryList>() {
                    @Override
                    public void onSuccess(InquiryList data) {
                        // Only a non-empty list changes mPageNo. After a null response or an empty
                        // list, the next load-more requests the same page again.
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            if (mView == null) {
                                return;
                            }
                            if (isRefresh) {
                                mPageNo = 1;
                                mView.showInquiryList(isRefresh, data.getList());
                            } else {
                                mPageNo++;
                                mView.showInquiryList(isRefresh, data.getList());
                            }
                            // A page of 10 or more items calls setHasMoreItems(false); a shorter
                            // page, e.g. 7 items, calls it with true.
                            if (data.getList().size() >= 10) {
                                mView.setHasMoreItems(false);
                            } else {
                                mView.setHasMoreItems(true);
                            }
                        } else {
                            if (mView == null) {
                                return;
                            }
                            // An empty list is still passed on for both refresh and load-more.
                            // Only a refresh also shows the empty view.
                            mView.showInquiryList(isRefresh, new ArrayList<>());

                            if (isRefresh) {
                                mView.showEmptyView();
                            }
                            Log.e(">>>>>>>", "showEmptyView");
                            mView.setHasMoreItems(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (mView == null) {
                            return;
                        }
                        // Both onError and onComplete call onRefreshComplete, so the view's
                        // refresh state ends whether the request finishes normally or fails.
                        mView.onRefreshComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) {
                            return;
                        }
                        mView.onRefreshComplete();
                    }
                });
    }

    public ForeignTradeInquiriesListPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    /**
     * Requests the seller inquiry count using the same "-1" rule for reply. Shows the count, or 0
     * when the response is null; errors get no view callback here.
     */
    public void inquirySellerCount(String reply){
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(reply) && !reply.equals("-1")) {
            param.put("reply", reply);
        }
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.seller.order.inquirySellerCount", param);
        mApiService.inquirySellerCount(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InquirySellerCount>() {
                    @Override
                    public void onSuccess(InquirySellerCount data) {
                        if (mView == null) {
                            return;
                        }else {
                            if (null!=data){
                                mView.showNum(data.getCount());
                            }else {
                                mView.showNum(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
