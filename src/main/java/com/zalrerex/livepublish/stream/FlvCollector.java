/*
 * Passes every FLV packet from the video and audio clients straight to the owning PublishClient's
 * RTMP sender.
 */
package com.zalrerex.livepublish.stream;

import com.zalrerex.livestreaming.rtmp.RESFlvData;
import com.zalrerex.livestreaming.rtmp.RESFlvDataCollecter;

final class FlvCollector implements RESFlvDataCollecter {
    private PublishClient owner;

    FlvCollector(PublishClient owner) {
        this.owner = owner;
    }

    @Override
    public final void collect(RESFlvData data, int type) {
        this.owner.rtmpSender.feed(data, type);
    }
}
