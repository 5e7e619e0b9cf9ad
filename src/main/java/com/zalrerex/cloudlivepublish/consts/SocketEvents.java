package com.zalrerex.cloudlivepublish.consts;

/**
 * socket事件名
 */

public class SocketEvents {
    //聊天信息
    public static final String EVENT_CHAT_SEND = "chat:send";
    //鲜花
    public static final String EVENT_FLOWER_SEND = "flower:send";
    //发送奖励
    public static final String AWARD_SEND = "award:send";
    //在线人数
    public static final String EVENT_MEMBER_TOTAL = "member:total";
    //踢出连麦用户
    public static final String RTC_KICK = "rtc:kick";
    //推流被踢
    public static final String EVENT_ZHUBO_KICKED = "zhubo:kicked";
    //申请上麦
    public static final String RTC_APPLY = "rtc:apply";
    //取消申请
    public static final String RTC_CANCEL = "rtc:cancel";
    //媒体设置
    public static final String RTC_MEDIA = "rtc:media";
    //授权上麦
    public static final String RTC_POWER = "rtc:power";
    //开始连麦
    public static final String RTC_START = "rtc:start";
    //用户上麦
    public static final String RTC_UP = "rtc:up";
    //用户下麦
    public static final String RTC_DOWN = "rtc:down";
    //结束连麦
    public static final String RTC_STOP = "rtc:stop";
    //画面缩放
    public static final String RTC_ZOOM = "rtc:zoom";
}
