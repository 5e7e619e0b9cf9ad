/*
 * Sends the chosen proxy setting for a host and cdn to the server and reports the server's "data"
 * string through OnCallback. selectProxy is static and keeps no state. It packs type, proxy, host
 * and cdn into one JSON object and passes it to ApiService.selectProxy with a BaseObserver. The
 * reply is mapped in two ways: code 0 gives onSuccess, and anything else gives onFail.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.BaseObserver;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectProxyModel {

    public interface OnCallback {
        void onSuccess(String msg);

        void onFail(int code, String msg);
    }

    public static void selectProxy(int type, int proxy, String host, String cdn, OnCallback callback) {
        // With Android's org.json, a null host or cdn removes that key instead of storing a null
        // value.
        JSONObject requestJObj = new JSONObject();
        try {
            requestJObj.put("type", type);
            requestJObj.put("proxy", proxy);
            requestJObj.put("host", host);
            requestJObj.put("cdn", cdn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.selectProxy(requestJObj, new BaseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stream errors are reported as 10006 with the throwable's text.
                if (callback != null)
                    callback.onFail(10006, e.toString());
            }

            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                // A null callback or a null body produces no callback.
                if (callback != null && body != null) {
                    try {
                        String result = body.string();
                        if (TextUtils.isEmpty(result)) {
                            callback.onFail(10006, "请求失败");
                            return;
                        }
                        JSONObject response = new JSONObject(result);
                        // A missing code reads as -1, which is treated as a failure.
                        int code = response.optInt("code", -1);
                        if (code != 0) {
                            String msg = response.optString("msg", "请求失败");
                            callback.onFail(code, msg);
                            return;
                        }
                        // The success payload is the data field as text; a missing field gives "".
                        String data = response.optString("data", "");
                        callback.onSuccess(data);
                    } catch (Exception e) {
                        // Read and JSON parse errors map to 10006 with the exception text.
                        e.printStackTrace();
                        if (callback != null)
                            callback.onFail(10006, e.toString());
                    }
                }
            }
        });
    }
}
