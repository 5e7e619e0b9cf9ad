/*
 * Receives the SDK's key-validation result for init. onComplete marks the proxy authorized
 * whatever the code, sends the hook message, then reports success. onError passes the code and
 * message to failed, and onInfo only logs.
 */
package com.zalrerex.cloudlivepublish.proxy;

import com.zalrerex.liblog.ZalreRexLogger;
import com.wangsu.quicsdk.ValidListener;

final class QuicValidListener implements ValidListener {

    final QuicProxy.QuicCallback callback;

    QuicValidListener(QuicProxy.QuicCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(int code, String message) {
        QuicProxy.markAuthorized(true);

        if (QuicProxy.kit != null) {
            // The hook message goes to the kit before success is reported to the caller.
            QuicProxy.kit.sendkitMsg(new QuicHookMsg());
        }

        if (this.callback != null) {
            callback.success();
        }

        ZalreRexLogger.i("onComplete code:%s,message:%s", code, message);

    }

    @Override
    public final void onError(int code, String message) {
        ZalreRexLogger.e(message);

        if (this.callback != null) {
            callback.failed(code, message);
        }
    }

    @Override
    public final void onInfo(int code, String message) {
        ZalreRexLogger.i("onInfo code:%s,message:%s", code, message);
    }
}
