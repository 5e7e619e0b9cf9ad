/*
 * OkHttp interceptor that rewrites every outgoing request's headers before passing it down the
 * chain. It drops any existing User-Agent, builds a new one from the app version name and the
 * device brand, model and Android release, and adds a Referer header from RefererUtils. The device
 * fields are read from Build the first time they are found empty, then cached in this instance for
 * later calls.
 */
package com.ellatia.base.feature.http.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.ellatia.base.feature.glide.RefererUtils;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.base.utils.VersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description : 添加头
 */
public class AddHeadInterceptor implements Interceptor {

    /**
     * Cached device values: an empty string means not yet read, so intercept fills each one in on
     * first use.
     */
    String mBRAND = "";   //手机品牌
    String mMODEL = "";
    String mRELEASE= "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (TextUtils.isEmpty(mBRAND)) {
            mBRAND = Build.BRAND;
        }
        if (TextUtils.isEmpty(mMODEL)) {
            mMODEL = Build.MODEL;
        }
        if (TextUtils.isEmpty(mRELEASE)) {
            mRELEASE = Build.VERSION.RELEASE;
        }
        Request request = chain.request();
        // removeHeader must run before addHeader, because addHeader appends rather than replaces;
        // without it the request would carry two User-Agent values. With brand "X", model "Y" and
        // release "13" the result is "CentralAsia/<versionName> (XY;Android 13)", with brand and
        // model joined with no space.
        Request newRequest = request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "CentralAsia/" + VersionUtils.getVersionName(BaseApplication.getContext())
                        + " (" + mBRAND + mMODEL + ";" + "Android " + mRELEASE + ")")
                .addHeader("Referer", RefererUtils.getReferer())
                .build();
        return chain.proceed(newRequest);
    }
}
