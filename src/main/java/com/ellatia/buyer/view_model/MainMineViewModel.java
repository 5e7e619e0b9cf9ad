/*
 * Holds the signed-in buyer's profile for the "mine" screen. requestBuyerInfo either clears the
 * profile when no one is signed in or fetches it on the io scheduler and publishes the result on
 * the main thread.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MainMineViewModel extends ViewModel {


    /**
     * Exposed only as read-only LiveData through getBuyerInfo, so only this class changes it. A
     * null value means there is no profile to show.
     */
    private final MutableLiveData<BuyerInfo> buyerInfo = new MutableLiveData<>(null);
    public LiveData<BuyerInfo> getBuyerInfo() {
        return buyerInfo;
    }


    public void requestBuyerInfo() {
        // Signed out (after Settings -> Sign Out) there is no profile: null shows the sign-in entry.
        if (!AccountManager.getInstance().isLogin()) {
            buyerInfo.setValue(null);
            return;
        }
        //请求参数
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paramsMap = ParamsManager.composeParams("mtop.buyer.user.baseInfo", params);

        HttpClientManager.getInstance().getApiService(ApiService.class).getBuyerInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BuyerInfo>() {
                    @Override
                    public void onSuccess(BuyerInfo info) {
                        // The response is published as is, so a null body also shows as no
                        // profile.
                        buyerInfo.setValue(info);
                    }
                });

    }

}
