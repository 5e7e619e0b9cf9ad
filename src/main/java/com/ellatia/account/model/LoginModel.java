/*
 * Backs the login and registration screens: it checks an account, requests verification codes,
 * registers, logs in by password and logs in with a single code. Every call composes its map with
 * ParamsManager under an mtop.user method name, runs on the io scheduler and handles results on
 * the main thread. Outcomes reach observers through the shared status LiveData. It becomes 2 when
 * the account check passes, 1 when that check fails, 8 when a code is sent, and 3 after register,
 * login or thirdLogin succeeds. Any other failure leaves status unchanged.
 */
package com.ellatia.account.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends ViewModel {
    /**
     * No initial value, so observers are not called until the first request completes.
     */
    public MutableLiveData<Integer> status = new MutableLiveData<>();
    /**
     * Starts at -1 and is not written by this class.
     */
    public MutableLiveData<Integer> last = new MutableLiveData<>(-1);
    /**
     * Starts false and is not checked by any request method in this class.
     */
    public MutableLiveData<Boolean> isAgree = new MutableLiveData<>(false);

    /**
     * The account check is the one call that reports failure: status becomes 2 on success and 1 in
     * onFail, after the base handling. countryCode goes as its own field and is omitted when null
     * or empty.
     */
    public void check(String customId, String countryCode) {
        Map<String, Object> object = new HashMap<>();
        if (!TextUtils.isEmpty(countryCode)) {
            object.put("countryCode", countryCode);
        }
        object.put("account", customId);
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.login.check", object);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .checkLogin(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        status.setValue(2);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        status.setValue(1);
                    }
                });
    }

    /**
     * 获取认证码
     */
    public void getAuthCode(String customId, String countryCode, int source) {
        // Unlike check and register, the country code is joined onto the account text here, so
        // "44" and "7000" give "447000". Success sets 8, a value distinct from the 2 and 3 used by
        // the other calls.
        Map<String, Object> object = new HashMap<>();
        if (!TextUtils.isEmpty(countryCode)) {
            object.put("account", countryCode + customId);
        }else{
            object.put("account",customId);
        }
        object.put("source", source);
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.getAuthCode", object);
        HttpClientManager.getInstance().getApiService(ApiService.class).getAuthCode(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        status.setValue(8);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 注册
     */
    public void register(String customId, String authCode, String pwd, String inviteCode, int source, String countryCode) {
        Map<String, Object> object = new HashMap<>();
        object.put("account", customId);
        object.put("code", authCode);
        object.put("pwd", pwd);
        // Optional fields are added only when non-empty, so an empty inviteCode or countryCode is
        // absent from the map rather than sent empty.
        if (!TextUtils.isEmpty(inviteCode)) {
            object.put("inviteCode", inviteCode);
        }
        object.put("source", source);
        if (!TextUtils.isEmpty(countryCode)) {
            object.put("countryCode", countryCode);  //国家代号
        }
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.register", object);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .register(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * 登陆
     */
    public void login(String username, String pwd, int source, String countryCode) {
        // countryCode is a separate optional field, as in register. Success sets 3, the same value
        // register sets, so observers cannot tell the two apart by status alone.
        Map<String, Object> object = new HashMap<>();
        object.put("account", username);
        object.put("pwd", pwd);
        object.put("source", source);
        if (!TextUtils.isEmpty(countryCode)) {
            object.put("countryCode", countryCode);  //国家代号
        }
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.login", object);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .login(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * Sends the code as the account with source fixed at 4, through the same login service call
     * but under the method name mtop.user.third.login. Success sets 3, as a password login does.
     */
    public void thirdLogin(String code) {
        Map<String, Object> object = new HashMap<>();
        object.put("account", code);
        object.put("source", 4);
        Map<String, Object> composeParams = ParamsManager.composeParams("mtop.user.third.login", object);
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .login(composeParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        status.setValue(3);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Besides the base handling, the error is logged with its stack trace;
                        // status is not changed.
                        Log.e(">>>>>>>>>>", "thirdLogin onFail", e);
                    }
                });
    }

}
