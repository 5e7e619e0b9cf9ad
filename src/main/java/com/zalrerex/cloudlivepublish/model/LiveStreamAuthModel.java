/*
 * Asks the server to authorize a push address and reports the outcome through the nested Callback.
 * liveStreamAuth enqueues an asynchronous Retrofit call and keeps it in authCall so cancel can
 * abort it; the field is cleared once a response or failure arrives. A reply with code 0 becomes
 * one URL made from data.url and data.query. Every other outcome goes to onFailure with a numeric
 * code and message.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.gson.LiveStreamAuthGson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 推流地址认证model
 */
public class LiveStreamAuthModel {
    /**
     * The pending request; null when none is pending, after it has finished, or after it was
     * cancelled.
     */
    Call<ResponseBody> authCall;

    public LiveStreamAuthModel() {
    }

    public void cancel(){
        if(authCall != null && !authCall.isCanceled()){
            authCall.cancel();
            authCall = null;
        }
    }

    /**
     * Each call overwrites authCall, so cancel can only reach the most recent request.
     */
    public void liveStreamAuth(String authData,final Callback callback) {
        authCall = ApiService.liveStreamAuth(authData);
        authCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(callback == null){
                    return;
                }
                authCall = null;
                callback.onFailure(-10002, "认证失败");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(callback == null){
                    return;
                }
                authCall = null;
                try {
                    // A null body (non-2xx response) is reported as a failure.
                    ResponseBody body = response.body();
                    if (body == null) {
                        callback.onFailure(-10002, "认证失败");
                        return;
                    }
                    // -10001 is reported when parsing yields null; -10002 is used for a null body,
                    // a transport failure or a read error.
                    LiveStreamAuthGson gson = LiveStreamAuthGson.objectFromData(body.string());
                    if (gson == null) {
                        callback.onFailure(-10001, "认证失败");
                        return;
                    }
                    if (gson.code == 0) {
                        StringBuilder urlBuilder = new StringBuilder(gson.data.url);

                        if(!TextUtils.isEmpty(gson.data.query)){
                            urlBuilder.append("?");
                            urlBuilder.append(gson.data.query);
                        }
                        callback.onSuccess(urlBuilder.toString());
                    } else {
                        callback.onFailure(gson.code, gson.msg);
                    }
                } catch (IOException e) {
                    // Reading the body with string() can throw IOException, and that case is
                    // reported the same way as a transport failure.
                    e.printStackTrace();
                    callback.onFailure(-10002, "认证失败");
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(String url);

        void onFailure(int errcode, String errMsg);
    }
}
