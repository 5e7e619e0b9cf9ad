/*
 * Retrofit interface for the live WebRTC, command, init, award and document endpoints. Every
 * method returns an RxJava Observable of the raw response body, so callers parse the JSON
 * themselves.
 */
package com.zalrerex.cloudlivepublish.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * webrtc请求的api
 *
 */
public interface RtcApi {

    /**
     * All three rtcOperator overloads call the same endpoint; they differ only in which query
     * parameters they send, and the map form sends any set of parameters.
     */
    @GET("/live/webrtc.php")
    Observable<ResponseBody> rtcOperator(@Query("access_token") String token, @Query("act") String act, @Query("job") int job);

    @GET("/live/webrtc.php")
    Observable<ResponseBody> rtcOperator(@Query("access_token") String token, @Query("xid") String xid, @Query("act") String act, @Query("job") int job);

    @GET("/live/webrtc.php")
    Observable<ResponseBody> rtcOperator(@QueryMap Map<String, String> params);

    @GET("/live/command.php")
    Observable<ResponseBody> getCommand(@Query("access_token") String token, @Query("page") int page);

    @GET("/live/init.php")
    Observable<ResponseBody> initLive(@Query("access_token") String token);

    /**
     * Sends the command name, its params string and an auth token as form fields.
     */
    @FormUrlEncoded
    @POST("/live/webcloud.php")
    Observable<ResponseBody> call(@Field("cmd") String cmd, @Field("params") String params, @Field("authtoken") String authtoken);

    @GET("/live/award.php")
    Observable<ResponseBody> sendAward(@QueryMap Map<String, String> params);

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it under the
     * base URL's path instead of at the host root.
     */
    @GET("live/document.php")
    Observable<ResponseBody> documentCall(@QueryMap Map<String, String> params);
}
