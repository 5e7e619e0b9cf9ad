package com.zalrerex.cloudlivepublish.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The call posts the gateway form (cmd, params, authtoken) to the RTC path, as RtcApi's call does.
 */
public interface CloudLiveRtcApi {
    @FormUrlEncoded
    @POST("/live/webcloud.php")
    Call<ResponseBody> call(@Field("cmd") String cmd, @Field("params") String params, @Field("authtoken") String authtoken);
}
