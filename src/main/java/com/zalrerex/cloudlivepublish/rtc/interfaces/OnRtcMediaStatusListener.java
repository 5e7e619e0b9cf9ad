/*
 * Notified when a user's audio or video is opened or closed, with that user's entity.
 */
package com.zalrerex.cloudlivepublish.rtc.interfaces;

import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;

public interface OnRtcMediaStatusListener {
    void onAudioClose(RtcUserEntity userEntity);
    void onAudioOpen(RtcUserEntity userEntity);
    void onVideoClose(RtcUserEntity userEntity);
    void onVideoOpen(RtcUserEntity userEntity);
}
