package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.model.gson.EnterCourseGson;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

class CourseModel$6  implements Function<ResponseBody, EnterCourseGson> {
    CourseModel$6(CourseModel model) {
    }

    @Override
    public EnterCourseGson apply(ResponseBody responseBody) throws Exception {
        // Consumes the response body; it cannot be read again downstream.
        return EnterCourseGson.objectFromData(responseBody.string());
    }
}
