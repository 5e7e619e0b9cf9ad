package com.zalrerex.cloudlivepublish.model;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Heartbeat results are ignored either way.
 */
class CourseModel$10 implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    CourseModel$10(CourseModel model) {

    }
}
