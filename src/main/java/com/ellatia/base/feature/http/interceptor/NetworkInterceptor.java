/*
 * OkHttp interceptor that checks connectivity through NetworkManager before each request and
 * throws NoNetworkException instead of calling the chain. Because that exception is an
 * IOException, callers see it as an ordinary network failure.
 */
package com.ellatia.base.feature.http.interceptor;

import com.ellatia.base.feature.http.exception.NoNetworkException;
import com.ellatia.base.manager.NetworkManager;
import com.ellatia.base.ui.BaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkManager.isConnected(BaseApplication.getContext())) {
            throw new NoNetworkException("当前网络未连接");
        }
        return chain.proceed(chain.request());
    }
}
