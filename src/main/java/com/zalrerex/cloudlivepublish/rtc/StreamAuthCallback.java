/*
 * Handles the answer to the push-URL auth request that RtcJoinListener starts. On success it sets
 * up transcoding and adds the URL as a publish stream. On failure it clears the flag and reports
 * to the error listener.
 */
package com.zalrerex.cloudlivepublish.rtc;

import com.zalrerex.cloudlivepublish.model.LiveStreamAuthModel;

final class StreamAuthCallback implements LiveStreamAuthModel.Callback {
    private RtcManager manager;

    StreamAuthCallback(RtcManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String streamUrl) {
        if (manager.controller != null) {
            manager.controller.setLiveTranscoding();
            manager.controller.setStreamUrl(streamUrl);
            manager.controller.addPublishStreamUrl(streamUrl, true);
        }
        // Set even when there is no controller, so setUserConfigExtraInfo still needs its own
        // controller check.
        manager.streamAuthorized = true;
    }

    @Override
    public void onFailure(int httpCode, String msg) {
        manager.streamAuthorized = false;
        if (manager.errorListener != null) {
            manager.errorListener.onError(httpCode, msg);
        }
    }
}
