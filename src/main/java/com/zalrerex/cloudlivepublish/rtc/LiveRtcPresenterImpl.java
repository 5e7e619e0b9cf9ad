/*
 * Runs a host's live session with real-time media, a signalling socket and whiteboard recovery.
 * The constructor prepares the RTC manager, the document recovery handler and the socket. The
 * first onResume connects the socket and checks whether the host may go live; if so it loads init
 * data, which fills the StatisticalConfig globals and creates the RTC controller. When the RTC
 * model reports success and the init data says the live is already running, initRtcModelListener
 * resumes it. startLive and stopLive go through CmdSender and report results by posting what-codes
 * 17 to 21 to LiveCallbackHandler, which relays them to a weakly held ILive.LiveListener.
 */
package com.zalrerex.cloudlivepublish.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.ObjectCache;
import com.zalrerex.cloudlivepublish.common.CmdSender;
import com.zalrerex.cloudlivepublish.configs.HtConfig;
import com.zalrerex.cloudlivepublish.configs.StatisticalConfig;
import com.zalrerex.cloudlivepublish.helper.LiveDurationTimer;
import com.zalrerex.cloudlivepublish.http.QualityStatistical;
import com.zalrerex.cloudlivepublish.interfaces.ILive;
import com.zalrerex.cloudlivepublish.interfaces.ILiveRtc;
import com.zalrerex.cloudlivepublish.interfaces.IWhiteBoard;
import com.zalrerex.cloudlivepublish.interfaces.OnLiveDurationListener;
import com.zalrerex.cloudlivepublish.interfaces.OnWhiteboardRecoverListener;
import com.zalrerex.cloudlivepublish.model.CourseModel;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.LiveInfo;
import com.zalrerex.cloudlivepublish.model.LiveInitModel;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.InitDataBean;
import com.zalrerex.cloudlivepublish.model.bean.LiveInitInfo;
import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.model.bean.UserCameraInfo;
import com.zalrerex.cloudlivepublish.model.bean.UserInfo;
import com.zalrerex.cloudlivepublish.model.gson.LiveGson;
import com.zalrerex.cloudlivepublish.presenter.CommonPresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.MemberCommendSendManager;
import com.zalrerex.cloudlivepublish.presenter.SocketManager;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcCtypeInfo;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.VideoProfile;
import com.zalrerex.cloudlivepublish.rtc.interfaces.Callback;
import com.zalrerex.cloudlivepublish.rtc.interfaces.IListenerManager;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcErrorListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcMediaStatusListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.cloudlivepublish.whiteboard.DocRecoverHandler;
import com.zalrerex.cloudlivepublish.whiteboard.FabicRecoverManager;
import com.zalrerex.cloudlivepublish.whiteboard.OnWhiteboardPowerListenter;
import com.zalrerex.cloudlivepublish.whiteboard.WhiteBoardPresenterImpl;
import com.zalrerex.common.utils.AppInfoUtils;
import com.zalrerex.whiteboard.util.DrawableIDGenerateTool;

import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Presenter for the RTC live screen, and also the recover listener of its own DocRecoverHandler.
 * Most media and member actions are passed straight to RtcManager and are silently ignored when
 * the controller is null.
 */
public class LiveRtcPresenterImpl implements ILiveRtc.LivePresenter, IListenerManager, DocRecoverHandler.RecoverListener {

    /**
     * Set true by a successful start or a resumed live, and false on failures, stop success,
     * refresh and destroy. startLive returns early while it is true, and stopLive refuses while it
     * is false.
     */
    boolean living = false;
    /**
     * True after connectSocket and false after disconnectSocket, whatever the socket outcome.
     * onResume reads it so that it does not reconnect a socket already asked to connect.
     */
    private boolean connected = false;
    LiveInfo liveInfo = new LiveInfo();
    private SocketManager socketManager;
    Context context;
    RtcManager rtcController;
    DocRecoverHandler whiteboardManager;
    LiveInitInfo liveInitInfo;
    LiveCallbackHandler callbackHandler;
    LiveInitModel liveInitModel;
    /**
     * Stays true until the first onResume runs checkLivingAndLoadInitData. refresh calls that
     * method directly, so it does not depend on this flag.
     */
    private boolean checkLivingPending = true;
    String accessToken;
    DisposeTimeHandler disposeHandler;
    IWhiteBoard.WhiteBoardPresenter whiteBoardPresenter;
    //接口回调
    private OnWhiteboardRecoverListener whiteboardRecoverListener;

