/*
 * Coordinates a mic-linking session. The constructor builds the operator, whiteboard-power and
 * stream-auth helpers, and wires a signal dispatcher whose power events go to DrawPowerListener.
 * createController has to run before the channel methods do anything: it builds the RtcController
 * and makes it the dispatcher's signal and media listener. After joinChannel, RtcJoinListener and
 * StreamAuthCallback authorize the push URL and set streamAuthorized, which gates
 * setUserConfigExtraInfo. The package-private fields are shared with those helper classes.
 * leaveRtc, release and destroy tear the session down at different depths.
 */
package com.zalrerex.cloudlivepublish.rtc;

import android.content.Context;

import com.zalrerex.cloudlivepublish.ObjectCache;
import com.zalrerex.cloudlivepublish.model.LiveStreamAuthModel;
import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.model.bean.UserCameraInfo;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;
import com.zalrerex.cloudlivepublish.rtc.impl.RtcOperatorImpl;
import com.zalrerex.cloudlivepublish.rtc.impl.WhiteboardPowerImpl;
import com.zalrerex.cloudlivepublish.rtc.interfaces.Callback;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcErrorListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.cloudlivepublish.rtc.sockets.RtcDispatcher;
import com.zalrerex.cloudlivepublish.whiteboard.OnWhiteboardPowerListenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rtc连麦的业务逻辑类
 */
public final class RtcManager {
    /**
     * This is null until createController and again after release. Every method that uses it
     * checks for null first and then does nothing or returns an empty list.
     */
    RtcController controller;

    //连麦推流地址是否已经成功获取
    boolean streamAuthorized = false;

    private WhiteboardPowerImpl whiteboardPower;

    //请求连麦推流地址
    LiveStreamAuthModel liveStreamAuthModel;

    private OnRtcMemberListener memberListener;
    /**
     * Shared with RtcDispatcher. Its power listener is set in the constructor, and its signal and
     * media listeners only in createController.
     */
    private RtcSignalDispatcher signalHandler;
    private RtcDispatcher dispatcher;

    //连麦用户的操作
    private RtcOperatorImpl rtcOperator;

    //白板权限监听
    private RtcSignalDispatcher.RtcPowerListener drawPowerListener = new DrawPowerListener(this);
    /**
     * Read by DrawPowerListener. When it is null, power changes only update the cache.
     */
    OnWhiteboardPowerListenter whiteboardPowerListener;
    OnRtcErrorListener errorListener;
    /**
     * Handed to the controller when it is built. Its onSuccess starts the stream auth request.
     */
    private RtcController.OnJoinChannelListener joinChannelListener = new RtcJoinListener(this);
    private RtcController.OnInitRtcModelListener initRtcModelListener;

    public RtcManager(OnRtcMemberListener listener) {
        this.memberListener = listener;
        rtcOperator = new RtcOperatorImpl();
        whiteboardPower = new WhiteboardPowerImpl();
        liveStreamAuthModel = new LiveStreamAuthModel();

        signalHandler = new RtcSignalDispatcher();
        signalHandler.setPowerListener(drawPowerListener);
        dispatcher = new RtcDispatcher(signalHandler);

        // Read once, at construction, from ObjectCache by a fixed key. An error listener stored
        // there later is not picked up.
        errorListener = (OnRtcErrorListener) ObjectCache.getInstance().get(4099);
    }

    /**
     * Must be set before createController, because the builder reads this listener only at that
     * moment.
     */
    public void setInitRtcModelListener(RtcController.OnInitRtcModelListener listener) {
        this.initRtcModelListener = listener;
    }

    /**
     * 放行上麦用户
     */
    public void up(int xid, Callback<String> callback) {
        // Delegates to the operator with the user's xid and passes the callback through unchanged.
        // The open and close media methods below follow the same pattern.
        if (rtcOperator == null) {
            return;
        }
        rtcOperator.up(xid, callback);
    }

    /**
     * 下架上麦用户
     */
    public void kick(int xid, Callback<String> callback) {
        if (rtcOperator == null) {
            return;
        }
        rtcOperator.kick(xid, callback);
    }

    /**
     * 关闭视频
     */
    public void closeVideo(int xid, Callback<String> callback) {
        if (rtcOperator == null) {
            return;
        }
        rtcOperator.closeVideo(xid, callback);
    }

    /**
     * 关闭音频
     */
    public void closeAudio(int xid, Callback<String> callback) {
        if (rtcOperator == null) {
            return;
        }
        rtcOperator.closeAudio(xid, callback);
    }

    /**
     * 打开视频
     */
    public void openVideo(int xid, Callback<String> callback) {
        if (rtcOperator == null) {
            return;
        }
        rtcOperator.openVideo(xid, callback);
    }

    /**
     * 打开音频
     */
    public void openAudio(int xid, Callback<String> callback) {
        if (rtcOperator == null) {
            return;
        }
        rtcOperator.openAudio(xid, callback);
    }

