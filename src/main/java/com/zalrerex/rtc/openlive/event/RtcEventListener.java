/*
 * The callbacks a listener implements for the engine's room, media and network events; each
 * carries the user id it concerns where there is one.
 */
package com.zalrerex.rtc.openlive.event;

import com.zalrerex.rtc.openlive.model.RtcAudioVolumeInfo;

/**
 * The RTC engine's events.
 */
public interface RtcEventListener {
    void onAudioVolumeIndication(int uid, RtcAudioVolumeInfo[] speakers);

    void onConnectionInterrupted();

    void onConnectionLost();

    void onError(int error);

    void onFirstLocalVideoFrame();

    void onFirstRemoteVideoDecoded(int uid);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onNetworkQuality(int txQuality);

    void onRejoinChannelSuccess();

    /** Result of adding a publish address; 0 is success. */
    void onStreamPublish(int code);

    void onUserJoined(int uid, int elapsed);

    void onUserMuteAudio(int uid, boolean muted);

    /**
     * Two overloads; this one also names the user by account.
     */
    void onUserMuteVideo(int uid, String userAccount, boolean muted);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserOffline(int uid, int reason);

    void onWarning(int warn);
}