    /**
     * Order matters here: the RtcManager gets initRtcModelListener before any init data is loaded,
     * and the recovery handler reports back to this object through onRecover and failed.
     */
    public LiveRtcPresenterImpl(Context context, OnRtcMemberListener onRtcMemberListener) {
        this.context = context;
        FabicRecoverManager.init(context);
        FabicRecoverManager.saveRecoverData = true;
        rtcController = new RtcManager(onRtcMemberListener);
        rtcController.setInitRtcModelListener(initRtcModelListener);
        whiteboardManager = new DocRecoverHandler();
        whiteboardManager.setRecoverListener(this);
        // onDestroy sets this shared mode back to 3, so the value only holds while this presenter
        // is alive.
        HtConfig.modeType = 5;
        CmdSender.getInstance().senCmdNum(false);
        initSocket();
        UserBean user = DataRepository.getUser();
        if (user != null) {
            final String xid = user.xid;
            // Installed only when a user is stored. Ids are the user's xid, an underscore and the
            // current millisecond, e.g. xid "a1" at 12345 gives "a1_12345".
            DrawableIDGenerateTool.setIDGenerator(new DrawableIDGenerateTool.IIDGenerator() {
                @Override
                public String generateId(Object... value) {
                    return xid + "_" + System.currentTimeMillis();
                }
            });
        }
        // The handler holds the RtcManager only weakly and does nothing until startLive posts its
        // first message.
        disposeHandler = new DisposeTimeHandler(rtcController);
    }

