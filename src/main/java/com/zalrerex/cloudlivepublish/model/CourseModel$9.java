package com.zalrerex.cloudlivepublish.model;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class CourseModel$9  implements Function<ResponseBody, JSONObject> {
    CourseModel$9(CourseModel model) {
    }

    @Override
    public JSONObject apply(ResponseBody responseBody) throws Exception {
        String jsonStr = responseBody.string();
        // Throws JSONException on a non-object body, which routes to the error consumer.
        return new JSONObject(jsonStr);
    }
}
