/*
 * Parses the server's reply to a command fetch and passes each whiteboard command string to the
 * callback. onNext reads the response body as JSON and goes on only when "code" is 0. Each entry
 * of "data" is itself a JSON string. Entries with t equal to 31 are unpacked so that each element
 * of their "d" is delivered on its own, and every other entry is delivered whole. Transport errors
 * report 10006 and parse errors report 10007, both to the callback when one is set and to
 * ErrorCodes.logError.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.error.ErrorCodes;
import com.zalrerex.cloudlivepublish.http.BaseObserver;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommandResponseObserver extends BaseObserver {
    private WhiteboardCallbacks.CommandCallback callback;

    CommandResponseObserver(WhiteboardCallbacks whiteboardCallbackCMD, WhiteboardCallbacks.CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        if (callback != null) callback.getCommandError(10006, e.getMessage());
        ErrorCodes.logError(10006, e.getMessage());
    }

    @Override
    public final void onNext(Object o) {
        // The emitted item must be a ResponseBody; this cast sits before the try block, so a
        // mismatch does not produce the 10007 report.
        ResponseBody body = (ResponseBody) o;
        try {
            JSONObject json = new JSONObject(body.string());
            // optInt returns 0 when "code" is absent, so a reply without that field is also
            // handled as a success.
            if (json.optInt("code") == 0) {
                //解析返回的指令数据
                JSONArray arr = json.optJSONArray("data");
                // A missing "data" array leaves arr null; the resulting exception is caught below
                // and reported as 10007.
                for (int i = 0; i < arr.length(); i++) {
                    String cmd = arr.optString(i);
                    JSONObject cmdJson = new JSONObject(cmd);
                    if (cmdJson.optInt("t") == 31) {
                        //t为31时，d为指令数组或其字符串形式
                        JSONArray dataArr = cmdJson.optJSONArray("d");
                        // "d" may be an array or its string form: d = ["a","b"] or d =
                        // "[\"a\",\"b\"]" both give two callbacks, and an empty or absent d skips
                        // the entry.
                        if (dataArr == null) {
                            String data = cmdJson.optString("d", "");
                            if (!TextUtils.isEmpty(data)) {
                                dataArr = new JSONArray(data);
                            } else {
                                continue;
                            }
                        }
                        for (int j = 0; j < dataArr.length(); j++) {
                            if (callback != null)
                                callback.getCommandSuccess(dataArr.optString(j));
                        }

                    } else {
                        if (callback != null)
                            callback.getCommandSuccess(cmd);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.getCommandError(10007, e.getMessage());
            ErrorCodes.logError(10007, e.getMessage());
        }
    }
}
