/*
 * Process-wide entry point that keeps at most one AudioPlay alive at a time. startPlay stops and
 * drops any previous player, builds a new AudioPlay, and wraps the caller's listeners so the
 * manager records the playing message, a playing flag and the last reported position before
 * forwarding each callback. COMPLETE or STOPPED clears the message and the flag. isMessagePlaying
 * uses that state by comparing message UIds, and stop, pause and resume delegate to the current
 * player.
 */
package com.valratra.im.uikit.internal.core.manager;

import android.net.Uri;

import io.rong.imlib.model.Message;

public class AudioPlayManager {

    /**
     * The instance is created when getInstance first loads this holder class; JVM class
     * initialisation makes that creation happen once.
     */
    static class SingletonHolder {
        static AudioPlayManager sInstance = new AudioPlayManager();
    }

    private final static String TAG = "AudioPlayManager";
    // 播放状态

    private AudioPlay currentPlay;
    /**
     * Set by startPlay and cleared by the wrapped update listener on COMPLETE or STOPPED.
     */
    private Message currentMessage;
    private boolean isPlaying;
    /**
     * Last position in milliseconds from the progress callback; stopping does not reset it.
     */
    private int currentDuration;

    private AudioPlayManager() {

    }


    public void stopPlay() {
        if (currentPlay == null) {
            return;
        }
        // The STOPPED status reaches the wrapped listener, which clears currentMessage; dropping
        // the reference then makes pause and resume no-ops.
        currentPlay.stopPlay();
        currentPlay = null;
    }


    public Uri getPlayingUri() {
        // Returns Uri.EMPTY rather than null when nothing is loaded or the player has been reset.
        return currentPlay != null && currentPlay.obtainPlayingUri() != null ? currentPlay.obtainPlayingUri() : Uri.EMPTY;
    }

    public static AudioPlayManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * 开始播放
     *
     * @param updateDeliver    更新回调
     * @param progressDeliver 播放进度回调
     */
    public void startPlay(Message message, final Uri audioUri, AudioPlay.OnUpdateListener updateDeliver, AudioPlay.OnProgressUpdateListener progressDeliver) {
        if (currentPlay != null) {
            // The old player's STOPPED callback clears currentMessage, so the new message must be
            // assigned after this stop, not before.
            currentPlay.stopPlay();
            currentPlay = null;
        }
        this.currentMessage = message;
        currentPlay = new AudioPlay();
        isPlaying = true;
        currentPlay.setOnUpdateListener(status -> {
            if (status == AudioPlay.Status.COMPLETE || status == AudioPlay.Status.STOPPED) {
                currentMessage = null;
                isPlaying = false;
            }
            if (updateDeliver != null) {
                updateDeliver.onUpdated(status);
            }
        });
        currentPlay.setOnProgressUpdateListener((status, currentDuration) -> {
            this.currentDuration = currentDuration;
            if (progressDeliver != null) {
                progressDeliver.onProgressUpdated(status, currentDuration);
            }
        });
        currentPlay.startPlay(audioUri);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (currentPlay != null) {
            currentPlay.pause();
        }
    }

    /**
     * 恢复播放
     * @param updateDeliver     更新回调
     * @param progressDeliver   播放进度回调
     */
    public void resume(AudioPlay.OnUpdateListener updateDeliver, AudioPlay.OnProgressUpdateListener progressDeliver) {
        if (currentPlay != null) {
            // Replaces both wrapped listeners, so only the new callers receive updates from here
            // on.
            currentPlay.setOnUpdateListener(status -> {
                if (status == AudioPlay.Status.COMPLETE || status == AudioPlay.Status.STOPPED) {
                    currentMessage = null;
                    isPlaying = false;
                }
                if (updateDeliver != null) {
                    updateDeliver.onUpdated(status);
                }
            });
            currentPlay.setOnProgressUpdateListener((status, currentDuration) -> {
                if (status == AudioPlay.Status.COMPLETE) {
                    currentMessage = null;
                    isPlaying = false;
                }
                this.currentDuration = currentDuration;
                if (progressDeliver != null) {
                    progressDeliver.onProgressUpdated(status, currentDuration);
                }
            });
            currentPlay.resume();
        }
    }

    public boolean isPlaying() {
        return false;
    }

    /**
     * 是否正在播放特定消息
     */
    public boolean isMessagePlaying(Message message) {
        // All conditions must hold: both messages non-null, the playing flag set, and equal
        // non-null UIds.
        return message != null
                && currentMessage != null
                && isPlaying
                && message.getUId() != null
                && message.getUId().equals(currentMessage.getUId());
    }

    /**
     * Returns the last reported position, which stays at its old value after playback ends.
     */
    public int getCurrentDuration() {
        return currentDuration;
    }
}
