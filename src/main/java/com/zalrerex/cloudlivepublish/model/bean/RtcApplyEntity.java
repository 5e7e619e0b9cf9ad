/*
 * One RTC request, parsed from JSON by parseData. Identity is the xid alone: equals and hashCode
 * both use it, so sets and lists treat entries with the same xid as the same applicant whatever
 * their status. getAvatar fills in an avatar URL when the JSON gave none.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.model.DataRepository;

/**
 * RTC 申请
 */
public class RtcApplyEntity {
    private String nickname;
    private String role;
    private int roomid;
    private String status;// 状态，apply 为申请状态，grant 为连麦状态
    private int time;
    private String uid;
    private int xid;
    private int a; //权限等级
    private String avatar;

    /**
     * Returns null for a null or empty string without calling Gson. Malformed JSON still throws
     * from fromJson.
     */
    public static RtcApplyEntity parseData(String strJson){
        if (TextUtils.isEmpty(strJson)){
            return null;
        }

        RtcApplyEntity rtcBean = new Gson().fromJson(strJson, RtcApplyEntity.class);
        return rtcBean;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getXid() {
        return xid;
    }

    public void setXid(int xid) {
        this.xid = xid;
    }


    /**
     * Builds the URL on the first call with an empty avatar and stores it in the field, so later
     * calls return the stored value. The build reads a, xid, role and DataRepository's static host
     * and defaults as they are at that moment.
     */
    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)){
            avatar = CloudLiveUtils.getAvatarUrl(a, xid,role,
                  DataRepository.avatarHost,DataRepository.defaultAvatar);
        }

        return avatar;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return  false;
        }

        if (obj instanceof RtcApplyEntity) {
            RtcApplyEntity rtc = (RtcApplyEntity) obj;

            if (this.xid == rtc.getXid()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses only xid, which matches equals, so equal objects always get equal hashes.
        return xid;
    }
}
