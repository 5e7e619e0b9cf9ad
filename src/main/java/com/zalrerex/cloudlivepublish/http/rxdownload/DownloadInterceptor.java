/*
 * Application interceptor that wraps each response body in DownloadResponseBody, so that reading
 * the body reports percent progress to the current listener. RxDownloader swaps that listener per
 * download through setDownloadListener.
 */
package com.zalrerex.cloudlivepublish.http.rxdownload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadInterceptor implements Interceptor{
    private DownloadListener downloadListener;

    public DownloadInterceptor(){

    }

    public DownloadInterceptor(DownloadListener downloadListener){
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request originalRequest = chain.request();
            //拦截
            Response originalResponse = chain.proceed(originalRequest);
            //包装响应体并返回
            return originalResponse.newBuilder()
                    .body(new DownloadResponseBody(originalResponse.body(), downloadListener))
                    .build();

        } catch (Exception e) {
            e.printStackTrace();

            if (downloadListener != null) {
                downloadListener.onFail(e.getMessage());
            }

            // After reporting the failure, it sends the request once more and returns that
            // response unwrapped, so there is no progress. An exception from this second attempt
            // propagates to the caller.
            return chain.proceed(chain.request());
        }


    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
