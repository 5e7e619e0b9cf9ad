/*
 * Callbacks that carry integer codes for opening, writing to and closing the push connection.
 */
package com.zalrerex.livestreaming.core.listener;

/**
 * Results of the push connection; 0 is success.
 */
public interface RESConnectionListener {
    void onOpenConnectionResult(int result);

    /** A write to the server failed; 9 means the connection is lost. */
    void onWriteError(int error);

    void onCloseConnectionResult(int result);
}
