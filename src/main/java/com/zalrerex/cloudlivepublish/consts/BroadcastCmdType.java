/*
 * Names the event strings carried in broadcast messages, grouped by feature: chat, questions,
 * sign-in, lottery, voting, announcements, muting, flowers and awards, mic linking and membership.
 * Nearly all are colon-separated feature:action strings, with some actions split further, as in
 * chat:disable:all.
 */
package com.zalrerex.cloudlivepublish.consts;

public class BroadcastCmdType {

    public static final String CHAT_SEND = "chat:send";//发送聊天
    public static final String QUESTION_ASK = "question:ask";//提问事件通知
    public static final String QUESTION_AUDIT = "question:audit";//审核事件通知
    public static final String QUESTION_REPLY = "question:reply";//回复事件通知
    public static final String VIDEO_WHITEBOARD = "video:whiteboard";//视频白板切换通知

    public static final String SIGN_NEW = "sign:new";//发起签到
    public static final String SIGN_IN = "sign:in";//学生签到
    public static final String SIGN_END = "sign:end";//签到结束

    public static final String LOTTERY_START = "lottery:start";//发起抽奖
    public static final String LOTTERY_STOP = "lottery:stop";//停止抽奖

    public static final String VOTE_NEW = "vote:new";//发起投票
    public static final String VOTE_PUB = "vote:pub";//公布投票结果

    public static final String ANNOUNCE_ROLL = "announce:roll";//滚动消息
    public static final String ANNOUNCE_NOTICE = "announce:notice";//运营公告，跑马灯

    public static final String CHAT_ENABLE = "chat:enable";//取消禁言
    public static final String CHAT_DISABLE = "chat:disable";//禁言事件通知
    /**
     * A three-part name, so it is a separate event from chat:disable and must be matched as the
     * full string.
     */
    public static final String CHAT_DISABLE_ALL = "chat:disable:all";//全员禁言

    public static final String QUESTION_LIST = "question:list";//获取问题列表
    public static final String QUESTION_DELETE = "question:delete";//删除问题

    public static final String FLOWER_SEND = "flower:send";//发送鲜花
    public static final String AWARD_SEND = "award:send";//发送奖励

    /**
     * The custom: prefix sets this one apart from the feature:action names around it; it marks the
     * IM connection failing rather than a chat or class action.
     */
    public static final String SOCKET_CONNECT_FAIL = "custom:connect:fail";//IM服务连接失败

    /**
     * The rtc: values cover the mic-link flow: applying or cancelling, granting power, start and
     * stop, users going up or down, media and volume changes, and kicks.
     */
    public static final String RTC_APPLY = "rtc:apply";//举手
    public static final String RTC_CANCEL = "rtc:cancel";//取消举手
    public static final String RTC_MEDIA = "rtc:media";//媒体设置
    public static final String RTC_ZOOM = "rtc:zoom";//调节音量
    public static final String RTC_POWER = "rtc:power";//设置授权
    public static final String RTC_KICK = "rtc:kick";//踢出连麦
    public static final String RTC_START = "rtc:start";//连麦开始
    public static final String RTC_STOP = "rtc:stop";//连麦结束
    public static final String RTC_UP = "rtc:up";//用户上麦
    public static final String RTC_DOWN = "rtc:down";//用户下麦

    /**
     * The member: values cover joins seen only by auditing users, leaving, kicks, closing of
     * auditing and the online head count.
     */
    public static final String MEMBER_JOIN_OTHER = "member:join:other";//学生加入(仅旁听用户接收)
    public static final String MEMBER_LEAVE = "member:leave";//学生退出
    public static final String MEMBER_KICK = "member:kick";//踢出用户
    public static final String MEMBER_FORCEOUT = "member:forceout";//旁听关闭
    public static final String MEMBER_TOTAL = "member:total";//在线人数

    /**
     * A bare name with no colon, used for custom messages.
     */
    public static final String BROADCAST = "broadcast";//自定义消息




}
