/*
 * Wraps an Engine and a main-looper Handler. init and joinChannel post their success callbacks to
 * the main thread, and the view methods build a new SurfaceView on the engine's application
 * context on every call. release removes pending posts and drops the listener, so a callback
 * queued before it never arrives.
 */
package com.zalrerex.rtc;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.zalrerex.rtc.openlive.event.RtcEventListener;
import com.zalrerex.rtc.openlive.interfaces.RtcInitCallback;
import com.zalrerex.rtc.openlive.model.RTCVideoProfile;
import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;

/**
 * Plain stand-in for the RTC engine, a media SDK and its servers, which aren't here. It keeps the
 * settings it is given and answers on the main thread the way a room holding only this user
 * would: the engine starts, joining a channel succeeds, views are blank surfaces, settings change
 * nothing, and no remote user or stream ever arrives.
 */
public class RtcEnginePresenter {
    private final RtcEngineFactory.Engine engine;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read when a joinChannel post runs, not when it is queued, so a listener set in between gets
     * the event.
     */
    private RtcEventListener listener;

    public RtcEnginePresenter(RtcEngineFactory.Engine engine) {
        this.engine = engine;
    }

    public void setRtcEventListener(RtcEventListener listener) {
        this.listener = listener;
    }

    /**
     * The callback, if not null, gets onSuccess on the main thread after init has returned; this
     * method never calls onFail.
     */
    public void init(String appId, final RtcInitCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void setVideoProfile(RTCVideoProfile profile) {
    }

    /** Sets the engine's channel profile (1: live broadcasting). */
    public void configEngine(int profile) {
    }

    public void enableWebSdkInteroperability(boolean enabled) {
    }

    public void startPreview() {
    }

    public SurfaceView createLocalVideo(int uid, boolean audioOpen, boolean videoOpen) {
        // Each call returns a new, unattached view, so calling again does not return the earlier
        // one.
        return new SurfaceView(engine.context);
    }

    public SurfaceView setUpVideo(int uid, int videoType) {
        return new SurfaceView(engine.context);
    }

    public void joinChannel(String channelKey, final String channel, final int uid) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // elapsed is always 0, and channel and uid repeat what the caller passed.
                if (listener != null) listener.onJoinChannelSuccess(channel, uid, 0);
            }
        });
    }

    public void leaveChannel() {
    }

    public void addPublishStreamUrl(String url, boolean isAudioOnly) {
    }

    public void removePublishStreamUrl(String url) {
    }

    public void setRtcVideoCompositingLayout(RtcVideoCompositingLayout layout) {
    }

    public void muteLocalAudioStream(boolean muted) {
    }

    public void enableLocalVideo(boolean enabled) {
    }

    public void switchCamera() {
    }

    public void release() {
        // Clears every queued init and join callback, then the listener, so nothing reaches an
        // owner that is being torn down.
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
