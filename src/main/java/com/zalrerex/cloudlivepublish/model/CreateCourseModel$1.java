package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class CreateCourseModel$1  implements Consumer<ResponseBody> {
    private CreateCourseModel.addCourseCallback callback;

    CreateCourseModel$1(CreateCourseModel model, CreateCourseModel.addCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(ResponseBody responseBody) throws Exception {
        String jsonStr = responseBody.string();
        JSONObject jsonObject = new JSONObject(jsonStr);
        // A missing code reads as 0, so a body without one is taken as success.
        int code = jsonObject.optInt("code");
        // The body is read and parsed before this check, so parse errors still surface even
        // without a callback.
        if(callback == null){
            return;
        }
        if (code != 0) {
            String msg = jsonObject.optString("msg");
            if(TextUtils.isEmpty(msg)){
                msg = "创建课程失败";
            }
            callback.createFailure(code, msg);
        } else {
            callback.createSuccess();
        }
    }
}
