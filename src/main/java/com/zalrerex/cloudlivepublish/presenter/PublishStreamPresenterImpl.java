/*
 * Wraps a PublishController as a stream presenter. The constructor reads the user and stream
 * settings from DataRepository, picks a bitrate, frame rate and size, and configures the
 * controller once, adding skin-blur and close-video filters only when filterMode is 1. Most
 * view-facing methods forward straight to the controller. The class registers itself as the
 * controller's stream listener and passes each event on to an optional outer listener. It also
 * starts or stops a five-second timestamp sender around open, reconnect and close events.
 * onDestroy stops that sender and releases the controller, after which any method that
 * dereferences publisher without a null check must not be called.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.TextureView;

import com.zalrerex.cloudlivepublish.common.CmdSender;
import com.zalrerex.cloudlivepublish.interfaces.IPublishStream;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.livepublish.stream.PublishController;
import com.zalrerex.livepublish.filter.CloseVideoFilter;
import com.zalrerex.livepublish.filter.SkinBlurExtraFilter;
import com.zalrerex.livepublish.filter.SkinBlurFilter;
import com.zalrerex.livepublish.event.PublishStreamListener;
import com.zalrerex.livepublish.view.CloseVideoDefaultLayout;
import com.zalrerex.livepublish.view.CloseVideoDefaultView;
import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import com.zalrerex.livestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import com.zalrerex.livestreaming.model.VideoConfig;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 推流presenter
 */
public class PublishStreamPresenterImpl implements IPublishStream.StreamPresenter, PublishStreamListener {
    /**
     * Key under which sendTimeStamp sends each timestamp as a flex message; it is static, so every
     * instance shares it.
     */
    private static String timestampKey = "disposeTime";//时间戳key值
    protected PublishController publisher;
    protected PublishStreamListener listener;
    /**
     * Created in startSendTimestamp and cleared in stopSendTimestamp; null means no timestamp
     * sending is running.
     */
    private ScheduledExecutorService timestampExecutor;
    private Future<?> timestampFuture;

    /**
     * Default capture size, used only when no stream setting is stored; configure overwrites it
     * from the setting or from its selected bitrate tier.
     */
    private int width = 320;
    private int height = 240;
    /**
     * Kept so that setSkinBlur applies its filter under the same mode 1 condition that configure
     * uses.
     */
    private int filterMode;

    protected Context  context;

    public PublishStreamPresenterImpl(Context context, TextureView previewView){
        // Defaults to filter mode 2, in which configure adds neither the skin-blur filter nor the
        // close-video filter.
        this(context, previewView, 2);
    }

    /**
     * @param context 上下文
     * @param previewView 预览view
     * @param filterMode 滤镜模式
     */
    public PublishStreamPresenterImpl(Context context, TextureView previewView, int filterMode){
        // Defaults orientation to 1, which setOrientation documents as portrait.
        this(context, previewView, filterMode, 1);
    }

    /**
     * @param context 上下文
     * @param previewView 预览view
     * @param filterMode 滤镜模式
     * @param orientation 旋转方向
     */
    public PublishStreamPresenterImpl(Context context, TextureView previewView, int filterMode, int orientation){
        // context must be assigned before configure runs, because configure passes it to the
        // PublishController and to the close-video layout.
        this.context = context;
        //配置
        configure(previewView, filterMode, orientation);
    }

