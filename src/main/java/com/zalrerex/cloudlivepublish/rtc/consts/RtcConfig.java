/*
 * Fixed xid constants for ZHUBO_ID and for the desktop-share stream.
 */
package com.zalrerex.cloudlivepublish.rtc.consts;

public class RtcConfig {
    /**
     * 主播id
     */
    public static int ZHUBO_ID = 1;
    /**
     * 桌面共享的ID
     */
    public static final int DESKTOP_ID = 2;
}
