/*
 * Retrofit GET interface that sends an arbitrary map of query parameters to the push statistics
 * page.
 */
package com.zalrerex.cloudlivepublish.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LogApi {
    @GET("/stats/push.html")
    Call<ResponseBody> call(@QueryMap Map<String, String> map);
}
