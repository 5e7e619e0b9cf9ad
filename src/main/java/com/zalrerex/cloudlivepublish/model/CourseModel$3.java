package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.model.gson.CourseListGson;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

class CourseModel$3  implements Function<ResponseBody, CourseListGson> {
    CourseModel$3(CourseModel model) {
    }

    @Override
    public CourseListGson apply(ResponseBody body) throws Exception {
        // The response body can be read once only; reading it here consumes it.
        return CourseListGson.objectFromData(body.string());
    }
}
