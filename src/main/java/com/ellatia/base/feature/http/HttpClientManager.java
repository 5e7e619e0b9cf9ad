/*
 * Hands out one Retrofit service proxy per interface, created on the first request and reused from
 * mServices after that. The Retrofit behind them is built once, lazily, from EnvironmentFactory
 * for the type EnvironmentManager holds at that moment.
 */
package com.ellatia.base.feature.http;

import com.ellatia.base.feature.enviroment.EnvironmentFactory;
import com.ellatia.base.feature.enviroment.EnvironmentManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Description : 网络请求管理，按选定的环境创建 Retrofit 及其服务
 */
public class HttpClientManager {
    private static class HttpClientManagerHolder {
        private static final HttpClientManager instance = new HttpClientManager();
    }

    public static HttpClientManager getInstance() {
        return HttpClientManagerHolder.instance;
    }

    /**
     * Built on first use from the environment chosen then; a later change takes effect at the next
     * start of the app.
     */
    private Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApiService(Class<T> service) {
        Object api = mServices.get(service);
        if (api == null) {
            if (mRetrofit == null) {
                mRetrofit = EnvironmentFactory.create(EnvironmentManager.getInstance().getEnvironmentType()).createRetrofit();
            }
            // Retrofit.create throws for a class that is not an interface, and nothing is cached
            // in that case.
            api = mRetrofit.create(service);
            mServices.put(service, api);
        }
        return (T) api;
    }
}
