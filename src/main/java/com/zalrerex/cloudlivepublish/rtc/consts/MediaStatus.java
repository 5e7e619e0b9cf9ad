/*
 * Audio and video state codes. RtcUserEntity treats both OPEN codes as open and every other value
 * as closed.
 */
package com.zalrerex.cloudlivepublish.rtc.consts;

public class MediaStatus {
    /**
     * 直播内关闭视频或者音频
     */
    public static final int CLOSE_FOR_ZHUBO = 0;
    /**
     * 直播内打开视频或者音频
     */
    public static final int OPEN_FOR_ZHUBO = 1;

    /**
     * 上麦时,关闭视频或者音频
     */
    public static final int CLOSE_FOR_USER = 10;

    /**
     * 上麦时,打开视频或者音频
     */
    public static final int OPEN_FOR_USER = 11;
}
