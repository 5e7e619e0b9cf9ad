/*
 * Declares the live-streaming presenter and its event listener. The presenter opens and closes the
 * stream, starts and stops the live session, and manages camera, mute, zoom, definition, beauty
 * filter, orientation and speed line. It also takes listeners for socket connection, delay and
 * packet loss, live duration, and stream events. Socket listeners are added and removed, so
 * several may be registered; the other listeners are set, one at a time.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.DefinitionBean;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;
import com.zalrerex.livepublish.event.PublishStreamListener;
import com.zalrerex.livestreaming.model.VideoConfig;

import java.util.List;

public interface ILive {

    /**
     * Start and stop outcomes each have a success and a failure method; failures carry only a
     * message.
     */
    interface LiveListener {
        void onStartLiveSuccess();

        void onStartLiveFail(String errorMsg);


        void onStopLiveSuccess();

        void onStopLiveFail(String errorMsg);

        /**
         * 踢主播下线，不能直播
         */
        void onKickZhubo();
    }

    interface LivePresenter {

        /**
         * openLiveStream and closeLiveStream are declared separately from startLive and stopLive,
         * so opening the stream and starting the session are distinct steps.
         */
        void closeLiveStream();

        void onResume();

        void onPause();

        void onPause(boolean isBackground);

        void onDestroy();

        void openLiveStream();

        void setLiveListener(LiveListener listener);

        void startLive();

        void stopLive();

        /**
         * Paired with removeSocketConnectionListener; unlike the set methods below, this pair lets
         * several socket listeners be registered.
         */
        void addOnSocketConnectionListener(OnSocketConnectListener listener);

        void removeSocketConnectionListener(OnSocketConnectListener listener);

        void setDelayAndPacketLossListener(OnDelayAndPacketLossListener listener);

        void setLiveDurationListener(OnLiveDurationListener listener);

        void setStreamerListener(PublishStreamListener listener);

        int getStreamState();

        /**
         * Returns a boolean success flag, as do resetVideoConfig, toggleMute, toggleCamera and
         * setDefinition.
         */
        boolean prepare();

        boolean resetVideoConfig(VideoConfig config);

        void setIsMute(boolean isMute);

        boolean toggleMute();

        boolean isCloseCamera();

        void openCamera();

        void closeCamera();

        /**
         * Takes a definition name as a String; the options come from getDefinitionList.
         */
        boolean setDefinition(String mName);

        boolean toggleCamera();

        boolean isMute();

        /**
         * Zoom is given as a percentage, and getZoomPercent reads it back in the same form.
         */
        void setZoomByPercent(float percent);

        float getZoomPercent();

        void swapCamera();

        void setSkinBlur(boolean isOpenBanWhiteSkin);

        List<DefinitionBean> getDefinitionList();

        int getSendFrameRate();

        List<SpeedLine> getSpeedLineList();

        /**
         * Switching the speed line reports through the raw generic Callback of this package, with
         * an int error code on failure.
         */
        void setSpeedLine(SpeedLine speedLine, Callback callback);

        void setOrientation(int orientation);

        int getOrientation();


    }
}
