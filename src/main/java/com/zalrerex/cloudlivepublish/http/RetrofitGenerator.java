/*
 * Builds Retrofit instances, each on a new OkHttp client that sets the User-Agent from
 * CloudLiveUtils, retries on connection failure, parses JSON with Gson and supports RxJava2 return
 * types. getRetrofit and getRxRetrofit build identical configurations. Every response passes
 * through UserAgentInterceptor, which reads the whole body into memory and rebuilds the response
 * around a new body with the same content type.
 */
package com.zalrerex.cloudlivepublish.http;

import android.content.Context;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGenerator {

    /**
     * The connect timeout is one minute, the read timeout 30 seconds and the write timeout 15
     * seconds. Each call to this method creates a separate client with its own connection pool.
     */
    private static OkHttpClient createClient(String userAgent) {
        return new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .retryOnConnectionFailure(true)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * baseUrl resolves every relative path declared in the API interfaces.
     */
    public static Retrofit getRetrofit(Context context, String baseUrl) {
        OkHttpClient client = createClient(CloudLiveUtils.getUserAgent(context));
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public static Retrofit getRxRetrofit(Context context, String baseUrl) {
        OkHttpClient client = createClient(CloudLiveUtils.getUserAgent(context));
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Sets the User-Agent header on each request and buffers each response body.
     */
    public static class UserAgentInterceptor implements Interceptor {
        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // header() replaces any User-Agent value the request already carries rather than
            // adding a second one.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();

            Response response = chain.proceed(requestWithUserAgent);
            MediaType type = response.body().contentType();
            // string() reads the whole body and closes it, so the response has to be rebuilt with
            // a new body holding the same text and content type before downstream code can read it
            // again.
            String content = response.body().string();
            ResponseBody newBody = null;
            if (response.body() != null) {
                newBody = okhttp3.ResponseBody.create(type, content);
                response = response.newBuilder().body(newBody).build();
            }
            return response;
        }
    }
}
