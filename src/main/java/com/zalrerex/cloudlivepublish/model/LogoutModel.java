/*
 * Sends a logout request and reports the result through LogoutCallback on the main thread. The
 * request runs on the io scheduler. Any emitted body counts as success without being read, and any
 * error becomes logoutFail with code -10002.
 */
package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.http.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class LogoutModel extends BaseModel {
    public interface LogoutCallback{
        /**
         * 登出成功回调
         */
        void logoutSuccess();

        /**
         * 登出失败回调
         * @param errCode
         * @param errMsg
         */
        void logoutFail(int errCode,String errMsg);
    }

    /**
     * 登出
     * @param callback
     */
    public void logout(final LogoutCallback callback){
        Observable<ResponseBody> observable = ApiService.logout();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The response body is not inspected, so any reply that reaches onNext
                        // counts as success.
                        if(callback != null){
                            callback.logoutSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(callback != null){
                            // The message is fixed; the throwable's details are not passed on.
                            callback.logoutFail(-10002,"登出失败");
                        }
                    }
                });
    }
}
