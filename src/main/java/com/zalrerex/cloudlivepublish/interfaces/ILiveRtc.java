/*
 * Declares the RTC live presenter. It combines the ILifeStyle lifecycle hooks with listener
 * management and RTC operations from the rtc package. On top of these it exposes lists of
 * connected users and pending applications, the current LiveInfo, and per-user control of audio,
 * video and draw rights. Each per-user call takes a user id and reports through the rtc package's
 * Callback, not through this package's Callback.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.LiveInfo;
import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;
import com.zalrerex.cloudlivepublish.rtc.interfaces.IListenerManager;
import com.zalrerex.cloudlivepublish.rtc.interfaces.IRtcOperator;

import java.util.List;

public interface ILiveRtc {


    /**
     * Because it extends ILifeStyle, callers drive this presenter with onPause, onResume and
     * onDestroy.
     */
    interface LivePresenter extends ILifeStyle, IListenerManager, IRtcOperator {

        void swapCamera();

        List<RtcUserEntity> getRtcUserEntityList();

        List<com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity> getRtcApplyList();

        LiveInfo getLiveInfo();

        /**
         * The four audio and video calls take a numeric user id and a rtc Callback parameterised
         * with String.
         */
        void openAudio(int userId, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback<String> callback);

        void openVideo(int userId, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback<String> callback);

        void closeAudio(int userId, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback<String> callback);

        void closeVideo(int userId, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback<String> callback);

        /**
         * Granting and revoking draw rights use the raw rtc Callback type, without a type
         * argument.
         */
        void giveDrawPower(int userId, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback callback);

        void cancelDrawPower(int userId, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback callback);
        /**
         * 刷新页面
         */
        void refresh();

        /**
         * Declared alongside refresh, startLive and stopLive as a call with no arguments and no
         * result.
         */
        void multiMediaReset();

        void startLive();

        void stopLive();
    }

}
