/*
 * Turns RTMP connection events into PublishController state changes and PublishStreamListener
 * calls. Open results drive success reports or delayed retries, write errors start a reconnect,
 * and close results are reported unless a reconnect is under way. It reads and writes the
 * controller's reconnect fields directly.
 */
package com.zalrerex.livepublish.stream;

import com.zalrerex.livestreaming.core.listener.RESConnectionListener;
import com.zalrerex.livestreaming.tools.LogTools;

final class ConnectionListener implements RESConnectionListener {
    final PublishController owner;

    ConnectionListener(PublishController owner) {
        this.owner = owner;
    }

    @Override
    public final void onOpenConnectionResult(int result) {
        if (result == 0) {
            // Captured before clearing, so a reconnect after an earlier open is reported as
            // reconnect success; on a first open reconnecting is false, so open success is sent.
            boolean wasReconnecting = owner.reconnecting;
            owner.reconnecting = false;
            owner.reconnectCount = 0;
            if (owner.streamListener != null) {
                if (wasReconnecting && owner.reconnectFailed) {
                    owner.streamListener.onStreamReconnectSuccess();
                } else {
                    owner.streamListener.onStreamOpenSuccess();
                }
            }
            // Set after every successful open; reconnect() then reports running out of retries as
            // reconnect failure rather than open failure.
            owner.reconnectFailed = true;
        } else if (owner.autoReconnect) {
            // Retries after reconnectDelay ms on the controller's handler, 2000 by default.
            owner.handler.postDelayed(new ReconnectTask(this), owner.reconnectDelay);
        } else {
            try {
                owner.client.stopStreaming();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (owner.streamListener != null) {
                owner.streamListener.onStreamOpenFail();
            }
        }
    }

    @Override
    public final void onWriteError(int error) {
        if (error == 9) {
            LogTools.e("onWriteError");
            synchronized (this) {
                // The reconnecting check keeps repeated errors from starting a second reconnect
                // while one is in progress; errors before startPublish sets started are ignored.
                if (owner.started && !owner.reconnecting) {
                    LogTools.e("reconnect");
                    owner.reconnect();
                }
            }
        }
    }

    @Override
    public final void onCloseConnectionResult(int result) {
        // While reconnecting is set, close results are not reported at all.
        if (owner.reconnecting) {
            return;
        }
        if (owner.streamListener != null) {
            if (result == 0) {
                owner.streamListener.onStreamCloseSuccess();
            } else {
                owner.streamListener.onStreamCloseFail();
            }
        }
    }
}
