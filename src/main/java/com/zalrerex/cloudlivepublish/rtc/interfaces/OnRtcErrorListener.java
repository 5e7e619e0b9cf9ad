/*
 * Receives RTC errors as a numeric code plus a message.
 */
package com.zalrerex.cloudlivepublish.rtc.interfaces;

public interface OnRtcErrorListener {
    void onError(int errorCode, String msg);

}
