/*
 * Runs paged searches for a shop's system categories, optionally filtered by keyword, and feeds
 * the results to the view. Both search methods call the same remote method and share the mPageNo
 * counter. A refresh asks for page 1; otherwise the request asks for mPageNo + 1, and mPageNo
 * advances only after a non-empty page arrives. searchSysCategory uses mPageSize and infers more
 * pages from a full page. autoSearchSysCategory asks for 20 items and reports more items whenever
 * any came back. Both stop the view's refresh indicator on completion.
 */
package com.ellatia.seller.presenter;

import android.text.TextUtils;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.CategoryResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnSearchCategoryPresenter extends BasePresenter<EnSearchCategoryContract.View> implements EnSearchCategoryContract.Presenter {

    /**
     * Last page successfully loaded; a load-more request asks for mPageNo + 1.
     */
    private int mPageNo = 1;
    /**
     * Page size for searchSysCategory, and also the threshold for treating a page as full.
     */
    private int mPageSize = 10;
    ApiService mApiService;

    public EnSearchCategoryPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void searchSysCategory(boolean isRefresh, String shopId, String word) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        // An empty or null keyword omits "word" from the request entirely.
        if (!TextUtils.isEmpty(word)) {
            params.put("word", word);
        }
        // Example: after pages 1 and 2 have loaded, mPageNo is 2, so a load-more asks for page 3;
        // a refresh always asks for page 1.
        params.put("pageNum", isRefresh ? 1 : mPageNo + 1);
        params.put("pageSize", mPageSize);

        Map<String, Object> compose = ParamsManager.composeParams("mtop.search.autoCompleteSearchSyscate", params);
        mApiService.searchSysCategory(compose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CategoryResult>() {
                    @Override
                    public void onSuccess(CategoryResult categoryResult) {
                        if (mView == null) return;

                        if (categoryResult != null && categoryResult.getList() != null && categoryResult.getList().size() > 0) {
                            mView.showCategoryResults(isRefresh, categoryResult.getList());
                            // The counter moves only here, after a non-empty page. An empty result
                            // leaves it unchanged, so the next load-more asks for the same page
                            // again.
                            mPageNo = isRefresh ? 1 : mPageNo + 1;
                            // More items are reported only when the page returned a full
                            // mPageSize of entries.
                            mView.setHasMoreItems(categoryResult.getList().size() >= mPageSize);
                        } else {
                            // An empty or null result shows the blank view but leaves mPageNo and
                            // the more-items flag untouched.
                            mView.showBlankView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The view's refresh indicator is stopped after the base class's
                        // completion handling.
                        super.onComplete();
                        if (mView == null) return;
                        mView.refreshComplete();
                    }
                });
    }

    @Override
    public void autoSearchSysCategory(boolean isRefresh, String shopId, String word) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        if (!TextUtils.isEmpty(word)) {
            params.put("word", word);
        }
        params.put("pageNum", isRefresh ? 1 : mPageNo + 1);
        // Uses a fixed page size of 20, independent of mPageSize.
        params.put("pageSize",20);

        // Unlike searchSysCategory, a refresh resets mPageNo here, before the response arrives.
        if (isRefresh) {
            mPageNo = 1;
        }
        Map<String, Object> compose = ParamsManager.composeParams("mtop.search.autoCompleteSearchSyscate", params);
        mApiService.searchSysCategory(compose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CategoryResult>() {
                    @Override
                    public void onSuccess(CategoryResult categoryResult) {
                        if (mView == null) return;

                        if (categoryResult != null && categoryResult.getList() != null && categoryResult.getList().size() > 0) {
                            mView.showCategoryResults(isRefresh, categoryResult.getList());
                            mPageNo = isRefresh ? 1 : mPageNo + 1;
                            // More items are assumed after any non-empty page, even one shorter
                            // than 20.
                            mView.setHasMoreItems(true);
                        } else {
                            // An empty list is still delivered so that a refresh clears earlier
                            // results. Loading more is then disabled and the blank view is shown.
                            mView.showCategoryResults(isRefresh,new ArrayList<>());
                            mView.setHasMoreItems(false);
                            mView.showBlankView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.refreshComplete();
                    }
                });
    }

    @Override
    public void markCategoryUnsuitable(String shopId, String word) {

    }
}
