/*
 * Fetches a recommendation subject's header data by id and publishes it through subjectInfo. The
 * request runs on the IO scheduler and the result is set on the main thread.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.SubjectInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SubjectViewModel extends ViewModel {
    /**
     * Has no initial value, so observers are not called until the first successful response.
     */
    public MutableLiveData<SubjectInfo> subjectInfo=new MutableLiveData<>();

    /**
     * The id is sent unchecked as recommendId; repeated calls each start a new request, and
     * whichever response arrives last overwrites subjectInfo.
     */
    public void requestSubjectInitInfo(String id){
        Map<String,Object> params=new HashMap<>();
        params.put("recommendId",id);

        Map<String,Object> finalParams = ParamsManager.composeParams("mtop.app.recommend.listDetail", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getSubjectInitInfo(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SubjectInfo>() {
                    @Override
                    public void onSuccess(SubjectInfo response) {
                        subjectInfo.setValue(response);
                    }
                });
    }
}
