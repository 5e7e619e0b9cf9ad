/*
 * Assigns integer keys for registering event listeners, covering events from player buffering to
 * mic-link status and video stream switching.
 */
package com.zalrerex.cloudlivepublish.consts;

/**
 * 事件 key
 */

public class ListenerKeys {
    public static final int PLAYER_LOAD_STATE_CHANGE_LISTENER_KEY = 0x00001000;//播放器缓冲事件
    public static final int HT_BROADCAST_LISTENER_KEY = 0x00001001;//广播事件
    public static final int SOCKET_CONNECT_FAIL_LISTENER_KEY = 0x00001002;//socket连接失败事件
    public static final int RTC_ERROR_LISTENER_KEY = 0x00001003;//连麦失败事件
    public static final int RTC_MEDIA_STATUS_LISTENER_KEY = 0x00001004;//连麦媒体设置事件
    public static final int ON_DRAW_LISTENER_KEY = 0x00001005;//播放实时画笔事件
    public static final int PLATFORM_INIT_DATA_LISTENER_KEY = 0x00001006;//平台连接获取数据事件
    public static final int RTC_AWARD_LISTENER_KEY = 0x00001007;//连麦奖励事件
    public static final int PLAY_TOTAL_TIME_LISTENER_KEY = 0x00001008;//回放时长事件
    /**
     * The values jump from 0x1008 to 0x1010, then 0x1012 and 0x1014, so the keys are distinct but
     * not contiguous.
     */
    public static final int RTC_STATUS_LISTENER_KEY = 0X00001010;//连麦状态
    public static final int RTC_MEMBER_LISTENER_KEY = 0x00001012;//连麦其他人
    public static final int VIDEO_CHANGE_KEY = 0X00001014;//切换视频流
}
