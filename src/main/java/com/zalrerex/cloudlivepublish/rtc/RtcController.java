/*
 * Runs a live co-hosting session for one host. The Builder fetches channel data with a token
 * through RtcModel, and then, in callbacks, creates an RTC engine and a transcoding layout
 * controller, initialises the engine, sets the video profile and starts the local preview. Later,
 * signalling events arrive through the RtcSignalDispatcher listener interfaces and engine events
 * arrive through RtcEventListener. Both kinds update the shared RtcUserCacher, the applicant list
 * and the layout, and then notify the member, media, status and error listeners. engine and
 * layoutController stay null until init data arrives and again after release, so most methods test
 * them before use.
 */
package com.zalrerex.cloudlivepublish.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.zalrerex.cloudlivepublish.ObjectCache;
import com.zalrerex.cloudlivepublish.error.ErrorCodes;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.RtcModel;
import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.rtc.consts.RtcConfig;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserCacher;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.VideoProfile;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcErrorListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcMediaStatusListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.cloudlivepublish.rtc.layout.LiveTranscodingLayoutController;
import com.zalrerex.liblog.ZalreRexLogger;
import com.zalrerex.rtc.RtcEngineFactory;
import com.zalrerex.rtc.RtcEnginePresenter;
import com.zalrerex.rtc.openlive.config.RtcVideoType;
import com.zalrerex.rtc.openlive.event.RtcEventListener;
import com.zalrerex.rtc.openlive.interfaces.RtcInitCallback;
import com.zalrerex.rtc.openlive.model.RTCVideoProfile;
import com.zalrerex.rtc.openlive.model.RtcAudioVolumeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RtcController implements RtcSignalDispatcher.RtcSignalListener, RtcSignalDispatcher.RtcMediaListener, RtcEventListener {
    /**
     * Holds the host and the up-users; seeded from the builder map in the constructor and updated
     * by signalling and media events.
     */
    private RtcUserCacher userCacher = new RtcUserCacher();
    private OnRtcMemberListener memberListener;
    /**
     * Assigned in the Builder's init-success callback and nulled in rtcRelease; while it is null,
     * calls that need the engine do nothing.
     */
    RtcEnginePresenter engine;
    /**
     * Channel data from init; joinChannel reads its key, channel name and xid.
     */
    RtcEntity rtcEntity;
    private OnJoinChannelListener joinChannelListener;
    /**
     * Pending applicants: added by onApply, removed on cancel, up, down or kick, and cleared on
     * stop and on release.
     */
    private List<RtcApplyEntity> applyList = new ArrayList<>();
    LiveTranscodingLayoutController layoutController;
    /**
     * Last URL accepted by addPublishStreamUrl, kept so removePublishStream can remove it;
     * rtcRelease clears it.
     */
    private String publishUrl;
    private OnRtcErrorListener errorListener;
    private OnRtcMediaStatusListener mediaStatusListener;
    private OnRtcStatusListener statusListener;
    /**
     * Set by the Builder and nulled in release, so an init result that arrives after release
     * reports to no one.
     */
    OnInitRtcModelListener initModelListener;
    Context context;
    private String token;
    VideoProfile videoProfile;
    int streamMode;
    /**
     * Set by release and checked in the init-success callback, so a released controller never gets
     * an engine.
     */
    boolean released;

    /**
     * Only the Builder constructs a controller; this no-argument form always throws.
     */
    private RtcController() {
        throw new IllegalArgumentException();
    }

    private RtcController(Builder builder) {
        this.context = builder.context;
        this.token = builder.token;
        this.videoProfile = builder.videoProfile;
        this.streamMode = builder.streamMode;
        userCacher.addUpUserMap(builder.userEntityMap);

        // The error, media-status and status listeners are looked up once from the shared
        // ObjectCache by fixed keys; a null result silences that kind of callback.
        errorListener = (OnRtcErrorListener) ObjectCache.getInstance().get(4099);
        mediaStatusListener = (OnRtcMediaStatusListener) ObjectCache.getInstance().get(4100);
        statusListener = (OnRtcStatusListener) ObjectCache.getInstance().get(4112);
    }

    /**
     * 显示上麦用户的视频
     * @param userEntity
     */
    private void showUpUser(RtcUserEntity userEntity) {
        // The remote surface goes to the member listener only when the engine produced one.
        if (engine != null) {
            //连麦用户视频
            SurfaceView surfaceView = engine.setUpVideo(userEntity.getXid(), RtcVideoType.VIDEO_REMOTE);
            //连麦用户事件回调
            if (memberListener != null && userEntity != null && surfaceView != null) {
                memberListener.onUp(userEntity, surfaceView);
            }
        }

        // Adding the xid to the layout and pushing it with setLiveTranscoding keeps the composite
        // stream in step with the users who are shown.
        if (layoutController != null) {
            layoutController.addUser(userEntity.getXid());
            setLiveTranscoding();
        }
    }

    /**
     * Accepts a channel name but does nothing with it.
     */
    public void setUserConfigExtraInfo(String channel){
    }
    /**
     * 移除申请用户
     * @param userEntity
     */
    private void removeApply(RtcUserEntity userEntity) {
        if (applyList == null || applyList.isEmpty() || userEntity == null) {
            return;
        }

        // Matches by xid and removes only the first matching entry, so a duplicated applicant
        // leaves one copy behind.
        for (int ix = 0; ix < applyList.size(); ix++) {
            //找到对应的用户
            if (applyList.get(ix).getXid() == userEntity.getXid()) {
                applyList.remove(ix);
                break;
            }
        }
    }

    /**
     * 添加申请用户列表
     * @param applyList
     */
    public void addApplyList(List<RtcApplyEntity> applyList) {
        // Entries whose status is "allow" are already up and are skipped; every other entry goes
        // through onApply, which also notifies the member listener.
        for (RtcApplyEntity bean : applyList) {
            //申请的是正在上麦的就跳过
            if("allow".equals(bean.getStatus())) {
                continue;
            }
            onApply(bean);
        }
    }

    /**
     * 获取申请用户列表
     * @return
     */
    public List<RtcApplyEntity> getApplyRtcList() {
        // Returns the controller's own list object, so changes made by the caller change the
        // controller's state.
        return applyList;
    }

    /**
     * 添加推流地址
     * @param url
     */
    public void addPublishStreamUrl(String url, boolean isAudioOnly) {
        if (engine == null) {
            return;
        }

        //推流地址错误
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Stored only after both checks pass, so removePublishStream later removes the URL the
        // engine actually received.
        publishUrl = url;

        engine.addPublishStreamUrl(url, isAudioOnly);
    }

    /**
     * 添加上麦用户
     * @param map
     */
    public void addUpUserMap(Map<Integer, RtcUserEntity> map) {
        if (userCacher != null && map != null) {
            userCacher.addUpUserMap(map);
        }
    }

    /**
     * 添加上麦用户
     */
    public void addUpUserEntity(RtcUserEntity entity) {
        if (userCacher != null && entity != null) {
            userCacher.addUpUser(entity);
        }
    }

    /**
     * 清除上麦用户
     */
    public void clearRtcUpUser() {
        if (userCacher == null) {
            return;
        }

        userCacher.clearRtcUpUser();
    }

    /**
     * 清除所有用户
     */
    public void clearRtcUserCacher() {
        if (userCacher != null) {
            userCacher.clearAll();
        }
    }

    /**
     * 创建本地视频流
     * @param userEntity 本地用户
     */
    public void createLocalVideo(RtcUserEntity userEntity) {
        if (engine == null) {
            return;
        }

        if (userEntity == null) {
            return;
        }

        // Creates the local surface with the user's own audio and video flags; the entity is then
        // cached as the host and reported to the member listener as up.
        SurfaceView view = engine.createLocalVideo(userEntity.getXid(), userEntity.isAudioOpen(), userEntity.isVideoOpen());
        // The nickname comes from DataRepository.getUser(); with no user the entity keeps its own.
        if (DataRepository.getUser() != null) {
            userEntity.setNickname(DataRepository.getUser().nickname);
        }
        userCacher.addZhuboEntity(userEntity);
        if ((view != null) & (memberListener != null)) {
            memberListener.onUp(userEntity, view);
        }
    }

    /**
     * 获取上麦用户列表
     * @return
     */
    public List<RtcUserEntity> getRtcUserEntityList() {
        if (userCacher == null) {
            return new ArrayList<>();
        }

        return userCacher.getRtcUserEntityList();
    }

    /**
     * 获取远端用户实体类
     * 已上麦
     * @param xid
     * @return
     */
    public RtcUserEntity getUpUserEntity(int xid) {
        return userCacher.getUpUserEntity(xid);
    }

    /**
     * 加入房间
     */
    public void joinChannel() {
        // Does nothing until the init callbacks have set both the engine and the channel data;
        // success is reported later through onJoinChannelSuccess.
        if (engine != null && rtcEntity != null) {
            engine.joinChannel(rtcEntity.getChannelKey(), rtcEntity.getChannel(), rtcEntity.getXid());
        }
    }

    /**
     * 离开房间
     */
    public void leaveChanel() {
        // Before init succeeds or after rtcRelease there is no engine, and nothing to leave.
        if (engine == null) {
            return;
        }
        engine.leaveChannel();
    }

    /**
     * 恢复老师的音视频设备
     */
    public void multiMediaReset() {
        if (userCacher == null) {
            return;
        }
        RtcUserEntity rtcUserEntity = userCacher.getUpUserEntity(RtcConfig.ZHUBO_ID);
        if (rtcUserEntity == null) {
            return;
        }


        // Calls the signal handlers with status 11, which switchAudio and switchVideo count as on,
        // so a closed host stream is reopened in the engine and updated in the cache.
        if (!rtcUserEntity.isAudioOpen()) {
            onOpenAudio(RtcConfig.ZHUBO_ID, 11);
        }

        if (!rtcUserEntity.isVideoOpen()) {
            onOpenVideo(RtcConfig.ZHUBO_ID, 11);
        }
    }

    /**
     * 申请
     */
    @Override
    public void onApply(RtcApplyEntity applyList) {
        // Appends without checking for an existing entry with the same xid.
        this.applyList.add(applyList);
        if (memberListener != null) {
            memberListener.onApply(applyList);
        }
    }

    public void onAudioVolumeIndication(int uid, RtcAudioVolumeInfo[] speakers) {

    }

    /**
     * 取消
     */
    @Override
    public void onCancle(RtcApplyEntity applyList) {
        // Removal uses List.remove, which means the entity's equals method, not the xid match that
        // removeApply uses.
        this.applyList.remove(applyList);
        if (memberListener != null) {
            memberListener.onCancle(applyList);
        }
    }

    /**
     * 关麦
     */
    @Override
    public void onClose() {
        // Stop order: clear applicants, reset the layout, push the emptied layout, then drop
        // cached up-users. Before init succeeds or after release there is no layout to reset.
        applyList.clear();
        if (layoutController != null) {
            layoutController.close();
        }
        setLiveTranscoding();
        clearRtcUpUser();
    }

    /**
     * 关闭远端用户的音频
     *
     * @param uid
     */
    @Override
    public void onCloseAudio(int uid, int status) {
        if (userCacher == null) {
            return;
        }

        // For the host id, local audio in the engine is switched first; the cache is then updated
        // for any uid, and only a user the cache returns reaches the media listener.
        if (uid == RtcConfig.ZHUBO_ID) {
            switchAudio(status);
        }

        RtcUserEntity entity = userCacher.updateAudio(uid, status);
        if (entity == null) {
            return;
        }
        if (mediaStatusListener != null) {
            mediaStatusListener.onAudioClose(entity);
        }
    }

    /**
     * 远端用户的视频关闭事件
     *
     * @param uid
     * @param status
     */
    @Override
    public void onCloseVideo(int uid, int status) {
        if (userCacher == null) {
            return;
        }

        // Same order as onCloseAudio, applied to video.
        if (uid == RtcConfig.ZHUBO_ID) {
            switchVideo(status);
        }

        RtcUserEntity entity = userCacher.updateVideo(uid, status);

        if (entity == null) {
            return;
        }

        if (mediaStatusListener != null) {
            mediaStatusListener.onVideoClose(entity);
        }
    }

    /**
     * 连接中断，包括引擎内部重连
     */
    public void onConnectionInterrupted() {
        // Forwards the engine's interruption to the status listener, if one was found in
        // ObjectCache.
        if (statusListener != null) {
            statusListener.onConnectionInterrupted();
        }
    }

    /**
     * 连接永久丢失
     */
    public void onConnectionLost() {
    }

    /**
     * 下麦
     */
    @Override
    public void onDown(RtcUserEntity user) {
        if (user == null) {
            return;
        }

        // The layout is updated first, so the composite is resent without this user; the applicant
        // and up-user entries are removed next, and the listener is told last.
        if (layoutController != null) {
            layoutController.removeUser(user.getXid());
            setLiveTranscoding();
        }
        removeApply(user);
        removeUpUserEntity(user.getXid());

        if (memberListener != null) {
            memberListener.onDown(user);
        }
    }

    /**
     * 错误回调
     * @param error
     */
    public void onError(int error) {
        if (errorListener != null) {
            // The message text is looked up from ErrorCodes for the same code.
            errorListener.onError(error, ErrorCodes.getMessage(error));
        }
    }

    /**
     * 获取首帧视频数据
     */
    public void onFirstLocalVideoFrame() {
    }

    /**
     * 设备端收到首帧视频数据
     * @param uid
     */
    public void onFirstRemoteVideoDecoded(int uid) {

    }

    /**
     * 加入频道回调
     * @param channel
     * @param uid
     * @param elapsed
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Reports only the host's own join, where uid equals RtcConfig.ZHUBO_ID as set during
        // init; joins by other users are ignored here.
        if (joinChannelListener != null && uid == RtcConfig.ZHUBO_ID) {
            joinChannelListener.onSuccess();
        }
    }

    /**
     * 踢出事件
     * @param user
     */
    @Override
    public void onKicked(RtcUserEntity user) {
        if (user == null) {
            return;
        }

        // Same steps as onDown, but the member listener receives onKick.
        if (layoutController != null) {
            layoutController.removeUser(user.getXid());
            setLiveTranscoding();
        }
        removeApply(user);
        removeUpUserEntity(user.getXid());

        if (memberListener != null) {
            memberListener.onKick(user);
        }
    }

    /**
     * 网络质量
     * @param txQuality
     */
    public void onNetworkQuality(int txQuality) {
    }

    /**
     * 打开音频
     * @param uid
     * @param status
     */
    @Override
    public void onOpenAudio(int uid, int status) {
        if (userCacher == null) {
            return;
        }

        // Mirrors onCloseAudio: the host's local audio is switched by status, and the media
        // listener hears onAudioOpen.
        if (uid == RtcConfig.ZHUBO_ID) {
            switchAudio(status);
        }

        RtcUserEntity entity = userCacher.updateAudio(uid, status);
        if (entity == null) {
            return;
        }
        if (mediaStatusListener != null) {
            mediaStatusListener.onAudioOpen(entity);
        }
    }

    /**
     * 打开视频
     * @param uid
     * @param state
     */
    @Override
    public void onOpenVideo(int uid, int state) {
        if (userCacher == null) {
            return;
        }

        // Mirrors onCloseVideo, ending in onVideoOpen for a known user.
        if (uid == RtcConfig.ZHUBO_ID) {
            switchVideo(state);
        }

        RtcUserEntity entity = userCacher.updateVideo(uid, state);
        if (entity == null) {
            return;
        }
        if (mediaStatusListener != null) {
            mediaStatusListener.onVideoOpen(entity);
        }
    }

    /**
     * 重连成功
     */
    public void onRejoinChannelSuccess() {
        if (statusListener != null) {
            statusListener.onReConnectSuccess();
        }
    }

    /**
     * 推流结果，非0时回调错误
     * @param code
     */
    public void onStreamPublish(int code) {
        // Code 0 is success and is not reported; any other code goes to the error listener with a
        // fixed tag instead of an ErrorCodes message.
        if ((code != 0) & (errorListener != null)) {
            errorListener.onError(code, ":onStreamPublish");
        }
    }

    /**
     * 上麦
     */
    @Override
    public void onUp(RtcUserEntity user) {
        // Removes the applicant and caches the user as up, then shows the video only if isUserUp
        // agrees. onUserJoined makes the same check after recording the engine join, so a user can
        // be shown from either path.
        if (user != null && userCacher != null) {
            removeApply(user);
            addUpUserEntity(user);
            if (userCacher.isUserUp(user.getXid())) {
                showUpUser(user);
            }
        }
    }

    /**
     * 用户加入
     * @param uid
     * @param elapsed
     */
    public void onUserJoined(int uid, int elapsed) {
        // Records the engine-level join in the cache before asking isUserUp.
        userCacher.addRtcCmd(uid);
        if (userCacher.isUserUp(uid)) {
            RtcUserEntity userEntity = userCacher.getUpUserEntity(uid);

            if (userEntity == null) {
                return;
            }

            showUpUser(userEntity);
        }
    }

    /**
     * 远端用户的音频关闭事件
     * @param uid
     * @param muted
     */
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    /**
     * 远端用户的视频框切换事件
     * @param uid
     * @param userAccount
     * @param muted
     */
    public void onUserMuteVideo(int uid, String userAccount, boolean muted) {

    }

    /**
     * 远端用户的视频关闭事件
     * @param uid
     * @param muted
     */
    public void onUserMuteVideo(int uid, boolean muted) {

    }

    /**
     * 用户离线
     * @param uid
     * @param reason
     */
    public void onUserOffline(int uid, int reason) {

        // Only uids the cache contains are reported, with that uid's up-user entry.
        if (memberListener != null && userCacher.contains(uid)) {

            RtcUserEntity userEntity = userCacher.getUpUserEntity(uid);
            memberListener.onOffline(userEntity, reason);
        }
    }

    /**
     * 警告回调
     * @param warn
     */
    public void onWarning(int warn) {
    }

    /**
     * 释放资源
     */
    public void release() {
        // The flag is set first, so a pending init-success callback will not create an engine.
        // Then the init listener is dropped, applicants, layout and cache are cleared, and
        // rtcRelease leaves the channel and frees the engine.
        released = true;
        initModelListener = null;
        applyList.clear();
        if (layoutController != null) {
            layoutController.release();
        }
        layoutController = null;
        clearRtcUserCacher();
        rtcRelease();
    }

    /**
     * 移除推流
     */
    public void removePublishStream() {
        // The layout is reset even when there is no engine; a URL is removed only if
        // addPublishStreamUrl stored one.
        if (layoutController != null) {
            layoutController.close();
        }

        if (engine == null) {
            return;
        }

        if (!TextUtils.isEmpty(publishUrl)) {
            engine.removePublishStreamUrl(publishUrl);
        }
    }

    /**
     * 删除上麦用户
     * @param xid
     */
    public RtcUserEntity removeUpUserEntity(int xid) {
        // Returns whatever the cache removed for this xid.
        return userCacher.remove(xid);
    }

    /**
     * 释放
     */
    public void rtcRelease() {
        if(engine == null) {
            return;
        }
        // Leaves the channel before releasing the engine; nulling it afterwards turns later engine
        // calls into no-ops and makes a second rtcRelease return at once.
        publishUrl = null;
        engine.leaveChannel();
        engine.release();
        engine = null;
    }

    /**
     * 教师加入房间回调监听器
     * @param listener
     */
    public void setJoinChannelListener(OnJoinChannelListener listener) {
        this.joinChannelListener = listener;
    }

    /**
     * 设置合图
     */
    public void setLiveTranscoding() {
        // Sends the layout controller's current composite to the engine; it is called after each
        // layout change so the pushed stream matches.
        if (engine != null && layoutController != null) {
            engine.setRtcVideoCompositingLayout(layoutController.getLiveTranscoding());
        }
    }

    /**
     * 连麦事件回调监听器
     * 3个监听器可以通过 RtcController.Builder 对象来设置
     * @param memberListener
     */
    public void setOnRtcMemberListener(OnRtcMemberListener memberListener) {
        this.memberListener = memberListener;
    }

    /**
     * 设置推流地址
     * @param url
     */
    public void setStreamUrl(String url) {
        if (layoutController == null){
            return;
        }

        layoutController.setStreamUrl(url);
    }

    public void switchAudio(int state) {
        if (engine != null) {
            // Status 11 or 1 unmutes local audio; any other value mutes it, for example status 0
            // gives muteLocalAudioStream(true).
            engine.muteLocalAudioStream(!(state == 11 || state == 1));
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (engine == null) {
            return;
        }

        engine.switchCamera();
    }

    /**
     * 开关视频
     * @param state
     */
    public void switchVideo(int state) {
        if (engine != null) {
            // Uses the same on-values as switchAudio; here true enables the local camera stream.
            engine.enableLocalVideo((state == 11 || state == 1));
        }
    }

    /**
     * 更新画线权限
     * @param xid
     * @param power
     * @return
     */
    public RtcUserEntity updateDrawPower(int xid, int power) {
        return userCacher.updateDrawPower(xid, power);
    }

    /**
     * 更新画线权限
     * @param xid
     * @param power
     * @return
     */
    public RtcUserEntity updatePower(int xid, int power) {
        // Makes the same cache call as updateDrawPower.
        return userCacher.updateDrawPower(xid, power);
    }

    /**
     * 奖励得分
     * @param xid
     * @param score
     */
    public void updateScore(int xid, int score) {
        userCacher.updateScore(xid, score);
    }

    public interface OnJoinChannelListener {
        void onSuccess();
    }

    public interface OnInitRtcModelListener {
        void onSuccess();
        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Collects settings and listeners; create returns a controller at once, while the engine is
     * built later in callbacks.
     */
    public static class Builder {
        private Context context;
        private Map<Integer, RtcUserEntity> userEntityMap;
        private String token;
        private VideoProfile videoProfile;
        private OnInitRtcModelListener initModelListener;
        private OnRtcMemberListener memberListener;
        private OnJoinChannelListener joinChannelListener;
        private int streamMode;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The returned controller has no engine yet, and callers learn it is ready through
         * OnInitRtcModelListener. The constructor copies the context, token, profile, stream mode
         * and user map; the listeners are set here.
         */
        public RtcController create(final RtcUserEntity zhuboEntity) {
            final RtcController controller = new RtcController(this);
            controller.setJoinChannelListener(joinChannelListener);
            controller.initModelListener = initModelListener;
            controller.setOnRtcMemberListener(memberListener);
            RtcModel model = new RtcModel();
            // RtcModel fetches the channel data with the token; the failure callbacks report
            // through initModelListener only while release has not nulled it.
            model.initRtcData(controller.token, new RtcModel.OnRtcInitCallback() {
                @Override
                public void onInitFail(int code, String msg) {
                    if (controller.initModelListener != null) {
                        controller.initModelListener.onFail(code, msg);
                    }
                }

                @Override
                public void onInitSuccess(RtcEntity en) {
                    // A controller released while its data was on the way makes no engine.
                    if (controller.released) {
                        return;
                    }
                    //还没有引擎信息就显示错误
                    if (en == null) {
                        if (controller.initModelListener != null) {
                            controller.initModelListener.onFail(-1, "mRtcEntity is null");
                        }
                        return;
                    }

                    controller.rtcEntity = en;
                    //初始化老师id
                    RtcConfig.ZHUBO_ID = en.getXid();
                    zhuboEntity.setXid(en.getXid());


                    String rtcType = en.getRtcType();
                    // The engine implementation is chosen from the rtcType in the init data, and
                    // the same type is passed to the layout controller.
                    controller.engine = new RtcEnginePresenter(RtcEngineFactory.create(controller.context, rtcType));
                    // The controller is registered for engine events before init runs.
                    controller.engine.setRtcEventListener(controller);

                    controller.layoutController = new LiveTranscodingLayoutController(controller.videoProfile, controller.streamMode, rtcType);
                    // An init failure is only reported; the engine and layout controller stay
                    // assigned.
                    controller.engine.init(en.getAppID(), new RtcInitCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            ZalreRexLogger.e("code:%s");
                            if (controller.initModelListener != null) {
                                controller.initModelListener.onFail(code, msg);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            ZalreRexLogger.i("rtc engine init success");
                            RTCVideoProfile videoProfile = new RTCVideoProfile();
                            // Without a profile the default is 320x240 at 15 fps and 200 kbps; a
                            // profile with no aspect ratio sets all four values to 0.
                            if (controller.videoProfile == null) {
                                videoProfile.width = 320;
                                videoProfile.height = 240;
                                videoProfile.fps = 15;
                                videoProfile.kbps = 200;
                            } else {
                                videoProfile.width = controller.videoProfile.getAspectRatio() == null ? 0 : controller.videoProfile.getAspectRatio().getW();
                                videoProfile.height = controller.videoProfile.getAspectRatio() == null ? 0 : controller.videoProfile.getAspectRatio().getH();
                                videoProfile.fps = controller.videoProfile.getAspectRatio() == null ? 0 : controller.videoProfile.getFps();
                                videoProfile.kbps = controller.videoProfile.getAspectRatio() == null ? 0 : controller.videoProfile.getKbps();
                            }
                            controller.engine.setVideoProfile(videoProfile);

                            // After the profile comes the engine config, the local host video, web
                            // interop and then the preview; onSuccess fires only after the preview
                            // has started.
                            controller.engine.configEngine(1);
                            controller.createLocalVideo(zhuboEntity);

                            controller.engine.enableWebSdkInteroperability(true);

                            controller.engine.startPreview();

                            if (controller.initModelListener != null) {
                                controller.initModelListener.onSuccess();
                            }
                        }
                    });
                }
            });
            return controller;
        }


        /**
         * @param msg 上麦用户map
         */
        public Builder rtcUserEntityMap(Map<Integer, RtcUserEntity> msg) {
            this.userEntityMap = msg;
            return this;
        }

        /**
         * 设置初始化
         */
        public Builder setOnInitRtcModelListener(OnInitRtcModelListener listener) {
            this.initModelListener = listener;
            return this;
        }

        /**
         * 设置监听器
         * @param listener
         * @return
         */
        public Builder setOnJoinChannelListener(OnJoinChannelListener listener) {
            this.joinChannelListener = listener;
            return this;
        }

        /**
         * 设置监听器
         * @param listener
         * @return
         */
        public Builder setOnRtcMemberListener(OnRtcMemberListener listener) {
            this.memberListener = listener;
            return this;
        }

        /**
         * 设置流模式
         * @param streamMode
         * @return
         */
        public Builder setStreamMode(int streamMode) {
            this.streamMode = streamMode;
            return this;
        }

        /**
         * @param t token
         */
        public Builder token(String t) {
            this.token = t;
            return this;
        }

        /**
         * @param profile 视频配置
         */
        public Builder videoProfile(VideoProfile profile) {
            this.videoProfile = profile;
            return this;
        }
    }
}
