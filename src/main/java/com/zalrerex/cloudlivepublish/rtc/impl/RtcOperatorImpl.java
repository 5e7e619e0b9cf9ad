/*
 * Turns per-user media switches, kick and up commands, and session-wide start and stop into server
 * calls through ApiService, then reports each reply to a string Callback. Media switches go
 * through sendMediaRequest with the "media" operation and a numeric operator. kick and up go
 * through sendOperation with the operation name and user id. openRtc and closeRtc reuse
 * sendOperation with RtcConfig.ZHUBO_ID as the id. Every reply is handled the same way: the JSON
 * body's "code" decides success or failure, and its "msg" is what the callback receives.
 */
package com.zalrerex.cloudlivepublish.rtc.impl;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.BaseObserver;
import com.zalrerex.cloudlivepublish.rtc.consts.RtcConfig;
import com.zalrerex.cloudlivepublish.rtc.interfaces.Callback;
import com.zalrerex.cloudlivepublish.rtc.interfaces.IMedia;
import com.zalrerex.cloudlivepublish.rtc.interfaces.IRtcOperator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RtcOperatorImpl implements IMedia, IRtcOperator {

    @Override
    public void closeAudio(int uid, Callback<String> callback) {
        // Operator 4 pairs with openAudio's 3, and the video pair uses 1 and 2.
        sendMediaRequest(uid, 4, callback);
    }

    @Override
    public void closeRtc(Callback<String> callback) {
        // Session-wide command: the operation name is "stop", and sendRtcCommand always supplies
        // RtcConfig.ZHUBO_ID as the user id.
        sendRtcCommand("stop", callback);
    }

    @Override
    public void closeVideo(int uid, Callback<String> callback) {
        sendMediaRequest(uid, 2, callback);
    }

    @Override
    public void kick(int uid, Callback<String> callback) {
        // kick and up carry no operator number; the operation name alone says what to do to this
        // uid.
        sendOperation("kick", uid, callback);
    }

    @Override
    public void openAudio(int uid, Callback<String> callback) {
        sendMediaRequest(uid, 3, callback);
    }

    @Override
    public void openRtc(Callback<String> callback) {
        sendRtcCommand("start", callback);
    }

    @Override
    public void openVideo(int uid, Callback<String> callback) {
        sendMediaRequest(uid, 1, callback);
    }

    @Override
    public void up(int uid, Callback<String> callback) {
        sendOperation("up", uid, callback);
    }


    /**
     * The uid is sent as its decimal string, so 1024 becomes "1024". A null callback does not stop
     * the request; only the result is dropped.
     */
    private void sendMediaRequest(int uid, int operator, final Callback<String> callback) {

        ApiService.sendRtcOprator("media", String.valueOf(uid), operator, new BaseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On a network or transport failure, the throwable's message, which may be null,
                // is passed on as the error.
                if (callback == null) return;
                callback.failed(e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                if (callback == null) return;

                try {
                    if (responseBody != null) {
                        // string() reads the whole body, and an OkHttp body can be read only once,
                        // so the text is parsed here and nowhere else.
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        String code = jsonObject.optString("code", "");
                        String msg = jsonObject.optString("msg", "");
                        // Only a code of exactly "0" counts as success. A missing code becomes ""
                        // and so fails, with msg (possibly "") as the error. Example:
                        // {"code":0,"msg":"ok"} gives success("ok"), because optString turns the
                        // number 0 into "0".
                        if (!code.equals("0")) {
                            callback.failed(msg);
                        } else {
                            callback.success(msg);
                        }
                    } else {
                        callback.failed("response is null");
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failed body read ends up here and is reported as a
                    // failure carrying the exception message.
                    e.printStackTrace();
                    callback.failed(e.getMessage());
                }
            }
        });
    }

    private void sendOperation(String media, int uid, final Callback<String> callback) {

        // Reply handling is the same as in sendMediaRequest, but this ApiService overload takes no
        // operator number.
        ApiService.sendRtcOprator(media, String.valueOf(uid), new BaseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (callback == null) return;
                  callback.failed(e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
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

    private void sendRtcCommand(String media, final Callback<String> callback) {
        // The wrapper forwards both outcomes unchanged to the caller's callback and skips them
        // when it is null.
        sendOperation(media, RtcConfig.ZHUBO_ID, new Callback<String>() {

            @Override
            public void failed(String err) {
                if (callback != null) {
                    callback.failed(err);
                }
            }

            @Override
            public void success(String t) {
                if (callback != null) {
                    callback.success(t);
                }
            }
        });
    }

}
