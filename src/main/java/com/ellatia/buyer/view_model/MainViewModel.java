/*
 * Holds the main screen's state: the index of the selected tab and the chat token fetched from the
 * server. It also starts a version check. Network results are delivered on the main thread before
 * they reach LiveData.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.ImTokenInfo;
import com.ellatia.common.feature.check_update.UpdateChecker;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MainViewModel extends ViewModel {


    //当前展示的页面
    private final MutableLiveData<Integer> currentTab = new MutableLiveData<>(0);

    public LiveData<Integer> getCurrentTab() {
        return currentTab;
    }

    /**
     * Must be called on the main thread, as LiveData.setValue requires. Observers of getCurrentTab
     * receive the new index, and the first value they see is 0.
     */
    public void selectCurrentTab(int tabIndex) {
        currentTab.setValue(tabIndex);
    }

    /**
     * Stays null until a non-null token arrives, and a later empty response leaves the previous
     * token in place.
     */
    public MutableLiveData<ImTokenInfo> imToken = new MutableLiveData<>(null);

    public void requestCheckVersion(){
        new UpdateChecker.Builder()
                .setShowTips(false)
                .create()
                .checkVersion();
    }

    public void requestIMToken() {

        //请求参数
        Map<String, Object> params = new HashMap<>();
        // The role sent is the code of the current account type, so the token is requested for
        // whichever role is active.
        params.put("role", AccountManager.getInstance().getCurrentAccountType().getCode());
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.im.user.getToken", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getIMToken(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ImTokenInfo>() {
                    @Override
                    public void onSuccess(ImTokenInfo info) {
                        if (info != null) {
                            imToken.setValue(info);
                        }
                    }
                });
    }




}
