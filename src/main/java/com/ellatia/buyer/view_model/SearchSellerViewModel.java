/*
 * Runs a paged seller search for the keyword held in searchRequest and publishes the rows in
 * sellerList and the pull-to-refresh/load-more state in refreshLayoutState. A refresh asks for
 * page 1 and replaces the list only once the reply arrives. A load-more asks for the next page and
 * appends to the list. The request runs on an IO thread and its callbacks run on the main thread,
 * which is why setValue can be used on the LiveData. pageNo lives across calls, so each load-more
 * call advances it before its reply arrives.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.request.SearchRequest;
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

public class SearchSellerViewModel extends ViewModel {

    /**
     * Last page loaded. It starts at 1, so a load-more before any refresh asks for page 2.
     */
    private int pageNo = 1;

    /**
     * Starts with an empty keyword so that getValue() is non-null on the first request; callers
     * change it in place or replace it, but never with null.
     */
    public MutableLiveData<SearchRequest> searchRequest = new MutableLiveData<>(new SearchRequest(""));

    /**
     * The same list instance is mutated in place and then re-set, so observers always receive this
     * one object.
     */
    public MutableLiveData<List<FollowSeller>> sellerList = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    public void requestSearchSeller(boolean isRefresh) {
        Map<String, Object> mapParams = new HashMap<>();
        // getValue() is dereferenced three times without a check, so a null searchRequest value
        // throws here.
        mapParams.put("searchKeyword", searchRequest.getValue().getSearchKeyword());
        mapParams.put("keywordType", searchRequest.getValue().getKeywordType());

        // The category id is sent only for keyword type 1; any other type sends just the keyword
        // and its type.
        if (searchRequest.getValue().getKeywordType() == 1) {
            mapParams.put("catId", searchRequest.getValue().getCatId());
        }

        if (!isRefresh) {
            // pageNo only advances on load-more; a refresh sends page 1 and leaves the counter
            // alone until the response resets it. A failed load-more steps pageNo back so the
            // next attempt asks for the same page again.
            pageNo++;
        }

        // Example: after a refresh pageNo is 1, and two load-mores send 2 and then 3; if page 3
        // fails, pageNo drops back to 2, so the next load-more asks for 3 again.
        mapParams.put("pageNo", isRefresh ? 1 : pageNo);
        mapParams.put("pageSize", 10);

        Map<String, Object> params = ParamsManager.composeParams("mtop.search.searchShop", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getSearchSellerResult(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<FollowSellerResponse>() {

                    @Override
                    public void onSuccess(FollowSellerResponse response) {
                        // COMPLETE is set before the null check, so the refresh indicator stops
                        // even when the reply carries no shops; in that case the list and pageNo
                        // are left as they are.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        if (response == null || response.getShops() == null) {
                            return;
                        }

                        List<FollowSeller> temp = response.getShops();
                        if (isRefresh) {
                            pageNo = 1;
                            // The old rows are cleared only after a successful refresh, so a
                            // failed refresh keeps them on screen.
                            sellerList.getValue().clear();
                        }

                        sellerList.getValue().addAll(temp);
                        // Re-setting the same instance is what notifies observers, since addAll
                        // alone does not.
                        sellerList.setValue(sellerList.getValue());

                        // A page shorter than the page size of 10 is taken as the last one: 7 rows
                        // turns load-more off, while exactly 10 keeps it on even if nothing
                        // follows.
                        if (temp.size() < 10) {//加载更多
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                        } else {
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (!isRefresh) {
                            pageNo--;
                        }
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }


}
