/*
 * Builds the Retrofit instance for the production back end with the same interceptors, timeouts
 * and retry setting as the development one. The base URL can be overridden by a system property.
 * Unlike the development logger, every log line goes to Logger.i as plain text, with no JSON check
 * or formatting. createRetrofit is the entry point, and each call creates a new OkHttp client
 * through createOkHttp.
 */
package com.ellatia.base.feature.enviroment;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.AnyX509TrustManager;
import com.ellatia.base.feature.http.interceptor.AddHeadInterceptor;
import com.ellatia.base.feature.http.interceptor.NetworkInterceptor;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProEnvironment implements Environment {
    /**
     * Read once at class initialisation; later changes to adnur.baseUrl are ignored, and Retrofit
     * needs the value to end with a slash.
     */
    private static final String BASE_URL = System.getProperty("adnur.baseUrl", "https://prod.mall-service.example/");

    OkHttpClient createOkHttp() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Logger.i(s);
            }
        });
        // BODY level logs headers and full request and response bodies, here at info level.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        TrustManager[] tm = {new AnyX509TrustManager()};
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tm, new SecureRandom());
            sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Interceptors run in the order added: the logger first, then NetworkInterceptor, then
        // AddHeadInterceptor. Timeouts are 10 s for connect and 20 s for each read or write.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new NetworkInterceptor())
                .addInterceptor(new AddHeadInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true) //失败重试
                .build();
    }

    /**
     * Like the development version, builds a new client and Retrofit on every call with Gson and
     * RxJava3 support.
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