    /**
     * Reads the user's websocket field as a JSON array of addresses, e.g. ["a","b"] gives a list
     * of two. If the text fails to parse, the exception comes from the JSONArray constructor
     * before anything is added, so init gets an empty list.
     */
    private void initSocket() {
        List<String> socketAddressList = new ArrayList<>();
        UserBean user = DataRepository.getUser();
        socketManager = SocketManager.getInstance();
        if (user != null) {
            accessToken = user.accessToken;
            String websocket = user.websocket;
            try {
                JSONArray sockets = new JSONArray(websocket);
                for (int i = 0, count = sockets.length(); i < count; i++) {
                    socketAddressList.add(sockets.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (socketManager != null) {
                // The kicked listener is registered before init, and onDestroy removes the same
                // instance.
                socketManager.on("zhubo:kicked", kickedListener);
            }
            socketManager.init(socketAddressList, accessToken);
            // Caps the socket manager's reset count at 4.
            socketManager.setMaxResetCount(4);
        }

        // Created only once, so a call from refresh keeps the existing handler and the listener
        // already set on it.
        if (callbackHandler == null) {
            callbackHandler = new LiveCallbackHandler();
        }
    }

    /**
     * 发送回调
     *
     * @param what
     * @param msg
     */
    final void sendCallbackMessage(int what, String msg) {
        // After onDestroy the handler is null, so late async callbacks are dropped here instead of
        // being delivered.
        if (callbackHandler == null) {
            return;
        }
        // The message targets callbackHandler, so the listener runs on the looper that handler was
        // built on, not on the thread of the async callback.
        Message message = callbackHandler.obtainMessage();
        message.what = what;
        message.obj = msg;
        message.sendToTarget();
    }

    /**
     * connected is set even though the connection may still fail later.
     */
    private void connectSocket() {
        if (socketManager == null) {
            return;
        }
        socketManager.conntect();
        connected = true;
    }

    private void disconnectSocket() {
        if (socketManager == null) {
            return;
        }
        socketManager.disConnect();
        connected = false;
    }

    /**
     * Joins the RTC channel. It is used both after a fresh start and when a running live is
     * resumed.
     */
    final void resetRtc(){
        if(rtcController == null){
            return;
        }
        rtcController.joinChannel();
    }

    /**
     * Two async stages, a permission check and then the init load with the access token. Every
     * failure path clears living and posts 18, which the listener receives as onStartLiveFail.
     */
    private void checkLivingAndLoadInitData() {
        CommonPresenterImpl.getInstance().checkLiving(new CourseModel.checkAllowedToLiveCallback() {
            @Override
            public void onAllowed() {
                // The same LiveInitModel is reused across refresh calls.
                if (liveInitModel == null) {//初始化直播信息
                    liveInitModel = new LiveInitModel();
                }

                liveInitModel.init(accessToken, new LiveInitModel.OnLiveInitCallback() {
                    @Override
                    public void onInitSuccess(LiveInitInfo liveInitInfo) {
                        if (liveInitInfo == null) {
                            // A null result posts 18 but does not touch living.
                            sendCallbackMessage(18, "init data fail");
                            return;
                        }
                        // Stored before createController, because initRtcModelListener reads this
                        // field when the RTC model reports success.
                        LiveRtcPresenterImpl.this.liveInitInfo = liveInitInfo;
                        if (liveInfo == null) {
                            liveInfo = new LiveInfo();
                        }
                        UserInfo userInfo = liveInitInfo.getRoomInfo().getUser();
                        StatisticalConfig.cid = liveInitInfo.getLiveId();
                        StatisticalConfig.courseId = liveInitInfo.getCourseId();
                        // The numeric room id is turned into a string by the concatenation.
                        StatisticalConfig.rid = userInfo.getRoomid() + "";
                        StatisticalConfig.pid = userInfo.getPid();
                        StatisticalConfig.xid = userInfo.getXid();
                        StatisticalConfig.uid = userInfo.getUid();
                        StatisticalConfig.ctype = liveInitInfo.getCtype();
                        StatisticalConfig.rtcup = 1;
                        StatisticalConfig.heartbeatInterval = liveInitInfo.getHeartbeatInterval();
                        UserCameraInfo userCameraInfo = liveInitInfo.getUserCameraInfo();
                        if (userCameraInfo != null) {
                            StatisticalConfig.smallType = userCameraInfo.getSmallType();
                            VideoProfile videoProfile = userCameraInfo.getVideoProfile();
                            if (videoProfile != null) {
                                // Size strings are width, "x" and height, e.g. 16 and 9 give
                                // "16x9".
                                StatisticalConfig.rtcVideoWH = videoProfile.getAspectRatio().getW() + "x" + videoProfile.getAspectRatio().getH();
                            }
                            VideoProfile desktopProfile = userCameraInfo.getDesktopProfile();
                            if (desktopProfile != null) {
                                StatisticalConfig.rtcDesktopWH = desktopProfile.getAspectRatio().getW() + "x" + desktopProfile.getAspectRatio().getH();
                            }
                            RtcCtypeInfo rtcCtypeInfo = userCameraInfo.getRtcCtypeInfo();
                            StatisticalConfig.rtcCtypeInfo = rtcCtypeInfo;
                            // The size reported as rtcWH follows the live's ctype: the desktop
                            // size when it equals the desktop ctype, the video size when it equals
                            // the default ctype, and otherwise the earlier value is left as it is.
                            if (StatisticalConfig.ctype == rtcCtypeInfo.getDesktop()) {
                                StatisticalConfig.rtcWH = StatisticalConfig.rtcDesktopWH;
                            } else if (StatisticalConfig.ctype == rtcCtypeInfo.getDefaultX()) {
                                StatisticalConfig.rtcWH = StatisticalConfig.rtcVideoWH;
                            }

                            // App version and package name are only recorded when camera info is
                            // present.
                            StatisticalConfig.appVersion = AppInfoUtils.getVerName(context);
                            StatisticalConfig.packageName = AppInfoUtils.getPackageName(context);
                        }

                        UserCameraInfo userCameraInfo1 = liveInitInfo.getUserCameraInfo();
                        int streamMode = liveInitInfo.getRoomInfo().getStreamMode();
                        // Without camera info or a controller, nothing more happens and no message
                        // is posted, so the listener hears neither success nor failure.
                        if (userCameraInfo1 != null && rtcController != null) {
                            rtcController.createController(context, accessToken, userCameraInfo1, streamMode);
                        }
                    }

                    @Override
                    public void onInitFail(int errorCode, String msg) {
                        living = false;
                        sendCallbackMessage(18, msg);
                    }
                });
            }

            @Override
            public void onNotAllowed(int errorCode, String msg) {
                living = false;
                sendCallbackMessage(18, msg);
            }
        });
    }

    /**
     * Static and driven by the stored user, e.g. heartbeat 30 sends 30 and heartbeat 0 sends 60.
     * It is called on start, on stop success and when a running live is resumed.
     */
    static void startHeartbeat() {
        UserBean user = DataRepository.getUser();
        // Falls back to 60 when no user is available or its value is zero or less.
        int heartbeat = 60;
        // The value is passed on to CommonPresenterImpl as it is; this method does not convert its
        // unit.
        if (user != null && user.heartbeat > 0) {
            heartbeat = user.heartbeat;
        }
        CommonPresenterImpl.getInstance().sendHeartbeat(heartbeat);
    }

    @Override
    public void cancelDrawPower(int uid, Callback callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.cancelWhiteboardPower(uid, callback);
    }

    @Override
    public void closeAudio(int uid, Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.closeAudio(uid, callback);
    }

    @Override
    public void closeRtc(Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.closeRtc(callback);
    }

    @Override
    public void closeVideo(int uid, Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.closeVideo(uid, callback);
    }

    @Override
    public void failed(int code, String msg) {
        if (whiteboardRecoverListener != null) {
            whiteboardRecoverListener.onFail(code, msg);
        }
    }

    @Override
    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    @Override
    public List<RtcApplyEntity> getRtcApplyList() {
        // A new empty list is returned when there is no controller, so callers can iterate without
        // a null check.
        if (rtcController == null) {
            return new ArrayList<>();
        }
        return rtcController.getApplyRtcList();
    }

    @Override
    public List<RtcUserEntity> getRtcUserEntityList() {
        if (rtcController == null) {
            return new ArrayList<>();
        }
        return rtcController.getRtcUserEntityList();
    }

    @Override
    public void giveDrawPower(int uid, Callback callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.giveWhiteboardPower(uid, callback);
    }

    @Override
    public void kick(int uid, Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.kick(uid, callback);
    }

    @Override
    @Deprecated
    public void multiMediaReset() {
        // Still called by stopLiveSuccess as part of tearing down the live.
        if (rtcController == null) {
            return;
        }
        rtcController.multiMediaReset();
    }

    @Override
    public void onDestroy() {
        liveInitInfo = null;
        initRtcModelListener = null;
        liveInfo = null;
        HtConfig.modeType = 3;
        // The duration timer is destroyed here, while stop and refresh only stop it.
        LiveDurationTimer.getInstance().destroy();
        living = false;
        if (whiteBoardPresenter != null) {
            whiteBoardPresenter.destroy();
        }
        if (rtcController != null) {
            rtcController.destroy();
        }

        DrawableIDGenerateTool.release();
        ObjectCache.getInstance().clear();
        CommonPresenterImpl.getInstance().destory();
        FabicRecoverManager.saveRecoverData = false;
        if (socketManager != null) {
            // The kicked listener is removed before disconnecting, so a kick event that arrives
            // during teardown is not handled.
            socketManager.off("zhubo:kicked", kickedListener);
        }
        disconnectSocket();
        socketManager.destroy();
        socketManager = null;

        MemberCommendSendManager.getInstance().destroy();
        if (callbackHandler != null) {
            // Removes every pending what-code message, then nulls the handler so
            // sendCallbackMessage and kickedListener become no-ops.
            callbackHandler.removeCallbacksAndMessages(null);
            callbackHandler = null;
        }
        // Once context is null, a late onInitSuccess would pass null to createController and to
        // AppInfoUtils.
        context = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPause(boolean isPause) {

    }

    @Override
    public void onRecover(String jsonString, DocDetailBean docDetailBean) {
        if (this.whiteBoardPresenter == null) {
            return;
        }
        ((WhiteBoardPresenterImpl) whiteBoardPresenter).recoverPageData(docDetailBean, jsonString);
        if (whiteboardRecoverListener != null) {
            // Reports success as true only when a document detail was recovered. Without a
            // whiteboard presenter nothing is reported at all.
            whiteboardRecoverListener.onRecoverSuccess(docDetailBean != null);
        }
    }

    @Override
    public void onResume() {
        if (!connected) {
            connectSocket();
        }
        if (checkLivingPending) {
            checkLivingAndLoadInitData();
            checkLivingPending = false;
        }
    }

    @Override
    public void openAudio(int uid, Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.openAudio(uid, callback);
    }

    @Override
    public void openRtc(Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.openRtc(callback);
    }

    @Override
    public void openVideo(int uid, Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.openVideo(uid, callback);
    }

    @Override
    public void refresh() {
        living = false;
        connected = false;
        // liveInfo stays null after refresh until checkLivingAndLoadInitData succeeds, so
        // getLiveInfo can return null in that window.
        liveInfo = null;
        FabicRecoverManager.reset();
        LiveDurationTimer.getInstance().stop();
        StatisticalConfig.reset();
        if (whiteBoardPresenter != null) {
            whiteBoardPresenter.reset();
            whiteBoardPresenter.setIsDraw(true);
        }

        if (rtcController != null) {
            rtcController.release();
        }
        disconnectSocket();
        // initSocket registers the kicked listener again and re-inits the socket with the user's
        // current addresses and token.
        initSocket();
        connectSocket();
        checkLivingAndLoadInitData();
    }

    @Override
    public void setLiveDurationListener(OnLiveDurationListener listener) {
        // The listener is kept in the shared ObjectCache under a fixed key, and the
        // ObjectCache.clear call in onDestroy drops it.
        ObjectCache.getInstance().put(4104, listener);
    }

    @Override
    public void setLiveListener(ILive.LiveListener liveListener) {
        // Calls made after onDestroy are ignored. The handler keeps the listener only weakly, so
        // the caller must hold its own strong reference or events will stop.
        if (callbackHandler != null) {
            callbackHandler.setLiveListener(liveListener);
        }
    }

    @Override
    public void setRtcErrorListener(OnRtcErrorListener rtcErrorListener) {
        ObjectCache.getInstance().put(4099, rtcErrorListener);
    }

    @Override
    public void setRtcMediaStatusListener(OnRtcMediaStatusListener rtcMediaStatusListener) {
        ObjectCache.getInstance().put(4100, rtcMediaStatusListener);
    }

    @Override
    public void setRtcStatusListener(OnRtcStatusListener rtcStatusListener) {
        ObjectCache.getInstance().put(4112, rtcStatusListener);
    }

    @Override
    public void setWhiteBoardPresenter(IWhiteBoard.WhiteBoardPresenter whiteBoardPresenter) {
        this.whiteBoardPresenter = whiteBoardPresenter;
    }

    @Override
    public void setWhiteboardPowerListener(OnWhiteboardPowerListenter whiteboardPowerListener) {
        if (rtcController == null) {
            return;
        }
        rtcController.setWhiteboardPowerListener(whiteboardPowerListener);
    }

    @Override
    public void setWhiteboardRecoverListener(OnWhiteboardRecoverListener whiteboardRecoverListener) {
        this.whiteboardRecoverListener = whiteboardRecoverListener;
    }

    @Override
    public void startLive() {
        if (living) {
            return;
        }
        CommonPresenterImpl.getInstance().checkLiving(new CourseModel.checkAllowedToLiveCallback() {
            @Override
            public void onAllowed() {
                CmdSender.getInstance().startLive(new CmdSender.StartLiveCallback<LiveGson.LiveData>() {
                    @Override
                    public void startLiveFail(String msg) {
                        living = false;
                        sendCallbackMessage(18, msg);
                    }

                    @Override
                    public void startLiveSuccess(LiveGson.LiveData liveData) {
                        if (liveData == null) {
                            // A null response is reported as start failure 18, and living stays
                            // false.
                            sendCallbackMessage(18, "开始直播失败");
                            return;
                        }
                        living = true;
                        MediaConfig mediaConfig = new MediaConfig(liveData);
                        // The MediaConfig built from the response replaces the stored one before
                        // the channel is joined and the camera starts.
                        DataRepository.setMediaConfig(mediaConfig);
                        resetRtc();
                        startHeartbeat();
                        CmdSender.getInstance().startCameraStreaming(true);
                        CmdSender.getInstance().openCamera();
                        // Starts the once-per-second disposeTime loop, which keeps posting itself
                        // until stopLiveSuccess removes message 0.
                        disposeHandler.sendEmptyMessage(0);

                        // The statistics live id is overwritten with the id returned by the start
                        // command.
                        StatisticalConfig.cid = liveData.liveid;
                        //启动计时器
                        LiveDurationTimer.getInstance().start(0);
                        if (whiteBoardPresenter != null) {
                            whiteBoardPresenter.startSendOperateCommand();
                        }

                        //rtc质量统计
                        QualityStatistical.getInstance().startSendStatistical(QualityStatistical.TYPE_START);
                        // If this callback arrives after onDestroy, the message is dropped.
                        if (callbackHandler != null) {
                            callbackHandler.sendEmptyMessage(17);
                        }
                    }
                });
            }

            @Override
            public void onNotAllowed(int errorCode, String msg) {
                living = false;
                sendCallbackMessage(18, msg);
            }
        });
    }

    @Override
    public void stopLive() {
        if (!living) {
            sendCallbackMessage(20, "未开始直播");
            return;
        }
        CmdSender.getInstance().closeCamera();
        CmdSender.getInstance().stopCameraStreaming();
        CmdSender.getInstance().stopLive(new CmdSender.StopLiveCallback() {
            @Override
            public void stopLiveFail(String msg) {
                // living stays true on failure, so stopLive can be tried again, but the camera
                // closed above is not reopened here.
                sendCallbackMessage(20, msg);
            }

            @Override
            public void stopLiveSuccess() {
                living = false;
                if (liveInfo != null) {
                    liveInfo.clear();
                }
                if (whiteBoardPresenter != null) {
                    whiteBoardPresenter.stopSendOperateCommand();
                }

                FabicRecoverManager.clear();
                LiveDurationTimer.getInstance().stop();
                // A heartbeat is still sent after the live ends.
                startHeartbeat();
                if (rtcController != null) {
                    rtcController.leaveRtc();
                    // The disposeTime loop is only cancelled when a controller exists.
                    disposeHandler.removeMessages(0);
                }
                //rtc质量统计
                QualityStatistical.getInstance().stopSendStatistical();
                QualityStatistical.getInstance().sendStatistical(QualityStatistical.TYPE_STOP);
                // Runs even after the controller has left the channel; the call is skipped only
                // when rtcController is null.
                multiMediaReset();
                if (callbackHandler != null) {
                    callbackHandler.sendEmptyMessage(19);
                }
            }
        });
    }

    @Override
    public void swapCamera() {
        if (rtcController == null) {
            return;
        }
        rtcController.switchCamera();
    }

    @Override
    public void up(int uid, Callback<String> callback) {
        if (rtcController == null) {
            return;
        }
        rtcController.up(uid, callback);
    }


    /**
     * socket事件监听与注销
     **/
    private Emitter.Listener kickedListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Posting 21 moves the kick onto the handler's looper, where it becomes onKickZhubo.
            // After onDestroy the handler is null and the event is dropped.
            if (callbackHandler == null) {
                return;
            }
            callbackHandler.sendEmptyMessage(21);
        }
    };


    /**
     * 每秒上报一次 disposeTime
     */
    static class DisposeTimeHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the RtcManager alive; once it has been
         * collected, the next tick returns without posting again and the loop ends.
         */
        private WeakReference<RtcManager> controllerRef;

        public DisposeTimeHandler(RtcManager controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            RtcManager controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            // e.g. CmdSender.getTime() returning 5000 sends "disposeTime:5000". The message then
            // posts itself again 1000 ms later until removeMessages(0) stops it.
            controller.setUserConfigExtraInfo("disposeTime:" + CmdSender.getTime());
            sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Turns what-codes into listener calls: 17 start success, 18 start failure, 19 stop success,
     * 20 stop failure, 21 kicked. For 18 and 20 the text travels in msg.obj, and any other code is
     * ignored.
     */
    static class LiveCallbackHandler extends Handler {
        /**
         * Null until a listener has been set. Holding it weakly means the handler does not keep
         * the listener's owner alive.
         */
        private WeakReference<ILive.LiveListener> listenerRef;

        public ILive.LiveListener getLiveListener() {
            if (listenerRef == null) {
                return null;
            }
            return listenerRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Read once per message, so a listener set or cleared in between affects only later
            // messages.
            ILive.LiveListener liveListener = getLiveListener();
            switch (msg.what) {
                case 17:
                    if (liveListener != null) {
                        liveListener.onStartLiveSuccess();
                    }
                    break;
                case 19:
                    if (liveListener != null) {
                        liveListener.onStopLiveSuccess();
                    }
                    break;
                case 18:
                    if (liveListener != null) {
                        liveListener.onStartLiveFail((String) msg.obj);
                    }
                    break;
                case 20:
                    if (liveListener != null) {
                        liveListener.onStopLiveFail((String) msg.obj);
                    }
                    break;
                case 21:
                    if (liveListener != null) {
                        liveListener.onKickZhubo();
                    }
                    break;
                default:
                    break;
            }
        }

        public void setLiveListener(ILive.LiveListener listener) {
            // The old reference is cleared first, so passing null leaves a cleared reference and
            // getLiveListener returns null.
            if (listenerRef != null) {
                listenerRef.clear();
            }
            if (listener == null) {
                return;
            }
            listenerRef = new WeakReference<>(listener);
        }
    }

    private RtcController.OnInitRtcModelListener initRtcModelListener = new RtcController.OnInitRtcModelListener() {
        // Posts the given code directly as the what-code, so only codes 17 to 21 reach the
        // listener, e.g. code 18 becomes onStartLiveFail and any other code is ignored.
        @Override
        public void onFail(int code, String msg) {
            sendCallbackMessage(code, msg);
        }

        @Override
        public void onSuccess() {
            // Reads the init data stored by onInitSuccess. Nothing happens unless its action is
            // "start", which means the live is already running and its state is restored here
            // instead of through startLive.
            LiveInitInfo liveInitInfo = LiveRtcPresenterImpl.this.liveInitInfo;
            if (liveInitInfo != null) {
                InitDataBean initDataBean = liveInitInfo.getInitData();
                if (initDataBean != null && TextUtils.equals("start", initDataBean.getAction())) {
                    CmdSender.getInstance();
                    // The shared isLiving flag is set as well as this presenter's own living
                    // field.
                    CmdSender.isLiving = true;
                    living = true;

                    if (whiteboardManager != null) {
                        // Document recovery runs asynchronously and its result returns through
                        // onRecover or failed.
                        whiteboardManager.recoverDocument(liveInitInfo);
                    }

                    resetRtc();
                    long startTime = initDataBean.startTime;
                    // startTime is multiplied by 1000 before use, e.g. 100 becomes 100000.
                    CmdSender.getInstance().initLiveTime(startTime * 1000);
                    startHeartbeat();

                    UserCameraInfo camera = liveInitInfo.getUserCameraInfo();
                    if (camera != null) {
                        // RTC counts as open when the camera status is non-empty and not "stop".
                        if (!TextUtils.isEmpty(camera.getStatus()) &&
                                !TextUtils.equals(camera.getStatus(), "stop")) {
                            if (liveInfo != null) {
                                liveInfo.setRtcOpen(true);
                            }
                        }

                        //获取举手上麦列表
                        if (rtcController != null) {
                            // Restores the pending hand-raise list from the init data.
                            rtcController.addApplyList(camera.getApplylist());
                        }
                    }

                    if (whiteBoardPresenter != null) {
                        whiteBoardPresenter.startSendOperateCommand();
                    }
                    LiveDurationTimer liveDurationTimer = LiveDurationTimer.getInstance();

                    // The timer offset in milliseconds is the server's now time minus the start
                    // time, e.g. start 100 and now 160 give (160 - 100) * 1000 = 60000. A start
                    // time of 0 leaves the offset at 0.
                    long startTime1 = 0;
                    long nowTime = 0;
                    if (liveInitInfo != null) {
                        startTime1 = liveInitInfo.getInitData() == null ? 0 : liveInitInfo.getInitData().startTime;
                        nowTime = liveInitInfo.getRoomInfo() == null ? 0 : liveInitInfo.getRoomInfo().getNowTime();
                    }
                    if (startTime1 != 0) {
                        startTime1 = (nowTime - startTime1) * 1000;
                    }
                    liveDurationTimer.start(startTime1);
                    QualityStatistical.getInstance().startSendStatistical(QualityStatistical.TYPE_START);
                    // A resumed live is reported with the same start-success code 17 as a fresh
                    // start.
                    callbackHandler.sendEmptyMessage(17);
                }
            }
        }
    };
}
