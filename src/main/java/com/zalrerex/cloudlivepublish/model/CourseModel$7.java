package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;
import com.zalrerex.cloudlivepublish.model.gson.InitCourseGson;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

class CourseModel$7  implements Consumer<JSONObject> {
    private CourseModel.initCourseCallback callback;

    CourseModel$7(CourseModel model, CourseModel.initCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(JSONObject jsonObject) throws Exception {
        if (callback == null) {
            return;
        }
        // A missing code becomes -1, so an absent field counts as failure.
        int code = jsonObject.optInt("code", -1);
        JSONObject dataJsonObj = jsonObject.optJSONObject("data");
        if (code == 0 && dataJsonObj != null) {
            InitCourseGson data = InitCourseGson.objectFromData(dataJsonObj.toString());
            // The same data object is parsed twice, once as the course info and once as the stream
            // settings attached to it.
            StreamSetting streamSetting = dataJsonObj==null?null:StreamSetting.objectFromData(dataJsonObj.toString());
            data.setStreamSetting(streamSetting);
            callback.onSuccess(data);
        } else {
            // A failure keeps the server code, or -1, and falls back to the default message when
            // msg is absent.
            callback.onFailure(code, jsonObject.optString("msg", "进入直播失败"));
        }
    }
}
