/*
 * Gson model of an RTC channel config: channel, app id and channel key strings, an RTC type and
 * several xids. objectFromData parses it, and getters expose it, with one default applied.
 */
package com.zalrerex.cloudlivepublish.rtc.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * @Intro Rtc连麦配置数据对象
 */
public class RtcEntity {

    private String channel;
    private String appID;
    private String channelKey;
    private int xid;
    /**
     * These snake_case names must match the JSON keys, because Gson binds by field name. Renaming
     * them stops those values from parsing.
     */
    private int zhubo_xid;
    private String rtcType;
    private int desktop_xid;
    private int zhubo_xid3;

    /**
     * Null for null or empty text. Keys missing from the JSON leave strings null and ints 0.
     */
    public static RtcEntity objectFromData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return new Gson().fromJson(str, RtcEntity.class);
    }

    public String getAppID() {
        return appID;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public int getDesktopXid() {
        // A zero desktop_xid, which is also what a missing key parses to, is reported as 1. Any
        // other value, for example 5, is returned as is.
        if (desktop_xid == 0) {
            return 1;
        } else {
            return desktop_xid;
        }
    }

    public String getRtcType() {
        return rtcType;
    }

    public int getXid() {
        return xid;
    }

    public int getZhuboXid() {
        return zhubo_xid;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setRtcType(String rtcType) {
        this.rtcType = rtcType;
    }

    public void setXid(int xid) {
        this.xid = xid;
    }
}
