/*
 * Logs in with a room id, the device MAC address and, in one overload, an encrypt code, then hands
 * the parsed user to LoginCallback. Both login overloads build a request Observable and pass it to
 * subscribeLogin. subscribeLogin reads and parses the body on the io scheduler and delivers the
 * result on the Android main thread. Server code 0 together with data counts as success; every
 * other reply, and any stream error, is reported through loginFail.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.model.gson.UserGson;
import com.zalrerex.common.utils.AppInfoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class LoginModel extends BaseModel {

    public interface LoginCallback {
        /**
         * 登录成功回调
         *
         * @param userBean
         */
        void loginSuccess(UserBean userBean);

        /**
         * 登录失败回调
         *
         * @param errCode
         * @param errMsg
         */
        void loginFail(int errCode, String errMsg);
    }

    /**
     * Shared pipeline for both overloads. The request and the JSON parsing run on Schedulers.io(),
     * and observeOn moves both consumers to the main thread, so callbacks may touch the UI.
     */
    private void subscribeLogin(Observable<ResponseBody> observable, final LoginCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, UserGson>() {
                    @Override
                    public UserGson apply(ResponseBody responseBody) throws Exception {
                        String body = responseBody.string();
                        Gson gson = new Gson();
                        // A read or parse exception thrown here skips accept and goes to the
                        // Throwable consumer.
                        return gson.fromJson(body, UserGson.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserGson>() {
                    @Override
                    public void accept(UserGson userGson) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        String defultMsg = "登录失败";
                        if (userGson == null) {
                            callback.loginFail(-10001, defultMsg);
                            return;
                        }
                        // Code 0 without data is still a failure, and loginFail then receives code
                        // 0.
                        if (userGson.code == 0 && userGson.data != null) {
                            callback.loginSuccess(userGson.data);
                        } else {
                            // Falls back to the default text when the server sends no msg.
                            callback.loginFail(userGson.code, TextUtils.isEmpty(userGson.msg) ? defultMsg : userGson.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        // Network, read and parse errors all map to -10002 with the throwable's
                        // message, which may be null.
                        callback.loginFail(-10002, throwable.getMessage());
                    }
                });
    }

    /**
     * 登录
     *
     * @param roomId
     * @param callback
     */
    public void login(String roomId, LoginCallback callback) {
        // The MAC address from AppInfoUtils is sent with every login.
        Observable<ResponseBody> observable = ApiService.login(roomId, AppInfoUtils.getMacAddress());
        subscribeLogin(observable, callback);
    }

    /**
     * 登录
     *
     * @param roomId
     * @param encryptCode
     * @param callback
     */
    public void login(String roomId, String encryptCode, LoginCallback callback) {
        Observable<ResponseBody> observable = ApiService.login(roomId, encryptCode, AppInfoUtils.getMacAddress());
        subscribeLogin(observable, callback);
    }
}
