/*
 * Lazily creates and holds the one MediaPlayer that every video view prepares, starts and resets
 * in turn. release resets the player instead of freeing it, so the same player can be prepared
 * again.
 */
package com.ellatia.common.ui.widgets.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

/**
 * The one media player that all video players share: only one video plays at a time.
 */
public class JCMediaManager {

    private static JCMediaManager sInstance;

    public MediaPlayer mediaPlayer = new MediaPlayer();

    private JCMediaManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized JCMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JCMediaManager();
        }
        return sInstance;
    }

    /**
     * Plays the url on the given surface from the start, replacing whatever played before.
     */
    public void prepare(String url, SurfaceTexture texture, MediaPlayer.OnPreparedListener onPrepared,
                        MediaPlayer.OnCompletionListener onCompletion, MediaPlayer.OnErrorListener onError) {
        // reset returns the player to its idle state, the only state in which setDataSource is
        // allowed, whatever was playing before.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(new Surface(texture));
            mediaPlayer.setOnPreparedListener(onPrepared);
            mediaPlayer.setOnCompletionListener(onCompletion);
            mediaPlayer.setOnErrorListener(onError);
            // Preparation is asynchronous: onPrepared is called later on success, and onError on
            // failure.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any exception during setup is reported through onError with MEDIA_ERROR_UNKNOWN and
            // an extra of 0, so onError must not be null.
            onError.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void release() {
        mediaPlayer.reset();
    }
}
