/*
 * Mutable holder for the data a live room needs after initialization. It covers course id, room
 * info, init data, robot data as a raw JSONObject, live id, heartbeat interval, ctype and the
 * user's camera info. Each field has its own setter and getter with no checks, so a getter returns
 * null, or 0 for the heartbeat interval, until its setter has run.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import org.json.JSONObject;

/**
 * 直播房间信息
 */

public class LiveInitInfo {
    private String       course_id; //课程id
    private RoomInfo     roomInfo; //直播间信息
    private InitDataBean initData; //init数据
    private JSONObject   robots;//机器人数据
    private String       liveId; //直播id
    private int          heartbeatInterval;//心跳间隔时间
    /**
     * Starts at -1, which a reader can tell apart from any assigned 0 or positive value.
     */
    private int          ctype = -1;
    private UserCameraInfo mUserCameraInfo;
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    /**
     * Stores into the field course_id; getCourseId reads the same field.
     */
    public void setCourseId(String course_id) {
        this.course_id = course_id;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setInitData(InitDataBean initData) {
        this.initData = initData;
    }

    public void setRobotsData(JSONObject robots) {
        this.robots = robots;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getCourseId() {
        return course_id;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public InitDataBean getInitData() {
        return initData;
    }

    public JSONObject getRobotsData() {
        return robots;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public void setUserCameraInfo(UserCameraInfo mUserCameraInfo) {
        this.mUserCameraInfo = mUserCameraInfo;
    }

    public UserCameraInfo getUserCameraInfo() {
        return mUserCameraInfo;
    }
}
