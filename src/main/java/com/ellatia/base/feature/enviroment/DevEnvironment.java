/*
 * Builds the Retrofit instance for the development back end. Its OkHttp client logs full request
 * and response bodies, pretty-printing JSON, and passes every call through the network and header
 * interceptors. The base URL can be overridden by a system property. createRetrofit is the entry
 * point, and each call builds a new OkHttp client.
 */
package com.ellatia.base.feature.enviroment;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.interceptor.AddHeadInterceptor;
import com.ellatia.base.feature.http.interceptor.NetworkInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DevEnvironment implements Environment {
    /**
     * Read once when the class is initialised, so setting adnur.baseUrl later has no effect;
     * Retrofit needs the value to end with a slash.
     */
    private final static String BASE_URL = System.getProperty("adnur.baseUrl", "http://staging.mall-service.example/");

    OkHttpClient createOkHttp() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor((message) -> {
            try {
                String jsonBody = message.trim();
                // Each log line is routed by its first character, e.g. {"a":1} goes to Logger.json
                // while "--> GET" goes to Logger.d; parsing only checks validity.
                if (jsonBody.startsWith("{")) {
                    new JSONObject(jsonBody);
                    Logger.json(jsonBody);
                } else if (jsonBody.startsWith("[")) {
                    new JSONArray(jsonBody);
                    Logger.json(jsonBody);
                } else {
                    Logger.d(message);
                }
            } catch (JSONException exception) {
                Logger.d(message);
            }
        });
        // At BODY level the lambda is called for every header line and for whole bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order added, so the logger runs before NetworkInterceptor and
        // AddHeadInterceptor and misses any change they make to the request.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new NetworkInterceptor())
                .addInterceptor(new AddHeadInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true) // 失败重试
                .build();
    }

    /**
     * Each call builds a fresh client and Retrofit with Gson conversion and RxJava3 adapters;
     * nothing here caches the result.
     */
    @Override
    public Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }
}
