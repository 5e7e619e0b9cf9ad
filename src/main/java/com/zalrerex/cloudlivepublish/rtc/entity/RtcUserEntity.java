/*
 * Serializable model of one RTC participant, filled by Gson from JSON. Gson builds it through the
 * implicit no-arg constructor, so video and audio start open for users and draw power starts
 * closed unless the JSON says otherwise. The avatar URL is built lazily and then cached. isMe
 * compares against the user stored in DataRepository.
 */
package com.zalrerex.cloudlivepublish.rtc.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.rtc.consts.DrawPowerStatus;
import com.zalrerex.cloudlivepublish.rtc.consts.MediaStatus;

import java.io.Serializable;

public class RtcUserEntity implements Serializable {
    private static final long serialVersionUID = 3022150523425759779L;
    private String nickname;
    private int score;
    private String avatar;
    private int userType;
    private int time;
    private String uid;
    private String role;
    private int xid;

    private int video = MediaStatus.OPEN_FOR_USER;//默认开启
    private int audio = MediaStatus.OPEN_FOR_USER;

    private int drawPower = DrawPowerStatus.CLOSE;//默认画笔权限是关闭的

    public static RtcUserEntity parseData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return new Gson().fromJson(str, RtcUserEntity.class);
    }

    public int getAudio() {
        return audio;
    }

    public String getAvatar() {
        if (TextUtils.isEmpty(this.avatar)) {
            // An empty avatar is replaced by a URL built from userType, xid, role and the
            // repository's avatar host and default. The result is stored in the field, so later
            // changes to those inputs have no effect.
            this.avatar = CloudLiveUtils.getAvatarUrl(userType, xid, role, DataRepository.avatarHost, DataRepository.defaultAvatar);
        }
        return avatar;
    }

    public int getDrawPower() {
        return drawPower;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public int getScore() {
        return score;
    }

    public int getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public int getVideo() {
        return video;
    }

    public int getXid() {
        return xid;
    }

    public boolean isAudioOpen() {
        // OPEN_FOR_USER (11) and OPEN_FOR_ZHUBO (1) count as open. Both CLOSE codes and any
        // unknown code count as closed.
        return audio == MediaStatus.OPEN_FOR_USER
                || audio == MediaStatus.OPEN_FOR_ZHUBO;
    }

    public boolean isMe() {
        // With no stored user the answer is false.
        if (DataRepository.getUser() == null) {
            return false;
        }
        // The stored xid is a String, so this int is compared as decimal text: 42 matches "42" but
        // not "042".
        return DataRepository.getUser().xid.equals(String.valueOf(xid));
    }

    public boolean isVideoOpen() {
        return video == MediaStatus.OPEN_FOR_USER
                || video == MediaStatus.OPEN_FOR_ZHUBO;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public void setDrawPower(int drawPower) {
        this.drawPower = drawPower;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public void setXid(int xid) {
        this.xid = xid;
    }
}
