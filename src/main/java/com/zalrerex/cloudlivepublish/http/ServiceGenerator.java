/*
 * Lazily builds and caches one Retrofit service per backend: the live-cloud gateway, stats logging
 * and question sending. Each getter checks its static field, locks on ApiService.class, checks
 * again, and only then asks RetrofitGenerator for a client built from the stored context and a
 * base URL, so each service is created at most once per process. init must run before any getter,
 * because a service that already exists is never rebuilt by a later init call.
 */
package com.zalrerex.cloudlivepublish.http;

import android.content.Context;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * api接口
 */

public class ServiceGenerator {
    /**
     * Set only by init and read only when a service is first built, so it must be assigned before
     * the first getter call.
     */
    private static Context appContext;
    private static QASendApi qaSendApi;
    private static CloudLiveApi cloudLiveApi;
    private static LogApi logApi;

    //cloudLive
    public static CloudLiveApi getCloudLiveApi() {
        if (cloudLiveApi == null) {
            synchronized (ApiService.class) {
                if (cloudLiveApi == null) {
                    // All three getters read the same livecloud.url property, so setting it points
                    // every service at that one host; only the fallback differs per service.
                    cloudLiveApi = RetrofitGenerator.getRetrofit(appContext, System.getProperty("livecloud.url", "http://api.livehost.example/")).create(CloudLiveApi.class);
                }
            }
        }
        return cloudLiveApi;
    }

    //日志采集
    public static LogApi getLogApi() {
        if (logApi == null) {
            synchronized (ApiService.class) {
                if (logApi == null) {
                    logApi = RetrofitGenerator.getRetrofit(appContext, System.getProperty("livecloud.url", "http://log.livehost.example")).create(LogApi.class);
                }
            }
        }
        return logApi;
    }

    //问答发送
    public static QASendApi getQASendApi() {
        if (qaSendApi == null) {
            synchronized (ApiService.class) {
                if (qaSendApi == null) {
                    qaSendApi = RetrofitGenerator.getRetrofit(appContext, System.getProperty("livecloud.url", " http://open.livehost.example")).create(QASendApi.class);
                }
            }
        }
        return qaSendApi;
    }

    public static void init(Context context) {
        appContext = context;
    }

    interface CloudLiveApi {

        @FormUrlEncoded
        @POST("app/cloudLive/gateway.php")
        Call<ResponseBody> call(@Field("cmd") String cmd, @Field("params") String params, @Field("authtoken") String authtoken);

        @GET
        Call<ResponseBody> getRequest(@Url String url);

        @GET
        Call<ResponseBody> getRequest(@Url String url, @HeaderMap Map<String, String> headers);
    }

    interface LogApi {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
         * in the base URL.
         */
        @GET("/stats/push.html")
        Call<ResponseBody> call(@QueryMap Map<String, String> data);
    }

    interface QASendApi {
        @FormUrlEncoded
        @POST("/live/interaction.php")
        Call<ResponseBody> call(@Field("action") String action, @Field("access_token") String access_token,
                                @Field("content") String content, @Field("replyId") String replyId);
    }
}
