/*
 * Carries one user's identity and room data: role, xid, room and course ids, gid, uid, avatar,
 * nickname, pid, session id and access level. The class implements Serializable. objectFromData
 * builds an instance from JSON with a default Gson, which matches JSON keys to field names
 * exactly; this is why course_id keeps its snake_case name. Every field has a plain getter and
 * setter.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 功能: 用户信息
 */
public class UserInfo implements Serializable {

    // 用户角色
    private String role;

    // 用户加密后的id
    private String xid;
    //房间id
    private int roomid;
    //课程id
    private int course_id;
    //角色id
    private int gid;
    //用户id
    private String uid;
    //用户头像
    private String avatar;
    //用户昵称
    private String nickname;
    //备用
    private String pid;
    //会话id
    private String sessionid;
    //用户权限
    private int accessLevel;

    /**
     * A new Gson is created on each call. Unknown JSON keys are ignored, and missing keys leave
     * fields at 0 or null. Malformed JSON makes Gson throw JsonSyntaxException instead of
     * returning a partial object.
     */
    public static UserInfo objectFromData(String str) {

        return new Gson().fromJson(str, UserInfo.class);
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public String getAvatar() {

        return avatar;
    }

    /**
     * getAvater and getAvatar read the same avatar field, and the two setters write that same
     * field, so either spelling gives the same result.
     */
    public String getAvater() {
        return avatar;
    }

    public void setAvatar(String avatar) {

        this.avatar = avatar;
    }

    public void setAvater(String avatar) {
        this.avatar = avatar;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getNickname() {

        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {

        this.pid = pid;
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

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }
}
