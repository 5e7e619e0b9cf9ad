package com.zalrerex.cloudlivepublish.rtc.interfaces;

import android.view.View;

import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;

/**
 * Events about users applying for, joining or leaving the live interaction.
 */
public interface OnRtcMemberListener {
    /**
     * 用户申请上麦
     * @param rtcApplyEntity
     */
    void onApply(RtcApplyEntity rtcApplyEntity);

    /**
     * 取消之前的申请
     * @param rtcApplyEntity
     */
    void onCancle(RtcApplyEntity rtcApplyEntity);

    /**
     * 被老师下麦
     * @param user
     */
    void onDown(RtcUserEntity user);

    /**
     * 主动下麦
     * @param user
     */
    void onKick(RtcUserEntity user);

    /**
     * 被老师静音，视频黑屏，踢下麦
     * @param user
     * @param event 事件
     */
    void onOffline(RtcUserEntity user,  int event);

    /**
     * 有其他人上麦
     * @param user
     * @param surfaceView
     */
    void onUp(RtcUserEntity user, View surfaceView);
}
