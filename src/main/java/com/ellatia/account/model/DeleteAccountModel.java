/*
 * Drives a three-step flow: request a verification code, check it, then send mtop.user.logout with
 * the account and code. Each call composes its parameters with ParamsManager, runs on the io
 * scheduler and handles success on the main thread. Success sets status to 2, 3 and 4 in that
 * order. Failures leave status unchanged, so the step shown only advances on success.
 */
package com.ellatia.account.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.request.AccountRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DeleteAccountModel extends ViewModel {
    /**
     * type, account and status start with no value, so getValue() returns null until something
     * sets them.
     */
    public MutableLiveData<Integer> type = new MutableLiveData<>();
    public MutableLiveData<AccountRequest> account = new MutableLiveData<>();
    public MutableLiveData<Integer> status = new MutableLiveData<>();

    /**
     * Sends the account unchanged; unlike checkAuthCode, no country code is joined onto it.
     */
    public void getAuthCode(String account, int source) {
        Map<String, Object> object = new HashMap<>();
        object.put("account", account);
        object.put("source", source);
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.getAuthCode", object);
        HttpClientManager.getInstance().getApiService(ApiService.class).getAuthCode(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        status.setValue(2);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * customId is the account; a non-empty countryCode is joined in front of it with no separator,
     * so "1" and "5550100" become "15550100".
     */
    public void checkAuthCode(String customId, String authCode, String countryCode, int source) {
        Map<String, Object> object = new HashMap<>();
        object.put("code", authCode);
        if (!TextUtils.isEmpty(countryCode)) {
            object.put("account", countryCode + customId);
        } else {
            object.put("account", customId);
        }
        object.put("source", source);
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.checkAuthCode", object);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .checkAuthCode(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        status.setValue(3);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Here countryCode travels as its own field instead of being joined to the account as in
     * checkAuthCode, and it is left out when null or empty.
     */
    public void logout(String account, String code, String countryCode) {
        Map<String, Object> object = new HashMap<>();
        object.put("account", account);
        object.put("code", code);
        if(!TextUtils.isEmpty(countryCode)){
            object.put("countryCode", countryCode);  //国家代号
        }
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.logout", object);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .logout(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // 4 marks the last step, distinct from the 3 that checkAuthCode sets.
                        status.setValue(4);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }
}
