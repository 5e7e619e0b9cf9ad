/*
 * Unwraps a response envelope into a Flowable of its data for an RxJava chain, and fails with
 * ApiException when the result is missing or unsuccessful.
 */
package com.ellatia.base.entity;

import android.text.TextUtils;

import com.ellatia.base.feature.http.exception.ApiException;
import com.ellatia.base.manager.MMKVManager;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

public class HttpResultFunc<T> implements Function<HttpResult<T>, Flowable<T>> {

    @Override
    public Flowable<T> apply(HttpResult<T> httpResult) throws Throwable {
        // This runs before the success check, so a non-empty mat is saved as TOKEN even when the
        // call fails.
        if (httpResult.getMeta() != null && !TextUtils.isEmpty(httpResult.getMeta().getMat())) {
            MMKVManager.putString("TOKEN", httpResult.getMeta().getMat());
        }
        if (httpResult.getResult() != null && httpResult.getResult().isSuccess()) {
            return Flowable.just(httpResult.getResult().getData());
        } else {
            if (httpResult != null && httpResult.getResult() != null) {
                throw new ApiException(httpResult.getResult());
            }
            throw new ApiException(null);
        }
    }

}
