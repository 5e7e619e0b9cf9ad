/*
 * Holds state shared by the main page screens: the selected tab index and the IM token fetched
 * from the server. requestIMToken builds the request from the current account type and runs the
 * call on the IO scheduler. It then posts a non-null result to imToken on the main thread, where
 * observers receive it.
 */
package com.ellatia.common.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.ImTokenInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MainViewModel extends ViewModel {

    // IM的Token
    public MutableLiveData<ImTokenInfo> imToken = new MutableLiveData<>(null);

    // 当前选中哪个Tab
    private final MutableLiveData<Integer> currentTab = new MutableLiveData<>(0);

    /**
     * Exposed as read-only LiveData, so only selectCurrentTab can change the value; it starts at
     * 0.
     */
    public LiveData<Integer> getCurrentTab() {
        return currentTab;
    }

    public void selectCurrentTab(int position) {
        // LiveData.setValue must run on the main thread; calling this from a background thread
        // throws.
        this.currentTab.setValue(position);
    }

    public void requestIMToken() {
        Map<String, Object> requestParams = new HashMap<>();
        // The role code comes from the account type current at call time, so the token is tied to
        // that role.
        requestParams.put("role", AccountManager.getInstance().getCurrentAccountType().getCode());
        Map<String, Object> params = ParamsManager.composeParams("mtop.im.user.getToken", requestParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getIMToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ImTokenInfo>() {
                    @Override
                    public void onSuccess(ImTokenInfo t) {
                        // A null result leaves any earlier token in place; no failure handling is
                        // added here beyond BaseSubscriber.
                        if (t != null) {
                            // setValue is allowed here because observeOn moved delivery to the
                            // main thread.
                            imToken.setValue(t);
                        }
                    }
                });
    }
}
