/*
 * Fetches RTC settings for a live id and hands an RtcEntity to OnRtcInitCallback. The request goes
 * through ApiService.initRtcData with a BaseObserver, and onNext reads the body as JSON. Code 0
 * leads to parsing the "data" field. Any other code, an empty body, an exception or a stream error
 * is reported through onInitFail.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.BaseObserver;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcEntity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RtcModel {

    public interface OnRtcInitCallback {
        void onInitSuccess(RtcEntity rtcEntity);

        void onInitFail(int code, String msg);
    }

    public void initRtcData(String liveId, OnRtcInitCallback callback) {
        ApiService.initRtcData(liveId, "mediaChannelKey", new BaseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Calling super first keeps BaseObserver's own handling before the callback runs.
                super.onError(e);
                if (callback != null)
                    callback.onInitFail(10006, e.toString());
            }

            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                // A null callback or a null body produces no callback at all.
                if (callback != null && body != null) {
                    try {
                        String result = body.string();
                        if (TextUtils.isEmpty(result)) {
                            callback.onInitFail(10006, "请求失败");
                            return;
                        }
                        JSONObject response = new JSONObject(result);
                        // A missing code reads as -1 and is reported as a failure together with
                        // msg.
                        int code = response.optInt("code", -1);
                        if (code != 0) {
                            String msg = response.optString("msg", "请求失败");
                            callback.onInitFail(code, msg);
                            return;
                        }
                        // optString returns an object field as its JSON text, which
                        // RtcEntity.objectFromData then parses; a missing field becomes "".
                        String data = response.optString("data", "");
                        RtcEntity rtcEntity = RtcEntity.objectFromData(data);
                        callback.onInitSuccess(rtcEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null)
                            callback.onInitFail(10006, e.toString());
                    }
                }
            }
        });
    }
}
