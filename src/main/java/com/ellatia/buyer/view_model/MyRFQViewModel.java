/*
 * Lists the buyer's own quotation requests ten at a time and lets one be closed.
 * requestQuotationList fills quotationList and drives refreshLayoutState, and
 * requestCloseQuotation reports its outcome through closeState. Both build a parameter map and
 * wrap it with ParamsManager.composeParams under an API method name. Both call ApiService on the
 * io scheduler and handle the result on the main thread, so every LiveData is written with
 * setValue. pageNo is the only state kept between calls, and it changes only inside a successful
 * list callback.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRFQViewModel extends ViewModel {

    /**
     * Last page whose rows are in quotationList. Because it starts at 1, a load-more before any
     * refresh asks for page 2.
     */
    private int pageNo = 1;

    /**
     * The same list object is kept and mutated in place. Calling setValue with that same reference
     * is what notifies observers, since setValue dispatches even when the value is unchanged.
     */
    public MutableLiveData<List<QuotationInfo>> quotationList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);
    /**
     * 0 before any close attempt, 1 after a successful close, and -1 after a failed one.
     */
    public MutableLiveData<Integer> closeState = new MutableLiveData<>(0);

    /**
     * A status of 0 sends no status filter. A load-more asks for the page after pageNo and only
     * advances pageNo once that page loads, so a failed page is asked for again on the next load-more.
     */
    public void requestQuotationList(boolean isRefresh, int status) {
        Map<String, Object> params = new HashMap<>();
        // pageNo itself is only reset once a refresh succeeds
        int page = isRefresh ? 1 : pageNo + 1;
        params.put("pageNo", page);
        // Page size 10 is also the threshold in onSuccess below which load-more is switched off.
        params.put("pageSize", 10);
        if (status != 0) {
            params.put("status", status);
        }
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.buyer.order.listSubject", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getQuotationList(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageData<QuotationInfo>>() {
                    @Override
                    public void onSuccess(PageData<QuotationInfo> data) {
                        // COMPLETE is set first to end the refresh or load-more spinner. If the
                        // list is null, COMPLETE stays the final state and the rows and pageNo are
                        // left untouched.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        List<QuotationInfo> list = data.getList();
                        if (list != null) {
                            if (isRefresh) {
                                pageNo = 1;
                                // Old rows are cleared only once a refresh returns a list, so a
                                // failed refresh keeps the current rows on screen.
                                quotationList.getValue().clear();
                            }
                            pageNo = page;
                            quotationList.getValue().addAll(list);
                            quotationList.setValue(quotationList.getValue());

                            // A short page is taken as the last one. For example, 10 rows keep
                            // load-more on, while 7 rows turn it off.
                            if (list.size() < 10) {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            } else {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failure only ends the spinner. Load-more state, rows and pageNo are
                        // left as they were.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }

    /**
     * Closes one quotation by its subjectId. quotationList is not changed here; only closeState
     * reports the outcome.
     */
    public void requestCloseQuotation(String subjectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", subjectId);
        Map<String, Object> allParams = ParamsManager.composeParams("mtop.buyer.order.closeSubject", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .closeQuotation(allParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        closeState.setValue(1);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        closeState.setValue(-1);
                    }
                });
    }
}
