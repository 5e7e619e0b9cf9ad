/*
 * Holds one flag for the live room, whether RTC is open; clear() resets it to false.
 */
package com.zalrerex.cloudlivepublish.model;

/**
 * 直播间补充信息
 * 上麦状态
 */

public class LiveInfo {
    private boolean rtcOpen = false;

    public void clear(){
        rtcOpen = false;
    }

    public boolean isRtcOpen() {
        return rtcOpen;
    }

    public void setRtcOpen(boolean rtcOpen) {
        this.rtcOpen = rtcOpen;
    }
}
