/*
 * Runs a ping off the UI thread. doInBackground pings the first parameter with a Pinger, and
 * onPostExecute hands the result to a weakly held callback, which can be collected before the
 * result arrives.
 */
package com.zalrerex.cloudlivepublish.ping;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class PingTask extends AsyncTask<String, Void, PingResult> {

    private WeakReference<PingCallback> callbackRef;

    /**
     * Leaves callbackRef null, so the result is discarded.
     */
    public PingTask() {
    }

    public PingTask(PingCallback callback) {
        this.callbackRef = new WeakReference<PingCallback>(callback);
    }

    @Override
    protected final PingResult doInBackground(final String... params) {
        if (isCancelled()) {
            // A null result reaches the callback when the task is cancelled or the host is empty.
            return null;
        }

        String serverIp = params[0];
        if (TextUtils.isEmpty(serverIp)) {
            return null;
        }

        Pinger pinger = new Pinger(4, 10);

        return pinger.ping(serverIp);
    }

    @Override
    protected final void onPostExecute(final PingResult pingResult) {
        if (this.callbackRef != null) {
            PingCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.OnPingCallback(pingResult);
            }
        }
    }

    // PingTask回调接口
    public interface PingCallback {
        void OnPingCallback(PingResult result);
    }
}
