/*
 * Runs an RTMP publish session on top of the base presenter. startStream resets state and, in
 * "ngb" mode with no IPs yet, fetches them over HTTP. openStream then gets a token, cached per
 * push URL in authUrlCache, and startPush sends the publish through KcpManager, QuicProxy or
 * publishUrl directly. When a connection fails, onStreamOpenFail moves the push mode from "ip" to
 * "ngb" to "dns", then across CDNs, and posts RestartTask after two seconds. streamState and
 * reconnecting are shared with the nested callback classes, which post their follow-up work on the
 * main-thread handler and mostly drop it once streamState is 0.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.proxy.KcpManager;
import com.zalrerex.cloudlivepublish.proxy.QuicProxy;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.interfaces.Callback;
import com.zalrerex.cloudlivepublish.interfaces.IPublishStream;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.LiveStreamAuthModel;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.SelectProxyModel;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;
import com.zalrerex.cloudlivepublish.model.gson.LiveGson;
import com.zalrerex.liblog.ZalreRexLogger;
import com.zalrerex.livestreaming.model.VideoConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AdvPublishStreamPresenterImpl extends PublishStreamPresenterImpl implements IPublishStream.AdvStreamPresenter {

    /**
     * In-flight ngb IP request started by startStream. NgbIpCallback sets it back to null, and
     * startStream or stopStream cancel it when it is still live.
     */
    Call<ResponseBody> pendingCall;
    // 0: 未推流, 1: 推流中, 2: 准备推流
    int streamState = 0;
    /**
     * Bound to the main looper, so auth results and delayed publish tasks run on the main thread
     * whatever thread delivered them.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a push URL to its auth token so openStream and SpeedLineProxyCallback can skip the auth
     * request. Only stopStream clears it, so retries within one session reuse tokens.
     */
    HashMap<String, String> authUrlCache = new HashMap<>();
    /**
     * A single shared instance, so removeCallbacks can cancel an already scheduled retry before a
     * new one is posted.
     */
    private Runnable restartRunnable = new RestartTask(this);
    /**
     * Set by onStreamReconnecting and restartStream, and cleared on the next success, failure or
     * stop. It chooses between the reconnect and open listener callbacks, and it stops startStream
     * from tearing down the publisher.
     */
    private boolean reconnecting = false;
    LiveStreamAuthModel liveStreamAuthModel;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds this presenter, which must have one.
     */
    private Handler retryHandler;

    /**
     * Uses 1 for renderType; the three-argument constructor then fixes streamType at 1.
     */
    public AdvPublishStreamPresenterImpl(Context context, TextureView textureView) {
        this(context, textureView, 1);
    }

    /**
     * Always passes 1 as streamType, with the given renderType.
     */
    public AdvPublishStreamPresenterImpl(Context context, TextureView textureView, int renderType) {
        this(context, textureView, 1, renderType);
    }

    public AdvPublishStreamPresenterImpl(Context context, TextureView textureView, int streamType, int renderType) {
        super(context, textureView, streamType, renderType);
        liveStreamAuthModel = new LiveStreamAuthModel();
        retryHandler = new Handler();
    }

    /**
     * Returns at once when streamState is 0, so an ngb response that arrives after stopStream
     * starts nothing. A missing MediaConfig reports failure straight to the listener and skips the
     * retry chain in onStreamOpenFail.
     */
    final void openStream() {
        if (streamState == 0) {
            return;
        }
        //开始推流
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        if (mediaConfig == null) {
            streamState = 0;
            if (listener != null) {
                listener.onStreamOpenFail();
            }
            return;
        }

        PushLogSender.getInstance().sendPushLog();
        String pushUrl = mediaConfig.getRtmpPushUrl();
        String token = authUrlCache.get(pushUrl);
        if (!TextUtils.isEmpty(token)) {
            startPush(token);
            return;
        }
        liveStreamAuthModel.liveStreamAuth(pushUrl, new StreamAuthCallback(this, pushUrl));
    }

    /**
     * A proxied config drops back to a CDN without proxy; otherwise it advances to the next CDN.
     */
    private static void switchCdn(MediaConfig mediaConfig) {
        if (mediaConfig.isProxyed()) {
            mediaConfig.changeNoProxyCDN();
        } else {
            mediaConfig.changeNextCDN();
        }
    }

    /**
     * Static bridge that lets StartPushTask call the private startPush.
     */
    static void startPushFor(AdvPublishStreamPresenterImpl presenter, String token) {
        presenter.startPush(token);
    }

    /**
     * Stops KcpManager and pauses QuicProxy first, so a proxy from an earlier attempt does not
     * stay active. When both proxy flags are set, the KCP path wins because it is checked first.
     */
    private void startPush(String token) {
        if (publisher == null) {
            return;
        }

        KcpManager.stop();
        QuicProxy.pause();

        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        if (mediaConfig != null && mediaConfig.isStartKcpProxy()) {
            startKcpProxy(token, mediaConfig.getRtmpProxy());
        } else if (mediaConfig != null && mediaConfig.isStartWSProxy()) {
            startWsProxy(token, mediaConfig.getCurrentQuic(), mediaConfig.getDomains());
        } else {
            publishUrl(token);
        }
    }

    /**
     * pushurl is JSON text from SelectProxyModel. Line type 1 reads its "rtmpProxy" member, itself
     * a JSON string parsed with Gson, and line type 2 reads "quic". Any other type, or a null
     * mediaConfig, publishes directly. On JSONException the error is only printed and no publish
     * starts for this call.
     */
    final void startPushWithLine(String pushUrlWithToken, MediaConfig mediaConfig, SpeedLine speedLine, String pushurl) {
        if (mediaConfig != null && speedLine.type == 1) {
            try {
                String rtmpProxy = new JSONObject(pushurl).optString("rtmpProxy", "");
                LiveGson.LiveData.RtmpProxy rp = new Gson().fromJson(rtmpProxy, LiveGson.LiveData.RtmpProxy.class);
                startKcpProxy(pushUrlWithToken, rp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mediaConfig != null && speedLine.type == 2) {
            try {
                String quic = new JSONObject(pushurl).optString("quic", "");
                startWsProxy(pushUrlWithToken, quic, mediaConfig.getDomains());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            publishUrl(pushUrlWithToken);
        }
    }

    /**
     * Starts the local proxy and leaves the publish to KcpPublishTask on the main handler.
     */
    private void startKcpProxy(String pushUrlWithToken, LiveGson.LiveData.RtmpProxy rp) {
        KcpManager.start(rp);
        // 延迟一秒开始推流
        mainHandler.postDelayed(new KcpPublishTask(this, pushUrlWithToken), 1000);
    }

    /**
     * A non-empty pushData is decrypted with the user's bid and the user agent before it reaches
     * QuicProxy.init; an empty one passes as "". QuicProxyCallback continues once init reports
     * back.
     */
    private void startWsProxy(String pushUrl, String pushData, String[] domains) {
        QuicProxy.init(context.getApplicationContext(), TextUtils.isEmpty(pushData) ? "" : CloudLiveUtils.decrypt(pushData, String.valueOf(DataRepository.getUser().bid), CloudLiveUtils.getUserAgent(context)), new QuicProxyCallback(this, domains, pushUrl));
    }

    /**
     * 本地录制文件路径，获取失败时返回 null
     */
    static String getRecordPath() {
        // Builds <resFold>/<cameraRecordID>_<currentTimeMillis>.mp4. For example, cameraRecordID 7
        // at millis 1000 gives ".../7_1000.mp4", so each call names a new file.
        CourseBean courseBean = DataRepository.getLiveCourse();
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        File resFold;
        try {
            resFold = VODConfig.getLiveVODResFold(courseBean.courseId, mediaConfig.getLiveId());
        } catch (IOException e) {
            e.printStackTrace();
            resFold = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            resFold = null;
        }
        String path = null;
        if (resFold != null) {
            path = resFold.getAbsolutePath() + File.separator + mediaConfig.getCameraRecordID() + "_" + System.currentTimeMillis() + ".mp4";
        }
        return path;
    }

    /**
     * Each publish gets a fresh record path, so every attempt records into its own timestamped
     * file.
     */
    final void publishUrl(String pushUrl) {
        if (publisher == null) {
            return;
        }
        publisher.setRtmpAddress(pushUrl);
        publisher.setRecordPath(getRecordPath());
        publisher.startPublish();
    }

    @Override
    public void changeSpeedLine(SpeedLine speedLine, final Callback callback) {
        if (publisher == null || speedLine == null) {
            if (callback != null) {
                callback.onFail(-1, "the value is null");
            }
            return;
        }
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        if (mediaConfig == null) {
            return;
        }
        LiveGson.LiveData.NewRtmpServerData newRtmpServerData = mediaConfig.getCurrentRtmpServerData();
        if (newRtmpServerData == null) {
            if (callback != null) {
                callback.onFail(-1, "the rtmpServerData is null");
            }
            return;
        }
        SelectProxyModel.selectProxy(newRtmpServerData.type, speedLine.type, newRtmpServerData.host, newRtmpServerData.cdn, new SpeedLineProxyCallback(this, speedLine, callback));
    }

    @Override
    public int getStreamState() {
        return streamState;
    }

    @Override
    public void onStreamOpenFail() {
        ZalreRexLogger.i("onStreamOpenFail");
        if (publisher == null) {
            super.onStreamOpenFail();
            return;
        }
        stopSendTimestamp();
        if (!publisher.isStreamOpened()) {
            MediaConfig mediaConfig = DataRepository.getMediaConfig();
            if (mediaConfig == null) {
                if (reconnecting) {
                    reconnecting = false;
                    super.onStreamReconnectFail();
                } else {
                    super.onStreamOpenFail();
                }
                return;
            }
            //建连失败后取下一个ip，全部用过后，续取下一个cdn
            if ("ip".equals(mediaConfig.getPushMode())) {
                mediaConfig.setPushMode("ngb");
                mediaConfig.changeNoProxyCDN();
            } else if ("ngb".equals(mediaConfig.getPushMode()) && TextUtils.isEmpty(mediaConfig.toNextNgbIP())) {
                mediaConfig.setPushMode("dns");
                mediaConfig.changeNoProxyCDN();
            } else if ("dns".equals(mediaConfig.getPushMode())) {
                if (!reconnecting && !mediaConfig.isProxyed() && !mediaConfig.hasNextCDN()) {
                    ZalreRexLogger.e("推流失败");
                    streamState = 0;
                    super.onStreamOpenFail();
                    return;
                }
                switchCdn(mediaConfig);
            }
            // Removing before posting keeps at most one retry pending; RestartTask runs
            // startStream after 2000 ms.
            retryHandler.removeCallbacks(restartRunnable);
            retryHandler.postDelayed(restartRunnable, 2000);
            return;
        }

        // The stream had opened, so this counts as a drop and the mode chain is not used.
        ZalreRexLogger.i("失败");
        if (reconnecting) {
            reconnecting = false;
            super.onStreamReconnectFail();
        } else {
            streamState = 0;
            super.onStreamOpenFail();
        }
    }

    @Override
    public void onStreamOpenSuccess() {

        ZalreRexLogger.i("onStreamOpenSuccess");
        if(publisher == null) return;
        // Marks the connection as opened; onStreamOpenFail reads this flag to take its after-open
        // branch.
        publisher.setStreamOpened(true);
        streamState = 1;
        if (reconnecting) {
            reconnecting = false;
            super.onStreamReconnectSuccess();
        } else {
            super.onStreamOpenSuccess();
        }
    }

    @Override
    public void onStreamReconnecting() {
        ZalreRexLogger.i("onStreamReconnecting");
        // Points the publisher at a new recording file before the reconnect, so the reconnected
        // part is saved separately.
        publisher.setRecordPath(getRecordPath());
        reconnecting = true;
        super.onStreamReconnecting();
    }

    @Override
    public boolean resetVideoConfig(VideoConfig videoConfig) {
        if (streamState == 1) {
            publisher.setRecordPath(getRecordPath());
            publisher.stopPublish();
        }
        boolean resetVideoConfig = super.resetVideoConfig(videoConfig);
        if (streamState == 1 && resetVideoConfig) {
            publisher.startPublish();
        }
        return resetVideoConfig;
    }

    /**
     * Advances the push mode the same way onStreamOpenFail does, but never gives up. It bumps
     * currentCameraVideIndex and sets reconnecting first, so startStream skips its teardown.
     */
    public void restartStream() {
        ZalreRexLogger.i("restartStream");
        reconnecting = true;
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        mediaConfig.currentCameraVideIndex++;
        if ("ip".equals(mediaConfig.getPushMode())) {
            mediaConfig.setPushMode("ngb");
            mediaConfig.changeNoProxyCDN();
        } else if ("ngb".equals(mediaConfig.getPushMode()) && TextUtils.isEmpty(mediaConfig.toNextNgbIP())) {
            mediaConfig.setPushMode("dns");
            mediaConfig.changeNoProxyCDN();
        } else if ("dns".equals(mediaConfig.getPushMode())) {
            switchCdn(mediaConfig);
        }
        startStream();
    }

    @Override
    public void startStream() {
        if (publisher == null) {
            return;
        }
        if (streamState != 0 && !reconnecting) {
            ZalreRexLogger.i("stopStreaming");
            stopSendTimestamp();
            retryHandler.removeCallbacks(restartRunnable);
            if (pendingCall != null && pendingCall.isCanceled() == false) {
                pendingCall.cancel();
            }
            publisher.stopPublish();
        }

        ZalreRexLogger.i("startStream");
        streamState = 2;
        // Cleared so that a failure before the next success is treated as a connect failure.
        publisher.setStreamOpened(false);
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        if (mediaConfig == null) {
            streamState = 0;
            if (listener != null) {
                listener.onStreamOpenFail();
            }
            return;
        }

        // With an empty ngb IP list, the publish waits for the HTTP request and continues in
        // NgbIpCallback. With no request URL it falls back to "dns" and opens right away.
        if ("ngb".equals(mediaConfig.getPushMode()) && mediaConfig.ngbIPIsEmpty()) {
            String requestNGBIPUrl = mediaConfig.getRequestNGBIPUrl();
            if (!TextUtils.isEmpty(requestNGBIPUrl)) {
                Map<String, String> headers = mediaConfig.getReqestNGBHeads();
                if(headers == null) {
                    pendingCall = ApiService.commonGetRequest(requestNGBIPUrl);
                } else {
                    pendingCall = ApiService.commonGetRequest(requestNGBIPUrl, headers);
                }
                pendingCall.enqueue(new NgbIpCallback(this));
                return;
            } else {
                mediaConfig.setPushMode("dns");
            }
        }

        openStream();
    }


    @Override
    public void stopStream() {
        ZalreRexLogger.i("stopStream");
        if (publisher == null) {
            listener.onStreamCloseSuccess();
            return;
        }
        stopSendTimestamp();
        if (pendingCall != null && pendingCall.isCanceled() == false) {
            pendingCall.cancel();
        }
        retryHandler.removeCallbacks(restartRunnable);
        authUrlCache.clear();
        streamState = 0;
        reconnecting = false;
        publisher.stopPublish();

    }

    /**
     * A failed auth enters the onStreamOpenFail retry path. A successful one caches the token
     * under the push URL and posts StartPushTask to the main thread.
     */
    static class StreamAuthCallback implements LiveStreamAuthModel.Callback {
        final AdvPublishStreamPresenterImpl presenter;
        private String url;

        StreamAuthCallback(AdvPublishStreamPresenterImpl presenter, String url){
            this.presenter = presenter;
            this.url = url;
        }
        @Override
        public void onFailure(int errcode, String errMsg) {
            presenter.onStreamOpenFail();
        }

        @Override
        public void onSuccess(String token) {
            presenter.authUrlCache.put(url, token);
            presenter.mainHandler.post(new StartPushTask(this, token));
        }

        /**
         * Runs startPush on the main thread with the token just received.
         */
        static class StartPushTask implements Runnable {
            private StreamAuthCallback owner;
            private String token;

            StartPushTask(StreamAuthCallback owner, String token){
                this.owner = owner;
                this.token = token;
            }

            @Override
            public void run() {
                AdvPublishStreamPresenterImpl.startPushFor(this.owner.presenter, token);
            }
        }
    }

    /**
     * If the proxy fails, it falls back to publishing rtmpUrl directly. On success it sets the
     * domains, calls start2, then publishes after a delay. Both paths do nothing once the stream
     * has been stopped.
     */
    static class QuicProxyCallback implements QuicProxy.QuicCallback {
        final String rtmpUrl;
        final AdvPublishStreamPresenterImpl presenter;
        private String[] domains;

        QuicProxyCallback(AdvPublishStreamPresenterImpl presenter, String[] domains, String rtmpUrl){
            this.presenter = presenter;
            this.domains = domains;
            this.rtmpUrl = rtmpUrl;
        }
        @Override
        public void failed(int errCode, String errMsg) {
            if (presenter.streamState == 0) {
                return;
            }
            ZalreRexLogger.e(errMsg);
            presenter.publishUrl(rtmpUrl);
        }

        @Override
        public void success() {
            if (presenter.streamState == 0) {
                return;
            }
            QuicProxy.setDomains(domains);
            QuicProxy.start2(rtmpUrl);
            // 延迟一秒开始推流
            presenter.mainHandler.postDelayed(new QuicPublishTask(this), 1000);
        }

        /**
         * Checks streamState again because stopStream may have run during the one-second delay.
         */
        static class QuicPublishTask implements Runnable {
            private QuicProxyCallback owner;

            QuicPublishTask(QuicProxyCallback owner){
                this.owner = owner;
            }

            @Override
            public void run() {
                if (owner.presenter.streamState == 0) {
                    return;
                }
                owner.presenter.publishUrl(owner.rtmpUrl);
            }
        }
    }

    /**
     * Publishes through the KCP proxy once startKcpProxy's one-second delay has passed.
     */
    static class KcpPublishTask implements Runnable {
        private AdvPublishStreamPresenterImpl presenter;
        private String url;

        KcpPublishTask(AdvPublishStreamPresenterImpl presenter, String url){
            this.presenter = presenter;
            this.url = url;
        }

        @Override
        public void run() {
            presenter.publishUrl(url);
        }
    }

    /**
     * Posted by onStreamOpenFail on retryHandler, and cancelled through the shared restartRunnable
     * by startStream and stopStream.
     */
    static class RestartTask implements Runnable {
        private AdvPublishStreamPresenterImpl presenter;
        RestartTask(AdvPublishStreamPresenterImpl presenter){
            this.presenter = presenter;
        }
        @Override
        public void run() {
            presenter.startStream();
        }
    }

    /**
     * Switches a session to the chosen speed line. A failure is passed straight to the caller's
     * callback.
     */
    static class SpeedLineProxyCallback implements SelectProxyModel.OnCallback {
        private AdvPublishStreamPresenterImpl presenter;
        private SpeedLine line;
        private Callback callback;

        SpeedLineProxyCallback(AdvPublishStreamPresenterImpl presenter, SpeedLine line, Callback callback){
            this.presenter = presenter;
            this.line = line;
            this.callback = callback;
        }
        @Override
        public void onFail(int code, String msg) {
            if (callback != null) {
                callback.onFail(code, msg);
            }
        }

        @Override
        public void onSuccess(String pushurl) {
            // Only a live publish (state 1) is stopped, after a new record path is set. Proxies
            // are always stopped before the new line starts.
            if(presenter.streamState == 1){
                presenter.publisher.setRecordPath(AdvPublishStreamPresenterImpl.getRecordPath());
                presenter.publisher.stopPublish();
            }
            KcpManager.stop();
            QuicProxy.pause();
            MediaConfig mediaConfig = DataRepository.getMediaConfig();
            String pushUrl = mediaConfig.getRtmpPushUrl(line.type);
            // Reuses a token cached for this line's push URL; otherwise it authenticates first and
            // continues in SpeedLineAuthCallback.
            String cacadeToken = presenter.authUrlCache.get(pushUrl);
            if(!TextUtils.isEmpty(cacadeToken)) {
                presenter.startPushWithLine(cacadeToken, mediaConfig, line, pushurl);
            } else {
                presenter.liveStreamAuthModel.liveStreamAuth(pushUrl, new SpeedLineAuthCallback(presenter, pushUrl, mediaConfig, line, pushurl));
            }

            // Success is reported as soon as the switch has started, before auth or the publish
            // finishes.
            if(callback != null){
                callback.onSuccess("");
            }
        }
    }

    /**
     * Keeps the config, line and proxy JSON captured at switch time, so the post-auth publish uses
     * exactly those values.
     */
    static class SpeedLineAuthCallback implements LiveStreamAuthModel.Callback {
        final AdvPublishStreamPresenterImpl presenter;
        private String url;
        final MediaConfig config;
        final SpeedLine line;
        final String pushArgs;

        SpeedLineAuthCallback(AdvPublishStreamPresenterImpl presenter, String url, MediaConfig mediaConfig, SpeedLine line, String pushurl){
            this.presenter = presenter;
            this.url = url;
            this.config = mediaConfig;
            this.line = line;
            this.pushArgs = pushurl;
        }
        @Override
        public void onFailure(int errcode, String errMsg) {
            // A failed auth goes into the same retry path as a failed connection.
            ZalreRexLogger.i("code:%d,msg:%s", errcode, errMsg);
            presenter.onStreamOpenFail();
        }

        @Override
        public void onSuccess(String token) {
            presenter.authUrlCache.put(url, token);
            presenter.mainHandler.post(new StartPushWithLineTask(this, token));
        }

        /**
         * Publishes on the selected line from the main thread.
         */
        static class StartPushWithLineTask implements Runnable {
            private SpeedLineAuthCallback owner;
            private String token;

            StartPushWithLineTask(SpeedLineAuthCallback owner, String token){
                this.owner = owner;
                this.token = token;
            }
            @Override
            public void run() {
                ZalreRexLogger.i("auth success");
                owner.presenter.startPushWithLine(token, owner.config, owner.line, owner.pushArgs);
            }
        }
    }

    /**
     * Every outcome ends in openStream. A failed request, an empty body or a read error switches
     * to "dns" and sends the push log. A non-empty body goes to parseNGBResult.
     */
    static class NgbIpCallback implements retrofit2.Callback<ResponseBody> {
        private AdvPublishStreamPresenterImpl presenter;
        NgbIpCallback(AdvPublishStreamPresenterImpl presenter){
            this.presenter = presenter;
        }
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            MediaConfig mediaConfig = DataRepository.getMediaConfig();
            if (mediaConfig != null) {
                PushLogSender.getInstance().sendPushLog();
                mediaConfig.setPushMode("dns");
            }
            presenter.pendingCall = null;
            presenter.openStream();
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            presenter.pendingCall = null;
            try {
                ResponseBody body = response.body();
                String s = body == null ? null : body.string();
                MediaConfig mediaConfig = DataRepository.getMediaConfig();
                if (mediaConfig != null) {
                    if(!TextUtils.isEmpty(s)){
                        mediaConfig.parseNGBResult(s);
                    }else{
                        PushLogSender.getInstance().sendPushLog();
                        mediaConfig.setPushMode("dns");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                MediaConfig mediaConfig = DataRepository.getMediaConfig();
                if (mediaConfig != null) {
                    PushLogSender.getInstance().sendPushLog();
                    mediaConfig.setPushMode("dns");
                }
            } finally {
                // In finally, so openStream still runs when reading the body throws IOException.
                presenter.openStream();
            }
        }
    }
}