    /**
     * Values are chosen in order of precedence: the user's bitrate and fps, then the stream
     * setting, then the first tier with select == 1. Example: user 500/15 and setting 800/25 at
     * 640x360 with a selected tier of 1200/30 at 1280x720 end as 1200, 30 and 1280x720.
     */
    private void configure(TextureView previewView, int filterMode, int orientation) {
        // The user must be non-null; it is dereferenced without a check.
        UserBean user = DataRepository.getUser();
        int bitRate = user.bitrate;
        int frameRate = user.fps;
        StreamSetting streamSetting = DataRepository.getStreamSetting();
        boolean isSkinBlur = DataRepository.isSkinBlur;

        if(streamSetting != null){
            bitRate = streamSetting.bitrate;
            frameRate = streamSetting.fps;

            width = streamSetting.width;
            height = streamSetting.height;

            //判断是否有档位码率信息
            if (streamSetting.bitrateConfigList != null) {
                for (StreamSetting.BitrateConfig bitrateConfig : streamSetting.bitrateConfigList) {
                    if (bitrateConfig.getSelect() == 1) {//找到当前选中档位的码率信息
                        bitRate = bitrateConfig.getBitrate();
                        frameRate = bitrateConfig.getFps();

                        width = bitrateConfig.getWidth();
                        height = bitrateConfig.getHeight();
                        break;
                    }
                }
            }
        }

        //默认最小值
        if(frameRate <= 0) frameRate = 24;
        // Non-positive values from any source fall back to 24 fps and a bitrate of 300, so a
        // selected tier with fps 0 yields 24.
        if(bitRate <= 0) bitRate = 300;

        publisher = new PublishController(context);
        this.filterMode = filterMode;
        publisher.setFilterMode(filterMode);//滤镜模式，关闭画面功能只能在模式1下使用

        publisher.setPreviewView(previewView); //预览view
        publisher.setDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT); //默认摄像组件
        // Any value other than 1 becomes 2, so both 0 and 3 set orientation 2.
        orientation = orientation == 1 ? 1 : 2;
        publisher.setOrientation(orientation);  //视频横竖屏

        //视频配置
        publisher.setVideoSize(height, width);

        publisher.setBitRate(bitRate);
        publisher.setFrameRate(frameRate);

        publisher.setPreviewMirror(true); //设置渲染出来的view的是否镜像

        //设置推流状态监听
        publisher.setStreamListener(this);
        //设置最大重连次数
        publisher.resetMaxReconnect(2);

        //设置美肌
        if (isSkinBlur && filterMode == 1) {
            // Skin blur is added only when the repository flag is on and filterMode is 1;
            // SkinBlurFilter runs before SkinBlurExtraFilter in the group.
            LinkedList<BaseHardVideoFilter> filterList = new LinkedList<>();
            filterList.add(new SkinBlurFilter(1.0f));
            filterList.add(new SkinBlurExtraFilter());
            HardVideoGroupFilter hardVideoGroupFilter = new HardVideoGroupFilter(filterList);
            publisher.setHardVideoFilter(hardVideoGroupFilter);
        }

