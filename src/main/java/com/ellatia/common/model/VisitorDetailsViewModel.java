/*
 * VisitorDetailsViewModel loads one visitor's details. Callers first set unionid, and optionally
 * id and type, in the LiveData fields, then call requestVisitorInfo. The response is posted to
 * visitorInfoMutableLiveData on the main thread. Observers start with an empty VisitorInfo instead
 * of null.
 */
package com.ellatia.common.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VisitorDetailsViewModel extends ViewModel {

    public MutableLiveData<VisitorInfo> visitorInfoMutableLiveData = new MutableLiveData<>(new VisitorInfo());

    public MutableLiveData<String> unionid = new MutableLiveData<>("");

    public MutableLiveData<String> id = new MutableLiveData<>("");
    public MutableLiveData<String> type = new MutableLiveData<>("");

    /**
     * Reads the current LiveData values at call time, so setting them afterwards has no effect on
     * a request already sent. unionid is always added, even when it is empty. When id is
     * non-empty, type is added alongside it whether or not type itself is set.
     */
    public void requestVisitorInfo() {
        Map body = new HashMap();
        body.put("unionid", this.unionid.getValue());

        // id and type are only sent when an id is set
        if (!TextUtils.isEmpty(id.getValue())) {
            body.put("id", this.id.getValue());
            body.put("type", this.type.getValue());
        }

        // Wraps the body with the operation name, producing the parameter map the getVisitorInfo
        // call expects.
        Map<String, Object> vistiorParams = ParamsManager.composeParams("mtop.shop.store.getPurchaser", body);

        // Runs the network call on the io scheduler and delivers the result on the Android main
        // thread. That allows setValue below, which must be called on the main thread. Failures
        // are left to BaseSubscriber's own handling.
        HttpClientManager.getInstance().getApiService(ApiService.class).getVisitorInfo(vistiorParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<VisitorInfo>() {
                    @Override
                    public void onSuccess(VisitorInfo result) {
                        // A null result leaves the previous VisitorInfo in place rather than
                        // clearing it.
                        if (result != null) {
                            visitorInfoMutableLiveData.setValue(result);
                        }
                    }
                });
    }
}
