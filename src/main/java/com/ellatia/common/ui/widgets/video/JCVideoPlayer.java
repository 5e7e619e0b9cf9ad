/*
 * An abstract FrameLayout base whose static sCurrentPlayer marks the one player now bound to the
 * shared JCMediaManager player.
 */
package com.ellatia.common.ui.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the video players: tracks the player now playing, so that one call stops it
 * (releaseAllVideos).
 */
public abstract class JCVideoPlayer extends FrameLayout {

    /**
     * Set by a subclass when it starts playback, and cleared only by releaseAllVideos.
     */
    protected static JCVideoPlayer sCurrentPlayer;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the back key was used by a player. The players here play in place and never take
     * the full screen, so the key is always left to the screen.
     */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            // onRelease runs before the shared player is reset, and the shared player is reset
            // even when no view was current.
            sCurrentPlayer.onRelease();
            sCurrentPlayer = null;
        }
        JCMediaManager.instance().release();
    }

    protected abstract void onRelease();
}
