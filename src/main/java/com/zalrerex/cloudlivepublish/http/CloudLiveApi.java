/*
 * Retrofit declaration of the gateway. Both call methods post the form fields cmd and params, plus
 * authtoken in one overload, to one gateway script. The getRequest methods send GETs to a
 * caller-given URL, and the map variant sends its entries as headers.
 */
package com.zalrerex.cloudlivepublish.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CloudLiveApi {
    @FormUrlEncoded
    @POST("app/cloudLive/gateway.php")
    Call<ResponseBody> call(@Field("cmd") String cmd, @Field("params") String params);

    @FormUrlEncoded
    @POST("app/cloudLive/gateway.php")
    Call<ResponseBody> call(@Field("cmd") String cmd, @Field("params") String params, @Field("authtoken") String authtoken);

    @GET
    Call<ResponseBody> getRequest(@Url String url);

    @GET
    Call<ResponseBody> getRequest(@Url String url, @HeaderMap Map<String, String> header);
}
