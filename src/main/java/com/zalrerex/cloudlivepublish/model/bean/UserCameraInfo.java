/*
 * Holds a live room's interactive state in memory: default video profiles for camera and
 * desktop-share publishing, a map of on-mic users keyed by integer uid, the apply list, audio mode
 * info, a status string, an auto-up flag, the host entity and smallType. Plain getters and setters
 * expose each field. clear() resets the per-session state but keeps both profiles, the apply list
 * and the host entity. The uid map is held by reference, so any code that passed it in or fetched
 * it shares it with this object.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.zalrerex.cloudlivepublish.rtc.entity.RtcCtypeInfo;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.VideoProfile;

import java.util.List;
import java.util.Map;

/**
 * 用户的摄像头信息
 */
public class UserCameraInfo {
    //视频参数 主播上麦时的默认视频参数
    private VideoProfile videoProfile;
    //桌面共享上麦时的默认视频参数
    private VideoProfile desktopProfile;
    //用户数据（主播以及上麦用户）
    private Map<Integer, RtcUserEntity> upUserEntityHashMap;
    //申请上麦名单
    private List<RtcApplyEntity> applylist;
    //直播间音频模式
    private RtcCtypeInfo rtcCtypeInfo;
    //互动直播状态
    private String status;
    //是否自动上麦
    private int autoUp;
    //主播信息
    private RtcUserEntity zhuboEntity;
    /**
     * -1 is both the starting value and the value clear() restores.
     */
    private int smallType=-1;

    public void setSmallType(int smallType) {
        this.smallType = smallType;
    }

    public int getSmallType() {
        return smallType;
    }

    /**
     * Resets status to an empty string rather than null, autoUp to 0, rtcCtypeInfo to null and
     * smallType to -1. The uid map is emptied in place, not replaced, so a map obtained earlier
     * from getUpUserEntityHashMap is also empty afterwards. A map that was never set stays null.
     */
    public void clear(){
        status="";
        autoUp=0;
        rtcCtypeInfo=null;
        smallType=-1;
        if(upUserEntityHashMap!=null){
            upUserEntityHashMap.clear();
        }
    }

    public VideoProfile getVideoProfile() {
        return videoProfile;
    }

    public void setVideoProfile(VideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }

    public VideoProfile getDesktopProfile() {
        return desktopProfile;
    }

    public void setDesktopProfile(VideoProfile desktopProfile) {
        this.desktopProfile = desktopProfile;
    }

    /**
     * Returns null both when no map has been set and when uid has no entry. The int is autoboxed
     * to Integer for the lookup.
     */
    public RtcUserEntity getUpUserEntity(int uid) {
        if (upUserEntityHashMap == null) return null;
        return upUserEntityHashMap.get(uid);
    }

    /**
     * Keeps the given map itself, so a later clear() empties the caller's map too.
     */
    public void setUpUserEntityHashMap(Map<Integer, RtcUserEntity> rtcUserEntities) {
        this.upUserEntityHashMap = rtcUserEntities;
    }

    public List<RtcApplyEntity> getApplylist() {
        return applylist;
    }

    public void setApplylist(List<RtcApplyEntity> applylist) {
        this.applylist = applylist;
    }

    public RtcCtypeInfo getRtcCtypeInfo() {
        return rtcCtypeInfo;
    }

    public void setRtcCtypeInfo(RtcCtypeInfo rtcCtypeInfo) {
        this.rtcCtypeInfo = rtcCtypeInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAutoUp() {
        return autoUp;
    }

    public void setAutoUp(int autoUp) {
        this.autoUp = autoUp;
    }

    public RtcUserEntity getZhuboEntity() {
        return zhuboEntity;
    }

    public void setZhuboEntity(RtcUserEntity zhuboEntity) {
        this.zhuboEntity = zhuboEntity;
    }
    public Map<Integer, RtcUserEntity> getUpUserEntityHashMap() {
        return upUserEntityHashMap;
    }
}
