/*
 * Runs when the controller reports that the channel was joined. It asks liveStreamAuthModel to
 * authorize the push URL from the media config, and StreamAuthCallback handles the answer.
 */
package com.zalrerex.cloudlivepublish.rtc;

import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.MediaConfig;

final class RtcJoinListener implements RtcController.OnJoinChannelListener {
    private RtcManager manager;

    RtcJoinListener(RtcManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        // If there is no media config, the auth request is still sent, with an empty URL.
        String rtmpUrl = mediaConfig == null ? "" : mediaConfig.getIgoreSpeedRtmpPushUrl();
        manager.liveStreamAuthModel.liveStreamAuth(rtmpUrl, new StreamAuthCallback(manager));
    }
}
