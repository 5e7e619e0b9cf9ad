package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.model.gson.EnterCourseGson;

import io.reactivex.functions.Consumer;

class CourseModel$4  implements Consumer<EnterCourseGson> {
    private CourseModel.checkAllowedToLiveCallback callback;

    CourseModel$4(CourseModel model, CourseModel.checkAllowedToLiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(EnterCourseGson gson) throws Exception {
        if (callback == null) {
            return;
        }
        // A null parse result is treated as not allowed with -10002.
        if (gson == null) {
            callback.onNotAllowed(-10002, "进入直播失败");
        } else if (gson.code != 0) {
            // Any nonzero server code blocks entry; a blank server message falls back to the
            // default text.
            callback.onNotAllowed(gson.code, TextUtils.isEmpty(gson.msg)?"进入直播失败":gson.msg);
        } else {
            callback.onAllowed();
        }
    }
}
