/*
 * Keeps shared static state for statistics and log upload: course and room identifiers, stream
 * resolutions, buffering counters and the heartbeat interval. Other code reads and writes the
 * fields directly, and reset() returns the per-course fields to their starting values between
 * courses.
 */
package com.zalrerex.cloudlivepublish.configs;

import com.zalrerex.cloudlivepublish.rtc.entity.RtcCtypeInfo;

/**
 * 日志收集、统计数据配置
 */
public class StatisticalConfig {
    public static int smallType = -1;//0普通 ，1大堂分身 2六宫格 3，16宫格
    public static int ctype = -1;//统计上传返回的参数
    public static String courseId;//课程id

    public static int rtcup = -1;
    public static String rtcWH;//分辨率
    public static RtcCtypeInfo rtcCtypeInfo;//rtc统计

    //视频当前缓冲时长
    public static int currentBuffertime = 0;
    public static int bufferNum = 0;//缓冲次数
    public static String cid = "";//课程对应的房间id

    public static int heartbeatInterval = 60;//心跳时长

    public static final String playFrom = "android";//播放来源
    public static String packageName = "";
    public static String appVersion = "";
    public static String uid = "";
    public static String rid = "";//房间ID
    public static String pid = "";
    public static String xid = "";

    public static String rtcVideoWH;//视频流的分辨率
    public static String rtcDesktopWH;//桌面流的分辨率
    public static int bufferAll = 0;//缓冲区总时长
    public static int sendNum = 0;

    /**
     * Leaves heartbeatInterval, packageName, appVersion, uid, rid, pid and xid untouched, so app
     * and user identity carry over from one course to the next.
     */
    public static void reset(){
        ctype = -1;
        courseId = null;
        smallType = -1;
        rtcup = -1;
        rtcWH = null;
        rtcVideoWH = null;
        rtcDesktopWH = null;
        rtcCtypeInfo = null;
        currentBuffertime = 0;
        bufferNum = 0;
        bufferAll = 0;
        sendNum = 0;
        // cid goes back to an empty string, its initial value, while courseId and the resolution
        // strings go back to null.
        cid = "";
    }
}
