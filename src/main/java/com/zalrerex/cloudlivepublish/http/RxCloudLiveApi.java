/*
 * Generic RxJava Retrofit interface for GET requests to full URLs, with or without extra headers,
 * form POSTs, multipart uploads, and the cloudLive gateway command call.
 */
package com.zalrerex.cloudlivepublish.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RxCloudLiveApi {
    @GET
    Observable<ResponseBody> getRequest(@Url String url);

    @GET
    Observable<ResponseBody> getRequest(@Url String url, @HeaderMap Map<String,String> headers);

    /**
     * This path is relative, so it resolves under the base URL's path.
     */
    @POST("app/cloudLive/gateway.php")
    @FormUrlEncoded
    Observable<ResponseBody> call(@Field("cmd") String cmd, @Field("params") String params, @Field("authtoken") String authtoken);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postRequest(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Sends the prepared multipart body as the request body, without form encoding.
     */
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Body MultipartBody multipartBody);
}