    /**
     * 打开rtc
     */
    public void openRtc(Callback<String> callback) {
        if (rtcOperator == null) {
            return;
        }
        rtcOperator.openRtc(callback);
    }

    /**
     * 关闭rtc
     */
    public void closeRtc(Callback<String> callback) {
        if (rtcOperator == null) {
            return;
        }
        // Wrapped so that a successful close also clears the controller's up-user cache before the
        // caller hears of it.
        rtcOperator.closeRtc(new CloseRtcCallback(this, callback));
    }

    public void createController(Context context, String token, UserCameraInfo userCameraInfo, int streamMode) {
        // Does nothing without camera info and never replaces an existing controller. Call release
        // first to build a new one.
        if (userCameraInfo == null || controller != null) {
            return;
        }
        // The builder takes the video profile, the users already up and getZhuboEntity() from
        // userCameraInfo, plus whichever listeners are set at this moment.
        controller = new RtcController.Builder(context)
                .token(token)
                .videoProfile(userCameraInfo.getVideoProfile())
                .rtcUserEntityMap(userCameraInfo.getUpUserEntityHashMap())
                .setOnRtcMemberListener(memberListener)
                .setOnJoinChannelListener(joinChannelListener)
                .setOnInitRtcModelListener(initRtcModelListener)
                .setStreamMode(streamMode)
                .create(userCameraInfo.getZhuboEntity());

        // These casts require RtcController to implement both dispatcher listener interfaces, or a
        // ClassCastException is thrown. Signals reach the controller only from here on.
        signalHandler.setSignalListener((RtcSignalDispatcher.RtcSignalListener) controller);
        signalHandler.setMediaListener((RtcSignalDispatcher.RtcMediaListener) controller);
    }

    public void joinChannel() {
        if (controller != null) {
            controller.joinChannel();
        }
    }

    public void leaveRtc() {
        if (controller == null) {
            return;
        }
        // Stops the published stream and clears the cached users, then leaves the channel. The
        // controller object itself is kept.
        controller.removePublishStream();
        controller.clearRtcUserCacher();
        controller.leaveChanel();
        // Reset so that setUserConfigExtraInfo is ignored until a new auth succeeds.
        streamAuthorized = false;
    }

    public void release() {
        // Unlike destroy, this only drops the controller reference and does not call
        // controller.release(). Afterwards createController can build a fresh controller.
        leaveRtc();
        controller = null;
    }

    /**
     * 推流地址获取成功后才设置用户的扩展配置信息
     */
    public void setUserConfigExtraInfo(String data) {
        // Before StreamAuthCallback.onSuccess, or after leaveRtc, the data is dropped, not queued.
        if (controller != null && streamAuthorized) {
            controller.setUserConfigExtraInfo(data);
        }
    }

    /**
     * 上麦的用户
     */
    public List<RtcUserEntity> getRtcUserEntityList() {
        if (controller == null) {
            return new ArrayList<>();
        }
        return controller.getRtcUserEntityList();
    }

    /**
     * 上麦申请列表
     */
    public List<RtcApplyEntity> getApplyRtcList() {
        if (controller == null) {
            return new ArrayList<>();
        }
        return controller.getApplyRtcList();
    }

    public void addApplyList(List<RtcApplyEntity> applyList) {
        // Null or empty lists are ignored before the controller is even checked.
        if (applyList == null || applyList.isEmpty()) {
            return;
        }
        if (controller != null) {
            controller.addApplyList(applyList);
        }
    }

    public void setWhiteboardPowerListener(OnWhiteboardPowerListenter listener) {
        this.whiteboardPowerListener = listener;
    }

    public void giveWhiteboardPower(int xid, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback callback) {
        if (whiteboardPower == null) {
            return;
        }
        // The xid is sent as its decimal string, so 42 becomes "42".
        whiteboardPower.give(String.valueOf(xid), callback);
    }

    public void cancelWhiteboardPower(int xid, com.zalrerex.cloudlivepublish.rtc.interfaces.Callback callback) {
        if (whiteboardPower == null) {
            return;
        }
        whiteboardPower.cancel(String.valueOf(xid), callback);
    }

    public void destroy() {
        // Clears the two listener fields, then releases the controller, destroys the dispatcher
        // and cancels liveStreamAuthModel, in that order.
        drawPowerListener = null;
        joinChannelListener = null;
        if (controller != null)
            controller.release();

        if (dispatcher != null)
            dispatcher.destroy();

        if (liveStreamAuthModel != null) {
            liveStreamAuthModel.cancel();
        }
    }

    public void multiMediaReset() {
        if (controller == null) {
            return;
        }

        controller.multiMediaReset();
    }

    public void switchCamera() {
        if (controller == null) {
            return;
        }

        controller.switchCamera();
    }

}
