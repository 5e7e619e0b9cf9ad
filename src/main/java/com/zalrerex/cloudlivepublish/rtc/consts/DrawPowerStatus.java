/*
 * Int codes for whiteboard drawing permission, compared against in power-change handling.
 */
package com.zalrerex.cloudlivepublish.rtc.consts;

public class DrawPowerStatus {
    /**
     * 允许画图
     */
    public static final int OPEN = 1;

    /**
     * 禁止画图
     */
    public static final int CLOSE = 2;
}