        if (filterMode == 1) {
            //设置视频关闭画面
            CloseVideoDefaultLayout closeVideoDefaultLayout = new CloseVideoDefaultLayout(context);
            // The front camera is the default, so DIRECTION_OPPOSITE matches what swapCamera sets
            // whenever the front camera is active.
            closeVideoDefaultLayout.setDirection(CloseVideoDefaultView.DIRECTION_OPPOSITE);//设置显示方向
            //创建包含关闭画面的滤镜
            CloseVideoFilter closeVideoFilter = new CloseVideoFilter(closeVideoDefaultLayout);
            //设置滤镜
            publisher.setSavedHardFilter(closeVideoFilter);
        }
    }

    //关闭视频
    @Override
    public void closeVideo() {
        // The closed-video state maps onto the controller's beauty flag, with enabled meaning
        // closed; openVideo, isCloseVideo and toggleVideo use the same mapping.
        publisher.enableBeauty();
    }

    //获取当前横竖屏
    @Override
    public int getOrientation() {
        // Passes 1 and 2 through unchanged and reports any other controller value as 0.
        int orientation = publisher.getOrientation();

        if(orientation == 1) return 1;

        if(orientation == 2) return 2;

        return 0;
    }

    /**
     * 获取当前帧率
     * @return 帧率
     */
    @Override
    public int getSendFrameRate() {
        return publisher.getFrameRate();
    }

    /**
     * 获取当前缩放比
     * @return 缩放比
     */
    @Override
    public float getZoomPercent() {
        return publisher.getAudioGain();
    }

    //判断是否关闭视频
    @Override
    public boolean isCloseVideo() {
        return publisher.isBeautyEnabled();
    }

    //是否静音
    @Override
    public boolean isMute() {
        return publisher.isAudioMuted();
    }

    @Override
    public void onDestroy() {
        // Shuts down the timestamp thread first, then clears listener so no further stream events
        // reach the outer listener.
        stopSendTimestamp();
        listener = null;

        // The null check makes a second onDestroy call skip the release step.
        if(publisher != null) {
            publisher.release();
            publisher = null;
        }
    }

    @Override
    public void onPause() {
        // The null checks in onPause and onResume make them do nothing after onDestroy.
        if(publisher != null) publisher.stopPreview();
    }

    @Override
    public void onResume() {
        if(publisher != null) publisher.startPreview();
    }

    @Override
    public void onStreamCloseFail() {
        if(listener != null) listener.onStreamCloseFail();
    }

    @Override
    public void onStreamCloseSuccess() {
        // Events that end sending (close success, open failure, reconnecting) stop the timestamps,
        // while open and reconnect success restart them.
        stopSendTimestamp();
        if(listener != null) listener.onStreamCloseSuccess();
    }

    @Override
    public void onStreamOpenFail() {
        stopSendTimestamp();
        if(listener != null) listener.onStreamOpenFail();
    }

    @Override
    public void onStreamOpenSuccess() {
        // Starts, or restarts, timestamp sending before the outer listener is told.
        startSendTimestamp();
        if(listener != null) listener.onStreamOpenSuccess();
    }

    @Override
    public void onStreamReconnectFail() {
        if(listener != null) listener.onStreamReconnectFail();
    }

    @Override
    public void onStreamReconnectSuccess() {
        startSendTimestamp();
        if(listener != null) listener.onStreamReconnectSuccess();
    }

    @Override
    public void onStreamReconnecting() {
        stopSendTimestamp();
        if(listener != null) listener.onStreamReconnecting();
    }

    @Override
    public void onStreamWritFail() {
        if(listener != null) listener.onStreamWritFail();
    }

    @Override
    public boolean openCamera() {
        return publisher.openCamera();
    }

    //打开视频
    @Override
    public void openVideo() {
        publisher.disableBeauty();
    }

    /**
     * 准备
     * @return 是否准备成功
     */
    @Override
    public boolean prepare() {
        return publisher.prepare();
    }

    @Override
    public boolean releaseCamera() {
        return publisher.releaseCamera();
    }

    //设置视频配置
    @Override
    public boolean resetVideoConfig(VideoConfig videoConfig) {
        return publisher.setVideoConfig(videoConfig);
    }

    //发送时间戳
    public void sendTimeStamp(){
        if(publisher != null) {
            // Runs on the timestamp executor thread, not the caller's, and sends the CmdSender
            // time as a string.
            float time = CmdSender.getInstance().getTime();
            publisher.sendFlexMessage(timestampKey, String.valueOf(time));
        }
    }

    //静音
    @Override
    public void setIsMute(boolean isMute) {
        publisher.setVolumeMuted(isMute);
    }

    /**
     * 设置横竖屏
     * @param orientation 1为竖屏，其他为横屏
     */
    @Override
    public void setOrientation(int orientation) {
        // Uses the same normalization as configure: 1 stays 1 and any other value becomes 2.
        orientation = orientation == 1 ? 1 : 2;
        publisher.setOrientation(orientation);
    }

    //美肌
    @Override
    public void setSkinBlur(boolean value) {
        // The same chain as configure sets up, in hard filter mode only; off removes it.
        if (filterMode == 1) {
            LinkedList<BaseHardVideoFilter> filterList = new LinkedList<>();
            filterList.add(new SkinBlurFilter(1.0f));
            filterList.add(new SkinBlurExtraFilter());
            publisher.setHardVideoFilter(value ? new HardVideoGroupFilter(filterList) : null);
        }
    }

    @Override
    public void setStreamerListener(PublishStreamListener listener) {
        this.listener = listener;
    }

    @Override
    public void setZoomByPercent(float value) {
        publisher.setZoom(value);
    }

    //启动发送时间戳
    public void startSendTimestamp(){
        // Stopping first means repeated starts, such as open success followed by reconnect
        // success, leave only one executor and one schedule.
        stopSendTimestamp();

        timestampExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first run fires at once, then every 5000 ms at a fixed rate; the task holds the
        // presenter only through a weak reference.
        timestampFuture = timestampExecutor.scheduleAtFixedRate(
                new SendTimeStampTask(this), 0, 5000, TimeUnit.MILLISECONDS);

    }

    //开始推流
    @Override
    public void startStream() {
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        // With no media config or an empty URL, startStream does nothing and no listener callback
        // follows.
        String rtmpUrl = mediaConfig != null ? mediaConfig.getRtmpPushUrl() : "";
        if(!TextUtils.isEmpty(rtmpUrl)) {
            publisher.setRtmpAddress(rtmpUrl);
            publisher.startPublish();
        }
    }

    //停止发送时间戳
    public void stopSendTimestamp(){
        // Returns early when nothing is running, so every stream event and onDestroy can call it
        // freely.
        if(timestampExecutor == null) return;

        if(timestampFuture != null){
            // cancel(true) interrupts a run in progress, shutdownNow ends the thread, and the
            // nulls let startSendTimestamp build a fresh executor.
            timestampFuture.cancel(true);
            timestampFuture = null;
        }

        timestampExecutor.shutdownNow();
        timestampExecutor = null;
    }

    //停止推流
    @Override
    public void stopStream() {
        publisher.stopPublish();
    }

    //切换摄像头
    @Override
    public void swapCamera() {
        // The close-screen direction is updated only when the swap succeeds: the front camera gets
        // DIRECTION_OPPOSITE and any other camera gets DIRECTION_POSITE, applied to the layout
        // inside the current hard filter when one is set.
        if(publisher.swapCamera()){
            //是否设置了滤镜
            int cameraIndex = publisher.getCameraIndex();
            CloseVideoFilter hardVideoFilter = (CloseVideoFilter) publisher.getHardVideoFilter();
            if(hardVideoFilter != null){
                CloseVideoDefaultLayout closeVideoDefaultLayout = (CloseVideoDefaultLayout) hardVideoFilter.getCloseVideoView();
                if(cameraIndex == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    closeVideoDefaultLayout.setDirection(CloseVideoDefaultView.DIRECTION_OPPOSITE);
                } else {
                    closeVideoDefaultLayout.setDirection(CloseVideoDefaultView.DIRECTION_POSITE);
                }
            }
        }
    }
    //切换是否静音 true：打开静音
    @Override
    public boolean toggleMute() {
        // Returns the new state, where true means audio is muted after the call.
        boolean value = !publisher.isAudioMuted();
        publisher.setVolumeMuted(value);
        return value;
    }

    @Override
    public boolean toggleVideo() {
        // Flips the beauty flag and returns the state read back from the controller, where true
        // means video is closed.
        if(publisher.isBeautyEnabled()) {
            publisher.disableBeauty();
        } else {
            publisher.enableBeauty();
        }
        return publisher.isBeautyEnabled();
    }

    /**
     * Holds the presenter weakly so the scheduled executor does not keep it reachable; once it has
     * been collected, each run does nothing.
     */
    static class SendTimeStampTask implements Runnable{
        private WeakReference<PublishStreamPresenterImpl> presenterRef;

        public SendTimeStampTask(PublishStreamPresenterImpl presenter){
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void run() {
            PublishStreamPresenterImpl presenter = presenterRef.get();
            if(presenter != null){
                presenter.sendTimeStamp();
            }
        }
    }
}
