/*
 * onFail carries a code and a message; onSuccess carries nothing.
 */
package com.zalrerex.rtc.openlive.interfaces;

/**
 * Result of starting the RTC engine.
 */
public interface RtcInitCallback {
    void onFail(int code, String msg);

    void onSuccess();
}
