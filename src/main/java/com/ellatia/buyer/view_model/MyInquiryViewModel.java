/*
 * Pages through the buyer's inquiries ten at a time. requestInquiryList serves both refresh and
 * load-more: the list is replaced on refresh and appended to on load-more, and pageNo is the last
 * page received. refreshLayoutState reports when a load is complete and whether more pages may
 * follow. Requests run on the io scheduler, and their results reach LiveData on the main thread.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInquiryViewModel extends ViewModel {

    /**
     * Last page received. It is 1 after a refresh, so the next load-more asks for page 2.
     */
    private int pageNo = 1;

    /**
     * Shared list, mutated in place and set again so observers are notified of each page.
     */
    public MutableLiveData<List<ForeignInquiryDetail>> inquiryList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    public void requestInquiryList(boolean isRefresh) {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        // pageNo goes up only once the page arrives, so a failed page is asked for again.
        params.put("pageNo", isRefresh ? 1 : pageNo + 1);
        params.put("pageSize", 10);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.buyer.prod.inquiryList", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getBuyerInquiryList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageData<ForeignInquiryDetail>>() {
                    @Override
                    public void onSuccess(PageData<ForeignInquiryDetail> data) {
                        // COMPLETE is set first so the loading indicator stops even when the body
                        // is null, in which case nothing else changes.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        if (data != null && data.getList()!= null) {
                            List<ForeignInquiryDetail> detailList = data.getList();
                            if (isRefresh) {
                                pageNo = 1;
                                MyInquiryViewModel.this.inquiryList.getValue().clear();
                            } else {
                                pageNo++;
                            }
                            MyInquiryViewModel.this.inquiryList.getValue().addAll(detailList);
                            MyInquiryViewModel.this.inquiryList.setValue(MyInquiryViewModel.this.inquiryList.getValue());
                            // A page shorter than 10 ends paging: 10 items keep load-more on, 7
                            // turn it off.
                            if (detailList.size() < 10) {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            } else {
                                refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                            }
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // pageNo was not changed before the request, so a failure only needs to
                        // stop the loading indicator.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }

}
