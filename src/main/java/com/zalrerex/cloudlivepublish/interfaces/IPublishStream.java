/*
 * Declares stream presenters. StreamPresenter covers starting and stopping the stream, camera and
 * video, mute, zoom, orientation, beauty filter and lifecycle. AdvStreamPresenter adds speed line
 * switching and reading the stream state.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;
import com.zalrerex.livepublish.event.PublishStreamListener;
import com.zalrerex.livestreaming.model.VideoConfig;

public interface IPublishStream {
    /**
     * Several methods return a boolean success flag, among them prepare, releaseCamera,
     * resetVideoConfig, toggleVideo, toggleMute and openCamera.
     */
    interface StreamPresenter {

        void startStream();

        void stopStream();

        boolean prepare();

        boolean releaseCamera();

        void setStreamerListener(PublishStreamListener listener);

        boolean resetVideoConfig(VideoConfig config);

        /**
         * Video has void openVideo and closeVideo, a toggleVideo that returns a boolean, and an
         * isCloseVideo query.
         */
        void openVideo();

        void closeVideo();

        void onResume();

        void onPause();

        void onDestroy();

        boolean toggleVideo();

        void swapCamera();

        boolean toggleMute();

        void setIsMute(boolean isMute);

        void setOrientation(int orientation);

        int getOrientation();

        int getSendFrameRate();

        boolean isMute();

        void setZoomByPercent(float percent);

        float getZoomPercent();

        boolean openCamera();

        boolean isCloseVideo();

        void setSkinBlur(boolean isOpenBanWhiteSkin);
    }

    /**
     * Extends StreamPresenter, so an implementation must provide every base method as well as the
     * two below.
     */
    interface AdvStreamPresenter extends StreamPresenter {

        /**
         * Reports through this package's raw Callback, with an int error code and message on
         * failure.
         */
        void changeSpeedLine(SpeedLine speedLine, Callback callback);

        int getStreamState();
    }
}
