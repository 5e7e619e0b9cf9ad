/*
 * Callbacks for a video player's lifecycle: start, pause, preparation, buffering percentage,
 * errors, close and completion, plus a request for a video list. onPlayError has an empty default,
 * so implementers may leave it out.
 */
package com.valratra.im.uikit.internal.preview.video;

import android.net.Uri;

public interface EasyVideoCallback {
    void onStarted(EasyVideoPlayer player);
    void onPaused(EasyVideoPlayer player);
    void onPreparing(EasyVideoPlayer player);
    void onPrepared(EasyVideoPlayer player);
    void onBuffering(int percent);
    void onError(EasyVideoPlayer player, Exception e);
    void onClose();
    void onCompletion(EasyVideoPlayer player);
    void onSightListRequest();
    default void onPlayError(Uri source, int what, int extra) {}
}
