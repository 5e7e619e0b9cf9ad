package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.model.gson.CourseListGson;

import io.reactivex.functions.Consumer;

class CourseModel$1  implements Consumer<CourseListGson> {
    private CourseModel.LoadCourseCallback callback;

    CourseModel$1(CourseModel model, CourseModel.LoadCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(CourseListGson gson) throws Exception {
        // A null parse result is reported with local code -10001, distinct from -10002 used for
        // request errors.
        if (gson == null) {
            callback.onDataLoadFail(-10001, "加载失败");
        } else if (gson.code == 0) {
            // Success with an empty or missing list goes to onDataNotAvailable rather than
            // onDataLoaded.
            if (gson.data == null || gson.data.isEmpty()) {
                callback.onDataNotAvailable();
            } else {
                callback.onDataLoaded(gson.data);
            }
        } else {
            callback.onDataLoadFail(gson.code, TextUtils.isEmpty(gson.msg)?"加载失败":gson.msg);
        }
    }
}
