/*
 * Runs a live broadcast by tying together a stream publisher, a socket connection, a network
 * monitor and server commands. The constructor creates the UI callback handler and the publisher,
 * then registers itself as the publisher's listener, so stream events come back through the
 * on-stream methods here. startLive asks the server for permission and then starts the stream.
 * stopLive closes the stream first, and onStreamCloseSuccess then sends the stop command, unless a
 * line switch or a reconnect caused the close. The flags living, switchingLine, reconnecting and
 * cameraPaused are shared between these callbacks, and results reach the UI as message codes
 * posted to LiveCallbackHandler.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.ObjectCache;
import com.zalrerex.cloudlivepublish.network.ConnectivityChecker;
import com.zalrerex.cloudlivepublish.network.NetworkMonitor;
import com.zalrerex.cloudlivepublish.common.CmdSender;
import com.zalrerex.cloudlivepublish.proxy.KcpManager;
import com.zalrerex.cloudlivepublish.proxy.QuicProxy;
import com.zalrerex.cloudlivepublish.helper.LiveDurationTimer;
import com.zalrerex.cloudlivepublish.interfaces.Callback;
import com.zalrerex.cloudlivepublish.interfaces.ILive;
import com.zalrerex.cloudlivepublish.interfaces.IPublishStream;
import com.zalrerex.cloudlivepublish.interfaces.OnDelayAndPacketLossListener;
import com.zalrerex.cloudlivepublish.interfaces.OnLiveDurationListener;
import com.zalrerex.cloudlivepublish.interfaces.OnSocketConnectListener;
import com.zalrerex.cloudlivepublish.model.CourseModel;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.LiveInitModel;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.SelectProxyModel;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.DefinitionBean;
import com.zalrerex.cloudlivepublish.model.bean.LiveInitInfo;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;
import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.model.gson.LiveGson;
import com.zalrerex.cloudlivepublish.model.gson.RtmpConfig;
import com.zalrerex.cloudlivepublish.vod.VODResServiceManager;
import com.zalrerex.common.utils.SPUtils;
import com.zalrerex.liblog.ZalreRexLogger;
import com.zalrerex.livepublish.event.PublishStreamListener;
import com.zalrerex.livestreaming.model.Size;
import com.zalrerex.livestreaming.model.VideoConfig;
import com.zalrerex.livestreaming.tools.BluetoothTools;

import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePresenterImpl implements ILive.LivePresenter, PublishStreamListener, ConnectivityChecker.ConnectivityListener {

    /**
     * Filled lazily by getAccessToken from the stored user; a null or empty value makes the next
     * call read the user again.
     */
    private String accessToken;
    private LiveInitModel liveInitModel;
    private ILive.LiveListener liveListener;
    /**
     * Held strongly here and weakly in the handler; the reconnecting callbacks call it directly
     * instead of going through the handler.
     */
    private PublishStreamListener streamListener;
    /**
     * 推流状态 -1:初始 1:推流中 2:已停止
     */
    int streamState = -1;
    /**
     * Set to null in onDestroy; setSpeedLine, setSkinBlur and the startLive success path check for
     * null, and the other delegating methods call it directly.
     */
    IPublishStream.AdvStreamPresenter advPublisher;
    private SocketManager socketManager;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the presenter, and listener callbacks run on that thread.
     */
    LiveCallbackHandler callbackHandler;
    /**
     * Set true only by a successful start-live reply and by onStreamCloseFail; stopLiveCommand and
     * onDestroy clear it.
     */
    boolean living = false;
    /**
     * 是否开启了摄像头
     */
    boolean cameraEnabled = false;
    /**
     * Records the user's camera-off choice so onStreamOpenSuccess knows whether to send the
     * open-camera command after the stream opens.
     */
    private boolean cameraPaused = false;
    /**
     * Makes onResume call conntect only once between construction and onDestroy.
     */
    private boolean socketConnected = false;
    /**
     * Set when the line or the video config changes during a live; onStreamCloseSuccess consumes
     * it once, so the stream close caused by the change does not end the live.
     */
    boolean switchingLine = false;
    /**
     * True from the first reconnecting or reconnect-fail callback until a reconnect succeeds;
     * while it is true the close callbacks are ignored, and the camera-streaming stop and start
     * commands are sent only once per episode.
     */
    private boolean reconnecting = false;
    /**
     * 码率配置列表 用于设置清晰度时查询码率配置
     */
    private HashMap<String, StreamSetting.BitrateConfig> bitrateConfigs;
    private TextureView textureView;
    /**
     * Holds both listeners through weak references, and is static so it keeps no hidden reference
     * to the presenter either.
     */
    static class LiveCallbackHandler extends Handler {
        private WeakReference<ILive.LiveListener> liveListenerRef;
        private WeakReference<PublishStreamListener> publishListenerRef;

        public ILive.LiveListener getLiveListener() {
            return liveListenerRef == null ? null : liveListenerRef.get();
        }

        public PublishStreamListener getPublishStreamListener() {
            return publishListenerRef == null ? null : publishListenerRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Listeners are read when the message is handled; if one has been collected, the
            // message is dropped without effect.
            ILive.LiveListener liveListener = getLiveListener();
            PublishStreamListener publishStreamListener = getPublishStreamListener();
            // Message codes: 17/18 start live ok/fail, 19/20 stop live ok/fail, 33 stream open, 34
            // open fail, 35 write fail, 36 close ok, 37 close fail, 38 reconnect ok, 21 kicked.
            switch (msg.what) {
                case 17:                //开播成功

                    if (null != liveListener) {
                        liveListener.onStartLiveSuccess();
                    }

                    break;
                case 18:                   //开播失败
                    if (null != liveListener) {
                        liveListener.onStartLiveFail((String) msg.obj);
                    }
                    break;
                case 19:                //结束直播成功
                    if (null != liveListener) {
                        liveListener.onStopLiveSuccess();
                    }
                    break;
                case 20:                   //结束直播失败
                    if (null != liveListener) {
                        liveListener.onStopLiveFail((String) msg.obj);
                    }
                    break;

                case 33:              //推流开启成功
                    if (publishStreamListener != null) {
                        publishStreamListener.onStreamOpenSuccess();
                    }
                    break;

                case 34:              //推流失败
                    if (publishStreamListener != null) {
                        publishStreamListener.onStreamOpenFail();
                    }
                    break;

                case 35:
                    if (publishStreamListener != null) {
                        publishStreamListener.onStreamWritFail();
                    }
                    break;

                case 36:         //停止推流成功
                    if (publishStreamListener != null) {
                        publishStreamListener.onStreamCloseSuccess();
                    }
                    break;
                case 37:         //停止推流失败
                    if (publishStreamListener != null) {
                        publishStreamListener.onStreamCloseFail();
                    }
                    break;
                case 38:
                    if (publishStreamListener != null) {
                        publishStreamListener.onStreamReconnectSuccess();
                    }
                    break;

                //主播被踢掉
                case 21:
                    if (liveListener != null) {
                        liveListener.onKickZhubo();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * The old reference is cleared first, so passing null leaves a cleared reference whose get
         * returns null, and later messages reach no listener.
         */
        public void setLiveListener(ILive.LiveListener listener) {
            if (liveListenerRef != null) {
                liveListenerRef.clear();
            }
            if (null == listener) {
                return;
            }

            liveListenerRef = new WeakReference<>(listener);
        }

        /**
         * Same replace-or-clear rule as setLiveListener, for the stream listener.
         */
        public void setPublishStreamListener(PublishStreamListener listener) {
            if (publishListenerRef != null) {
                publishListenerRef.clear();
            }
            if (null == listener) {
                return;
            }

            publishListenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * Posts the code and payload to the handler so the listener runs on the handler's thread; it
     * does nothing before the handler exists.
     */
    final void sendMessage(int what, Object object) {
        if (null == callbackHandler) {
            return;
        }
        Message message = callbackHandler.obtainMessage();
        message.what = what;
        message.obj = object;
        message.sendToTarget();
    }

    private String getAccessToken() {
        // Caches the user's token; with no stored user the token stays null and is looked up again
        // next time.
        if (TextUtils.isEmpty(accessToken)) {
            UserBean bean = DataRepository.getUser();
            accessToken = null != bean ? bean.accessToken : null;
        }
        return accessToken;
    }

    @Override
    public void addOnSocketConnectionListener(OnSocketConnectListener listener) {
        if (null == socketManager) {
            return;
        }
        socketManager.addOnConnectionListener(listener);
    }

    @Override
    public void removeSocketConnectionListener(OnSocketConnectListener listener) {
        if (null == socketManager) {
            return;
        }
        socketManager.removeOnConnectionListener(listener);
    }

    /**
     * 客户端连接socket服务器
     */
    private void initSocket() {
        // Reads the user's websocket field as a JSON array of URLs. If parsing throws, the list
        // stays empty and init is still called with it. With no user, the singleton is fetched but
        // no listeners are registered and init is not called.
        List<String> socketUrls = new ArrayList<>();
        UserBean user = DataRepository.getUser();

        socketManager = SocketManager.getInstance();

        if (user != null) {
            try {
                JSONArray array = new JSONArray(user.websocket);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    socketUrls.add(array.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // These two listeners are removed with off in onDestroy, using the same event names.
            socketManager.on("zhubo:kicked", kickListener);
            socketManager.on("member:total", memberTotalListener);

            socketManager.init(socketUrls, getAccessToken());
            socketManager.setMaxResetCount(4);
        }
    }

    private Context context;
    private Handler mainHandler;
    private int presenterMode;

    public LivePresenterImpl(Context context, TextureView textureView) {
        // Uses presenter mode 1, which is passed through to the publisher.
        this(context, textureView, 1);
    }

    public LivePresenterImpl(Context context, TextureView textureView, int presenterMode) {
        // Main-thread handler used only for the delayed open-camera post; onDestroy removes its
        // pending callbacks.
        mainHandler = new Handler(Looper.getMainLooper());

        this.context = context;
        this.textureView = textureView;
        this.presenterMode = presenterMode;

        // Uses the application context, and registers this presenter so onConnectivityChanged can
        // restart a stopped stream.
        NetworkMonitor.start(context.getApplicationContext());
        NetworkMonitor.addListener(this);
        UserBean user = DataRepository.getUser();
        if (user != null) {
            //设置服务日志accessToken
            ZalreRexLogger.initServerLog(user.accessToken);
        }

        // Created before the publisher is wired to this listener, because every stream callback
        // posts through this handler.
        callbackHandler = new LiveCallbackHandler();
        advPublisher = new AdvPublishStreamPresenterImpl(this.context, this.textureView, presenterMode);
        advPublisher.setStreamerListener(this);
        CmdSender.getInstance().senCmdNum(true);

        //客户端连接socket服务器
        initSocket();

        // The field is still null during construction, so a new model is always created here.
        if (null == liveInitModel) {
            liveInitModel = new LiveInitModel();
        }

        // Only the robots data from a successful init is used, and it goes into the shared live
        // data under MemberPresenterImpl.robotsKey; a failure is only logged.
        liveInitModel.init(getAccessToken(), new LiveInitModel.OnLiveInitCallback() {
            @Override
            public void onInitFail(int code, String msg) {
                ZalreRexLogger.i("code:" + code + ",msg:" + msg);
            }

            @Override
            public void onInitSuccess(LiveInitInfo info) {
                //把机器人设置到缓存里面
                JSONObject robots = info.getRobotsData();
                if (null != robots) {
                    CloudLiveUtils.getInstance().getLiveData(MemberPresenterImpl.robotsKey).setValue(robots);
                }
            }
        });
        // Registered here and unregistered at the end of onDestroy.
        BluetoothTools.registerBlueToothConnectReceiver(this.context);
    }

    /**
     * Uses the user's heartbeat when it is positive, and 60 otherwise: a heartbeat of 15 sends 15,
     * while a heartbeat of 0 or no stored user sends 60.
     */
    private static void sendHeartbeatAtUserInterval() {
        int time = 60;
        UserBean user = DataRepository.getUser();
        if (user != null && user.heartbeat > 0) {
            time = user.heartbeat;
        }

        CommonPresenterImpl.getInstance().sendHeartbeat(time);
    }

    /**
     * 开启摄像头(前提开启了直播)
     */
    @Override
    public void openCamera() {
        // cameraEnabled turns true only after the stream opens and the delayed open-camera command
        // runs, so before that only the local video is reopened; clearing cameraPaused lets a
        // later stream open send the open command.
        if (cameraEnabled) {
            CmdSender.getInstance().openCamera();
        }
        cameraPaused = false;
        advPublisher.openVideo();
    }

    /**
     * 关闭摄像头（前提开启了直播）
     */
    @Override
    public void closeCamera() {
        // Mirrors openCamera: the server command goes out only once the camera is enabled, and the
        // pause flag stops onStreamOpenSuccess from reopening it.
        if (cameraEnabled) {
            CmdSender.getInstance().closeCamera();
        }
        cameraPaused = true;
        advPublisher.closeVideo();
    }

    /**
     * 回调被踢下线通知
     */
    private Emitter.Listener kickListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Runs on the socket's callback thread; posting code 21 moves onKickZhubo to the
            // handler's thread.
            callbackHandler.sendEmptyMessage(21);
        }
    };

    /**
     * socket-响应人数总数
     */
    private Emitter.Listener memberTotalListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            // Empty or missing arguments are ignored, and only an Integer first argument is used;
            // other types, such as Long or String, are dropped.
            if (null == objects || objects.length <= 0) {
                return;
            }

            if (objects[0] instanceof Integer) {
                int total = (int) objects[0];

                //在线人数
                CloudLiveUtils.getInstance().getLiveDataByKey(MemberPresenterImpl.totalKey).postValue(total);
            }
        }
    };

    /**
     * 暂停预览，结束时停止推流并释放camera
     */
    @Override
    public void onPause(boolean isFinishing) {
        // When finishing during a live with a non-zero publisher state, the stream is closed
        // first; its onStreamCloseSuccess then sends the stop-live command. The camera is released
        // after that.
        advPublisher.onPause();
        if (isFinishing) {
            //如果不是停止推流状态才执行 stopStream()
            if (living && this.getStreamState() != 0) {
                closeLiveStream();
            }
            advPublisher.releaseCamera();
        }
    }

    @Override
    public void onPause() {
        advPublisher.onPause();
    }

    @Override
    public void onResume() {
        // The socket connects on the first resume only. The camera is reopened, and a live whose
        // publisher state is 0 gets its stream started again.
        advPublisher.onResume();
        // 首次恢复时连接socket
        if (!socketConnected) {
            socketManager.conntect();
            socketConnected = true;
        }
        advPublisher.openCamera();

        if (living && this.getStreamState() == 0) {
            openLiveStream();
        }
    }

    /**
     * 开播
     */
    @Override
    public void startLive() {
        // A second call while living does nothing; failures go out as code 18 with a message for
        // the listener.
        if (living) {
            return;
        }
        StreamSetting setting = DataRepository.getStreamSetting();
        if (setting == null) {
            sendMessage(18, "开始直播失败,请退出重进");
            return;
        }
        //开播检查是否有人直播：
        CommonPresenterImpl.getInstance().checkLiving(new CourseModel.checkAllowedToLiveCallback() {
            @Override
            public void onNotAllowed(int liveStatus, String msg) {
                living = false;
                sendMessage(18, msg);
            }

            @Override
            public void onAllowed() {
                CmdSender.getInstance().startLive(new CmdSender.StartLiveCallback<LiveGson.LiveData>() {
                    @Override
                    public void startLiveFail(String errorMsg) {
                        ZalreRexLogger.e(errorMsg);
                        living = false;
                        sendMessage(18, "开始直播失败");
                    }

                    @Override
                    public void startLiveSuccess(LiveGson.LiveData data) {
                        // A null payload fails without touching living, so a later startLive can
                        // try again.
                        if (null == data) {
                            ZalreRexLogger.e("data is null");
                            sendMessage(18, "开始直播失败");
                            return;
                        }
                        // Guards against a late success after living was already set, so the
                        // timer, media config and stream are started only once, and against one
                        // after onDestroy, which nulls advPublisher.
                        if (!living && advPublisher != null) {
                            //开启直播计时,数据固定为0
                            LiveDurationTimer.getInstance().start(0L);
                            // The media config built from the reply is what getSpeedLineList,
                            // startPushLogReporting and onStreamOpenSuccess read later.
                            DataRepository.setMediaConfig(new MediaConfig(data));
                            living = true;
                            callbackHandler.sendEmptyMessage(17);
                            //开始推流
                            advPublisher.startStream();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void stopLive() {
        // Stopping when not live reports code 19 with a message instead of a failure code.
        if (!living) {
            sendMessage(19, "未开始直播");
            return;
        }
        ZalreRexLogger.i("stopLive");

        //如果没有在推流就发命令
        if (this.getStreamState() != 0) {
            //停止推流会主动释放失败或成功
            this.closeLiveStream();
        } else {
            this.stopLiveCommand();
        }

    }

    /**
     * Clears living and cameraEnabled before the server replies, so even a failed stop leaves
     * living false. Close-camera and stop-camera-streaming are sent before stop-live.
     */
    private void stopLiveCommand() {
        ZalreRexLogger.i("sendStopLiveCmd");
        living = false;
        cameraEnabled = false;
        //关闭摄像头
        CmdSender.getInstance().closeCamera();
        CmdSender.getInstance().stopCameraStreaming();
        CmdSender.getInstance().stopLive(new CmdSender.StopLiveCallback() {
            @Override
            public void stopLiveFail(String errorMsg) {
                sendMessage(20, errorMsg);
            }

            @Override
            public void stopLiveSuccess() {
                // 停止直播成功，停止直播命令发送
                living = false;
                // Back to the initial -1, so onConnectivityChanged, which needs state 2, no longer
                // restarts anything.
                streamState = -1;
                switchingLine = false;
                LiveDurationTimer.getInstance().stop();
                // 停止上报推拉流地址信息
                PushLogSender.getInstance().stopSendPushPingLog();
                NetWorkDetectionManager.getInstance().cancle();
                // Heartbeat interval comes from the user data, 60 when no user is stored or its
                // value is zero or less.
                sendHeartbeatAtUserInterval();
                callbackHandler.sendEmptyMessage(19);
            }
        });
    }

    /**
     * 停止推流
     */
    @Override
    public void closeLiveStream() {
        // The outcome arrives later through onStreamCloseSuccess or onStreamCloseFail.
        advPublisher.stopStream();
    }

    /**
     * 开始推流
     */
    @Override
    public void openLiveStream() {
        // The outcome arrives through onStreamOpenSuccess or onStreamOpenFail.
        advPublisher.startStream();
    }

    /**
     * 当销毁Activity或Fragment时要调用该方法
     */
    @Override
    public void onDestroy() {
        // Flags are cleared first. The socket listeners are removed before the socket manager is
        // destroyed, and the publisher is nulled so a late start-live success starts nothing.
        cameraEnabled = false;
        switchingLine = false;
        living = false;

        NetworkMonitor.stop();

        socketManager.off("zhubo:kicked", kickListener);
        socketManager.off("member:total", memberTotalListener);

        advPublisher.onDestroy();
        advPublisher = null;

        LiveDurationTimer.getInstance().destroy();
        // Also drops the duration listener stored under key 4104 by setLiveDurationListener.
        ObjectCache.getInstance().clear();

        socketConnected = false;
        socketManager.destroy();
        //清除机器人定时器
        MemberCommendSendManager.getInstance().destroy();
        NetWorkDetectionManager.getInstance().cancle();

        socketManager = null;
        textureView = null;
        if (mainHandler != null) {
            // Cancels a pending delayed open-camera post from onStreamOpenSuccess.
            mainHandler.removeCallbacksAndMessages(null);
        }
        //注销蓝牙监听广播
        BluetoothTools.unRegisterBlueToothConnectReceiver(context);
    }

    @Override
    public void setLiveListener(ILive.LiveListener listener) {
        // The strong field keeps the listener alive as long as the presenter, while the handler
        // only holds it weakly.
        this.liveListener = listener;
        callbackHandler.setLiveListener(liveListener);
    }

    @Override
    public void setStreamerListener(PublishStreamListener listener) {
        this.streamListener = listener;
        callbackHandler.setPublishStreamListener(streamListener);
    }

    @Override
    public void setLiveDurationListener(OnLiveDurationListener listener) {
        // Stored in the shared object cache under key 4104 rather than in a field; onDestroy
        // clears that cache.
        ObjectCache.getInstance().put(4104, listener);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public void setIsMute(boolean isMute) {
        advPublisher.setIsMute(isMute);
    }

    @Override
    public void setOrientation(int orientation) {
        advPublisher.setOrientation(orientation);
    }

    /**
     * 交换前后置摄像头(前提开启了直播)
     */
    @Override
    public void swapCamera() {
        advPublisher.swapCamera();
    }

    /**
     * 设置是否开启美颜
     *
     * @param open
     */
    @Override
    public void setSkinBlur(boolean open) {
        // The preference is saved before it is applied; after onDestroy neither happens.
        if (advPublisher == null) {
            return;
        }
        SettingManager.setIsOpenSkinBlurFunction(context, open);
        advPublisher.setSkinBlur(open);
    }

    @Override
    public void setZoomByPercent(float p) {
        advPublisher.setZoomByPercent(p);
    }

    @Override
    public int getSendFrameRate() {
        return advPublisher.getSendFrameRate();
    }

    /**
     * 流状态
     */
    @Override
    public int getStreamState() {
        // Reads the publisher's own state, not the streamState field kept here; callers here treat
        // 0 from it as not streaming.
        return advPublisher.getStreamState();
    }

    @Override
    public float getZoomPercent() {
        return advPublisher.getZoomPercent();
    }

    @Override
    public List<DefinitionBean> getDefinitionList() {
        // Without a stream setting an empty list is returned, and bitrateConfigs is left as it
        // was.
        if (DataRepository.getStreamSetting() == null) {
            return new ArrayList<>();
        } else {
            return buildDefinitionList();
        }
    }

    @Override
    public boolean isMute() {
        return advPublisher.isMute();
    }

    @Override
    public boolean isCloseCamera() {
        return advPublisher.isCloseVideo();
    }

    /**
     * 获取推流线路列表，第一条为主线路
     */
    @Override
    public List<SpeedLine> getSpeedLineList() {
        // While living, lines come from the current media config; otherwise from the first RTMP
        // config. With no config or no proxy list, the result is empty.
        List<SpeedLine> list = new ArrayList<>();
        List<SpeedLine> proxyList = null;
        int pushType = 0;
        String rtmpProxyId = "";
        if (living) {
            MediaConfig config = DataRepository.getMediaConfig();
            if (config != null) {
                proxyList = config.getProxys();
                pushType = config.getPushProxy();
                if (config.getRtmpProxy() != null) {
                    rtmpProxyId = config.getRtmpProxy().id;
                }
            }
        } else {
            List<RtmpConfig> configs = DataRepository.getRtmpConfigList();
            if (configs != null && !configs.isEmpty()) {
                RtmpConfig config = configs.get(0);
                if (config != null) {
                    proxyList = config.getProxys();
                    pushType = config.getPushProxy();
                    if (config.getRtmpProxy() != null) {
                        rtmpProxyId = config.getRtmpProxy().id;
                    }
                }
            }
        }

        if (proxyList != null) {
            // The main line always comes first, with index 0 and type 0, and it is selected when
            // the push type is 0.
            SpeedLine sp = new SpeedLine();
            sp.index = 0;
            sp.type = 0;
            sp.name = "主线路";
            list.add(sp);
            if (pushType == 0) {
                sp.select = true;
            }
            if (proxyList != null) {
                // Each proxy's select is reset first. Push type 1 selects only the type-1 entry
                // whose id matches, and push type 2 selects every type-2 entry. Example: with type
                // 1 and id a, the proxies a(1), b(1) and c(2) give only a selected.
                for (SpeedLine s : proxyList) {
                    s.select = false;
                    if (1 == pushType && 1 == s.type) {
                        if (TextUtils.equals(s.id, rtmpProxyId)) {
                            s.select = true;
                        }
                    } else if (2 == pushType && 2 == s.type) {
                        s.select = true;
                    }
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * 切换直播流主备线路
     *
     * @param speedLine 目标线路
     * @param callback  回调
     */
    @Override
    public void setSpeedLine(SpeedLine speedLine, final Callback callback) {
        // A null line fails with -1, and so does a destroyed presenter.
        if (speedLine == null || advPublisher == null) {
            if (callback != null) {
                callback.onFail(-1, "proxy is null");
            }
            return;
        }
        // 未开始直播 只需要获取选择新线路的RTMP地址
        if (!living) {
            List<RtmpConfig> configs = DataRepository.getRtmpConfigList();
            if (configs == null || configs.isEmpty()) {
                if (callback != null) {
                    callback.onFail(-1, "proxy is null");
                }
                return;
            }
            RtmpConfig config = configs.get(0);
            // When not live, only the chosen line is checked with the selection model. On success,
            // the first RTMP config records it: a type-1 line stores its id as the RTMP proxy,
            // other types clear it, and the push type is set to the line type, which
            // getSpeedLineList reads.
            SelectProxyModel.selectProxy(
                    config.getType(),
                    speedLine.type,
                    config.getHost(),
                    config.getCdn(), new SelectProxyModel.OnCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // the course's config marks the chosen line from now on
                            RtmpConfig.RtmpProxy proxy = new RtmpConfig.RtmpProxy();
                            proxy.id = speedLine.id;
                            config.setRtmpProxy(speedLine.type == 1 ? proxy : null);
                            config.setPushProxy(speedLine.type);
                            if (callback != null) {
                                callback.onSuccess("");
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            if (callback != null) {
                                callback.onFail(code, message);
                            }
                        }
                    });
            return;
        }
        // 进行直播中的线路切换
        switchingLine = true;
        CmdSender.getInstance().stopCameraStreaming();
        NetWorkDetectionManager.getInstance().cancle();
        advPublisher.changeSpeedLine(speedLine, callback);
    }

    @Override
    public void setDelayAndPacketLossListener(OnDelayAndPacketLossListener listener) {
        NetWorkDetectionManager.getInstance().setPingListener(listener);
    }

    @Override
    public boolean toggleCamera() {
        // The publisher's new state decides the branch; the server command is sent only when the
        // camera is enabled, while the pause flag always follows the toggle.
        boolean closed = advPublisher.toggleVideo();
        if (closed) {
            if (cameraEnabled) {
                CmdSender.getInstance().closeCamera();
            }
            cameraPaused = true;
        } else {
            if (cameraEnabled) {
                CmdSender.getInstance().openCamera();
            }
            cameraPaused = false;
        }
        return closed;
    }

    @Override
    public boolean toggleMute() {
        return advPublisher.toggleMute();
    }

    /**
     * 获取清晰度列表 <br>
     * 请根据select字段来判断被选中状态
     */
    private List<DefinitionBean> buildDefinitionList() {
        // Also rebuilds bitrateConfigs so setDefinition can look up a description. It assumes a
        // stream setting exists, which getDefinitionList checks.
        List<DefinitionBean> list = new ArrayList<>();
        bitrateConfigs = new HashMap<>();
        StreamSetting streamSetting = DataRepository.getStreamSetting();
        for (StreamSetting.BitrateConfig config : streamSetting.bitrateConfigList) {
            DefinitionBean bean = new DefinitionBean();
            bean.select = config.getSelect();
            bean.desc = config.getDesc();
            list.add(bean);
            bitrateConfigs.put(config.getDesc(), config);
        }
        return list;
    }

    @Override
    public boolean setDefinition(String definitionKey) {
        // Fails for an empty key, a map that is not built, or an unknown key. Example: a known key
        // whose config gives 1280x720 at 25 fps builds a VideoConfig with those values and applies
        // it through resetVideoConfig.
        if (TextUtils.isEmpty(definitionKey) || bitrateConfigs == null || bitrateConfigs.isEmpty() || bitrateConfigs.get(definitionKey) == null) {
            return false;
        }
        StreamSetting.BitrateConfig config = bitrateConfigs.get(definitionKey);
        VideoConfig videoConfig = new VideoConfig();
        videoConfig.setBitrate(config.getBitrate());
        videoConfig.setFps(config.getFps());
        videoConfig.setSize(new Size(config.getWidth(), config.getHeight()));
        String desc = config.getDesc();
        if (null != context) {
            // The chosen description is saved with the current user's id whenever a context is
            // present.
            String userId = UserManager.getInstance().getUserInfo().xid;
            SPUtils.put(context, userId, userId, desc);
        }
        return resetVideoConfig(videoConfig);
    }

    @Override
    public boolean resetVideoConfig(VideoConfig config) {
        // During a live, this uses the same switchingLine flag as a line change, so the
        // publisher's stream restart does not end the live.
        if (living) {
            switchingLine = true;
            CmdSender.getInstance().stopCameraStreaming();
        }
        return advPublisher.resetVideoConfig(config);
    }


    @Override
    public boolean prepare() {
        return advPublisher.prepare();
    }

    @Override
    public int getOrientation() {
        return advPublisher.getOrientation();
    }

    ////////////////////////////////开播回调状态/////////////////////////////////////

    @Override
    public void onStreamOpenSuccess() {
        // State 1 marks streaming. The heartbeat and camera-streaming commands go out before the
        // UI is told the stream is open.
        streamState = 1;
        ZalreRexLogger.i("onStreamOpenSuccess");
        sendHeartbeatAtUserInterval();
        CmdSender.getInstance().startCameraStreaming(true);

        // The open-camera command waits 500 ms on the main handler, and cameraEnabled turns true
        // only then; a camera the user paused stays closed.
        if (!cameraPaused) {
            if (mainHandler != null) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //打开摄像头
                        CmdSender.getInstance().openCamera();
                        cameraEnabled = true;
                    }
                }, 500L);
            }
        }
        callbackHandler.sendEmptyMessage(33);

        CourseBean courseBean = DataRepository.getLiveCourse();
        MediaConfig mediaConfig = DataRepository.getMediaConfig();

        // A VOD record is built only when both the live course and the media config exist.
        if (null != mediaConfig && null != courseBean) {
            VODResServiceManager.buildVODResRecord(mediaConfig.getLiveId(), courseBean, null, null);
        }

        //推流成功再上报推拉流地址上报日志
        startPushLogReporting();
        NetWorkDetectionManager.getInstance().startDetection();
    }

    @Override
    public void onStreamOpenFail() {
        // State 2 lets onConnectivityChanged restart the stream when the network returns during a
        // live.
        streamState = 2;
        ZalreRexLogger.i("onStreamOpenFail");

        callbackHandler.sendEmptyMessage(34);

        // 停止上报推拉流地址信息
        PushLogSender.getInstance().stopSendPushPingLog();
        NetWorkDetectionManager.getInstance().cancle();
    }

    @Override
    public void onStreamCloseSuccess() {
        // Checks run in a fixed order: a reconnect ignores the close, a pending switch is consumed
        // once and returns, and only a real close stops the proxies, reports 36 and sends the
        // stop-live command, which later reports 19 or 20.
        if (reconnecting) {
            return;
        }

        if(switchingLine) {
            switchingLine = false;
            return;
        }
        KcpManager.stop();
        QuicProxy.pause();

        streamState = 2;

        ZalreRexLogger.i("onStreamCloseSuccess");
        //停止推流成功
        callbackHandler.sendEmptyMessage(36);
        this.stopLiveCommand();
    }

    @Override
    public void onStreamCloseFail() {
        // A close during a reconnect is ignored. Otherwise the stream is marked stopped, 37 and
        // then a stop-fail 20 are reported, and living is made true again so stopLive can be
        // retried.
        if (reconnecting) {
            return;
        }

        streamState = 2;
        //停止推流失败
        callbackHandler.sendEmptyMessage(37);
        // On a failed close while not living, living is set back to true so the caller can retry
        // stopLive; a stop-fail message is always sent.
        if (!living) {
            living = true;
        }
        sendMessage(20, "stream close fail.");
    }

    //发送数据失败（发送到服务器失败）
    @Override
    public void onStreamWritFail() {
        // Marks the stream as stopped so a later connectivity change can restart it during a live.
        streamState = 2;
        callbackHandler.sendEmptyMessage(35);
    }

    @Override
    public void onStreamReconnecting() {
        ZalreRexLogger.i("onStreamReconnecting");
        // Only the first reconnecting event in an episode sends stop-camera-streaming. The stream
        // listener is called directly, on the publisher's callback thread, not through the
        // handler.
        if (!reconnecting) {
            CmdSender.getInstance().stopCameraStreaming();
        }
        reconnecting = true;
        PushLogSender.getInstance().stopSendPushPingLog();
        NetWorkDetectionManager.getInstance().cancle();
        if (streamListener != null) {
            streamListener.onStreamReconnecting();
        }
    }

    @Override
    public void onStreamReconnectSuccess() {
        ZalreRexLogger.i("stream reconnect success");
        // Resumes camera-streaming only when a reconnect episode was in progress, then restarts
        // the reporting that the reconnecting path cancelled.
        if (reconnecting) {
            CmdSender.getInstance().startCameraStreaming(true);
            reconnecting = false;
        }
        if (streamListener != null) {
            streamListener.onStreamReconnectSuccess();
        }
        startPushLogReporting();
        NetWorkDetectionManager.getInstance().startDetection();
    }

    @Override
    public void onStreamReconnectFail() {
        ZalreRexLogger.i("onStreamReconnectFail");
        // A failed reconnect keeps reconnecting true, sends a ping log, and asks the publisher to
        // restart the stream, so the cycle continues until a reconnect succeeds.
        if (!reconnecting) {
            CmdSender.getInstance().stopCameraStreaming();
        }
        reconnecting = true;
        PushLogSender.getInstance().stopSendPushPingLog();
        NetWorkDetectionManager.getInstance().cancle();
        PushLogSender.getInstance().pingAndSendPushLod(true);
        ((AdvPublishStreamPresenterImpl) advPublisher).restartStream();
    }

    /**
     * Nothing starts when the push URL or current host is empty, or when there is no stream
     * setting. An interval of 0 or less becomes 60, so 30 stays 30 and -5 becomes 60.
     */
    private static void startPushLogReporting() {
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        String address = mediaConfig.getLastRtmpPushUrl();
        String currentHost = mediaConfig.getCurrentPushHost();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(currentHost)) {
            return;
        }
        StreamSetting setting = DataRepository.getStreamSetting();
        if (setting == null) {
            return;
        }
        int pushPingInterval = setting.pushStatsInterval;
        if (pushPingInterval <= 0) {
            pushPingInterval = 60;
        }
        PushLogSender.getInstance().startSendPushPingLog(pushPingInterval);
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Restarts only when all three hold: living, connected, and state 2 from an open fail, a
        // write fail or a close result. Example: a write fail sets 2, then the network returns and
        // the stream restarts.
        if (living && connected && streamState == 2) {
            ZalreRexLogger.i("网络连接成功，尝试重新推流");
            ((AdvPublishStreamPresenterImpl) advPublisher).restartStream();
        }
    }

}
