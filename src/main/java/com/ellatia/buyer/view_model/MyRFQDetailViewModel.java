/*
 * Loads one quotation subject by id and lets the buyer close it, reporting through two LiveData
 * values. requestData fills quotationInfo, and requestCloseQuotation reports its outcome through
 * closeState. Both calls run on the io scheduler and set their values on the main thread.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyRFQDetailViewModel extends ViewModel {

    /**
     * Starts as an empty QuotationInfo so observers get a non-null value. A null response keeps
     * what is already there.
     */
    public MutableLiveData<QuotationInfo> quotationInfo = new MutableLiveData<>(new QuotationInfo());
    /**
     * Stays 0 until a close request finishes, then becomes 1 on success or -1 on failure. A
     * repeated outcome sets the same value again.
     */
    public MutableLiveData<Integer> closeState = new MutableLiveData<>(0);

    public void requestData(String id) {

        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", id);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.buyer.order.detailSubject", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getQuotationDetail(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<QuotationInfo>() {
                    @Override
                    public void onSuccess(QuotationInfo info) {
                        if(info != null){
                            quotationInfo.setValue(info);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Closes the subject with this id. It does not reload quotationInfo, so the shown detail
     * changes only through another requestData call.
     */
    public void requestCloseQuotation(String id) {

        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", id);
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.buyer.order.closeSubject", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).closeQuotation(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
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
