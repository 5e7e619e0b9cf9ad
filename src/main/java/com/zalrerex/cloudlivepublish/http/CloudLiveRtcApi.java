package com.zalrerex.cloudlivepublish.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

/**
 * The call has no HTTP method annotation, so Retrofit will reject it when invoked.
 */
public interface CloudLiveRtcApi {
    @FormUrlEncoded
    Call<ResponseBody> call(@Field("cmd") String cmd, @Field("params") String params, @Field("authtoken") String authtoken);
}
