/*
 * Grants or withdraws whiteboard power for a user by calling ApiService with the "power"
 * operation, the user id string and a power value: 1 for give, 2 for cancel. A reply whose JSON
 * "code" is "0" means success, and its "msg" goes to the callback. Any other code, a null body or
 * a parse error is reported through failed.
 */
package com.zalrerex.cloudlivepublish.rtc.impl;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.BaseObserver;
import com.zalrerex.cloudlivepublish.rtc.interfaces.Callback;
import com.zalrerex.cloudlivepublish.rtc.interfaces.IWhiteboardPower;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class WhiteboardPowerImpl implements IWhiteboardPower {
    @Override
    public void give(String companyUserId, Callback callback) {
        sendPowerRequest(companyUserId, 1, callback);
    }

    @Override
    public void cancel(String companyUserId, Callback callback) {
        sendPowerRequest(companyUserId, 2, callback);
    }

    /**
     * The raw Callback from give and cancel is accepted here as Callback<String>, so success
     * always receives the reply's msg string.
     */
    private void sendPowerRequest(String companyUserId, int power, final Callback<String> callback) {
        ApiService.sendRtcOprator("power", companyUserId, power, new BaseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback == null) return;
                callback.failed(e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // With no callback the request still goes out; the reply is simply not read.
                if (callback == null) return;
                try {
                    if (responseBody != null) {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        String code = jsonObject.optString("code", "");
                        String msg = jsonObject.optString("msg", "");
                        if (!code.equals("0")) {
                            callback.failed(msg);
                        } else {
                            callback.success(msg);
                        }
                    } else {
                        callback.failed("response is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.failed(e.getMessage());
                }
            }
        });
    }
}
