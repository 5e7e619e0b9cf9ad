/*
 * Configures the video player library globally, with logging on and the Android MediaPlayer as the
 * playback engine, and turns on debug logging for the video cache library.
 */
package com.ellatia.buyer.manager;

import com.danikula.videocache.Logger;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public final class DkPlayerManager {
    /**
     * Both calls set static state, so their effect is process-wide rather than tied to an
     * instance.
     */
    public static void initDkPlayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(true)
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
        Logger.setDebug(true);
    }
}
