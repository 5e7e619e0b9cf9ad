/*
 * Serializable holder of the room's stream mode, a time value and the user info. Each field stays
 * 0 or null until its setter runs, and the user info is reached only through setUser and getUser.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import java.io.Serializable;

/**
 * 直播间信息
 */
public class RoomInfo implements Serializable{
    private static final long serialVersionUID = 8472949371713890080L;
    private int streamMode;
    private long nowTime;
    private UserInfo userInfo;
    public int getStreamMode() {
        return streamMode;
    }

    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }

    public void setUser(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

}
