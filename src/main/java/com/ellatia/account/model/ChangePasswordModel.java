/*
 * Holds the state of the password, mobile and email change screens and sends their account
 * requests. Each request method builds a parameter map and wraps it with
 * ParamsManager.composeParams under an mtop.user method name. It then runs the call on the io
 * scheduler and handles the result on the Android main thread. Success moves the shared status
 * LiveData forward: 2 once a code has been requested, and 3 after a code check, reset, change or
 * contact update succeeds. Failures only reach BaseSubscriber.onFail and leave status as it was.
 */
package com.ellatia.account.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.account.utils.IsEmail;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.request.AccountRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewModel, so these LiveData fields outlive configuration changes of the screen that owns it.
 */
public class ChangePasswordModel extends ViewModel {
    /**
     * Starts at 0, and none of the methods in this class write it.
     */
    public MutableLiveData<Integer> type = new MutableLiveData<>(0);
    /**
     * Step marker that starts at 1; the callbacks below set it to 2 after a code is sent and to 3
     * after a check or account update succeeds. They call setValue, which LiveData allows only on
     * the main thread, so every request observes on AndroidSchedulers.mainThread().
     */
    public MutableLiveData<Integer> status = new MutableLiveData<>(1);
    /**
     * Starts with an empty AccountRequest rather than null, so observers can call its getters
     * before setAccount runs.
     */
    public MutableLiveData<AccountRequest> accountData = new MutableLiveData<>(new AccountRequest());

    /**
     * Uses setValue, so callers must be on the main thread; passing null hands observers a null
     * request.
     */
    public void setAccount(AccountRequest account) {
        accountData.setValue(account);
    }

    /**
     * Requests a verification code for the account exactly as given, with no country code joined
     * onto it, and sets status to 2 on success.
     */
    public void getAuthCode(String account, int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("source", source);
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.getAuthCode", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).getAuthCode(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        status.setValue(2);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only the base handling runs, so status keeps its previous value and the
                        // screen stays on its current step.
                        super.onFail(e);
                    }
                });
    }

    /**
     * A non-empty countryCode is joined in front of the account with no separator, so countryCode
     * "44" and account "7000" send account "447000". A null or empty countryCode sends the account
     * alone. Success sets status to 3.
     */
    public void checkAuthCode(String account, String authCode, String countryCode, int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", authCode);
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("account", countryCode + account);
        } else {
            params.put("account", account);
        }
        params.put("source", source);
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.checkAuthCode", params);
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
     * 忘记密码--重置密码
     */
    public void resetPwd(AccountRequest request) {
        // The account is chosen by countryCode. When countryCode is present, it and the mobile
        // number go as separate fields, unlike checkAuthCode, which joins them. When it is null or
        // empty, the email is the account and no countryCode key is added.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(request.getCountryCode())) {
            params.put("countryCode", request.getCountryCode());
            params.put("account", request.getMobileNumber());
        } else {
            params.put("account", request.getEmail());
        }
        params.put("code", request.getCode());
        params.put("pwd", request.getPwd());
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.resetPwd", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .resetPwd(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * 修改密码
     */
    public void changePwd(AccountRequest request) {
        // Sent through the ApiService.resetPwd call, as modifyMobile and modifyEmail are, with the
        // parameters composed under the method name mtop.user.changePwd.
        Map<String, Object> params = new HashMap<>();
        // The branch depends on whether the mobile number field holds a phone number
        // (IsEmail.isEmail is true for digits only). Both branches send getMobileNumber() as the
        // account. Only the email branch leaves out countryCode.
        if (!IsEmail.isEmail(request.getMobileNumber())) {
            params.put("account", request.getMobileNumber());
        } else {
            params.put("countryCode", request.getCountryCode());
            params.put("account", request.getMobileNumber());
        }
        params.put("code", request.getCode());
        params.put("pwd", request.getPwd());
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.changePwd", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .resetPwd(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Same success value as resetPwd and the contact updates, so one observer
                        // on status handles all of them.
                        status.setValue(3);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 修改手机号 切换手机号
     */
    public void modifyMobile(AccountRequest request) {
        Map<String, Object> params = new HashMap<>();
        // countryCode is added to the map even when null or empty, unlike the isEmpty checks in
        // resetPwd and checkAuthCode.
        params.put("countryCode", request.getCountryCode());
        params.put("code", request.getCode());
        params.put("account", request.getMobileNumber());
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.modifyMobile", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .resetPwd(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * 修改邮箱号 切换邮箱号
     */
    public void modifyEmail(AccountRequest request) {
        // Sends only the code and the new email; no source or countryCode is added.
        Map<String, Object> params = new HashMap<>();
        params.put("code", request.getCode());
        params.put("account", request.getEmail());
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.modifyEmail", params);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .resetPwd(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

}
