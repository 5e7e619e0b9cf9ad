/*
 * Callbacks for a push stream opening, failing to write, closing and reconnecting, with each
 * outcome a separate method that takes no arguments.
 */
package com.zalrerex.livepublish.event;

/**
 * The push stream's state changes.
 */
public interface PublishStreamListener {
    void onStreamOpenSuccess();

    void onStreamOpenFail();

    void onStreamWritFail();

    void onStreamCloseSuccess();

    void onStreamCloseFail();

    void onStreamReconnecting();

    void onStreamReconnectSuccess();

    void onStreamReconnectFail();
}
