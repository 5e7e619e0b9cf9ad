/*
 * Presenter for category search, implementing SearchCategoryContract.Presenter and holding an
 * ApiService from HttpClientManager together with paging state.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;

public class SearchCategoryPresenter extends BasePresenter<SearchCategoryContract.View> implements SearchCategoryContract.Presenter
{
    private ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    /**
     * Paging starts at page 1, with ten results per page.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;

    @Override
    public void searchSysCategory(boolean refresh, String keywords, String parentId) {
    }

    @Override
    public void autoSearchSysCategory(boolean refresh, String keywords, String parentId) {
    }

    @Override
    public void markCategoryUnsuitable(String id, String desc) {
    }
}
