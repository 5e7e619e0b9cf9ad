/*
 * Subscribers extend this class and implement onSuccess. Each reply passes through onNext, which
 * stores any new token and then sends the result to onSuccess or, wrapped in an ApiException, into
 * the onError path that transport errors also take. onFail logs the error and turns it into a
 * short toast through getFailMessage; subclasses can override it to handle failures themselves.
 */
package com.ellatia.base.feature.http;

import android.content.Context;
import android.text.TextUtils;

import com.ellatia.base.entity.HttpResult;
import com.ellatia.base.entity.Result;
import com.ellatia.base.feature.http.exception.ApiException;
import com.ellatia.base.feature.http.exception.NoNetworkException;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.core.R;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.reactivestreams.Subscription;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.rxjava3.core.FlowableSubscriber;

/**
 * Description : 请求回调，把服务器的结果分成 onSuccess 和 onFail
 * <p>
 * Like HttpResultFunc: a non-empty mat replaces the stored TOKEN, a result whose isSuccess is true
 * goes to onSuccess with its data, and any other reply reaches onError as an ApiException carrying
 * the result (null when the reply has none). onError hands every error to onFail, which shows a
 * message for it.
 */
public abstract class BaseSubscriber<T> implements FlowableSubscriber<HttpResult<T>> {

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for every item at once, so the upstream is never held back by demand.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(HttpResult<T> httpResult) {
        // The token is stored before the result is judged, so even a refused call refreshes TOKEN;
        // a null or empty mat keeps the old token.
        if (httpResult.getMeta() != null && !TextUtils.isEmpty(httpResult.getMeta().getMat())) {
            MMKVManager.putString("TOKEN", httpResult.getMeta().getMat());
        }
        // A missing result counts as a failure, so a reply with only meta reaches onFail as an
        // ApiException whose result is null.
        if (httpResult.getResult() != null && httpResult.getResult().isSuccess()) {
            onSuccess(httpResult.getResult().getData());
        } else {
            // Going through onError keeps a single failure path, so overriding onError also
            // changes how refused calls are handled.
            onError(new ApiException(httpResult.getResult()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    /**
     * Shows why the call failed: the server's message for a refused call, otherwise a message for
     * the kind of error (no network, a timeout, a reply that cannot be read, anything else).
     */
    public void onFail(Throwable e) {
        Logger.e(e, "request failed");
        Context context = BaseApplication.getContext();
        // getContext is null only before the application attaches; the failure is then only
        // logged.
        if (context == null) {
            return;
        }
        String message = getFailMessage(context, e);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(context, message);
        }
    }

    /**
     * The ApiException case is checked first. An ApiException with message "x" returns "x", one
     * with a null result or empty message returns core_the_program_deserted, and a
     * ConnectException returns the network problem message.
     */
    static String getFailMessage(Context context, Throwable e) {
        if (e instanceof ApiException) {
            Result result = ((ApiException) e).getResult();
            return result != null && !TextUtils.isEmpty(result.getMessage())
                    ? result.getMessage() : context.getString(R.string.core_the_program_deserted);
        } else if (e instanceof SocketTimeoutException) {
            return context.getString(R.string.core_the_network_is_a_bit_unstable);
        } else if (e instanceof NoNetworkException || e instanceof ConnectException || e instanceof UnknownHostException) {
            return context.getString(R.string.core_there_is_a_problem_with_your_netwoek);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return context.getString(R.string.core_data_parsing_failed);
        }
        return context.getString(R.string.core_the_program_deserted);
    }
}
