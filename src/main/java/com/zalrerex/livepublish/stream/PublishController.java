/*
 * Drives camera capture, preview and RTMP publishing through one PublishClient. Setters build a
 * PublishConfig that prepare() hands to the client, and prepare also wires the ConnectionListener,
 * the CameraPreview and a VolumeAudioFilter. After that, startPublish and stopPublish run the
 * stream. Beauty and gray filters swap the client's current filter and keep the old one so it can
 * be restored. Failed opens and write errors route back through ConnectionListener into
 * reconnect(), which limits retries by maxReconnectCount and reports results on the
 * PublishStreamListener.
 */
package com.zalrerex.livepublish.stream;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.TextureView;

import com.zalrerex.livepublish.audio.VolumeAudioFilter;
import com.zalrerex.livepublish.config.PublishConfig;
import com.zalrerex.livepublish.event.PublishStreamListener;
import com.zalrerex.livepublish.hardfilter.BeautyHardVideoFilter;
import com.zalrerex.livepublish.hardfilter.GrayIntensityFilter;
import com.zalrerex.livepublish.hardfilter.GrayToneFilter;
import com.zalrerex.livepublish.preview.CameraPreview;
import com.zalrerex.livepublish.softfilter.BeautySoftVideoFilter;
import com.zalrerex.livepublish.view.AspectTextureView;
import com.zalrerex.livestreaming.core.MediaMuxerCore;
import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import com.zalrerex.livestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import com.zalrerex.livestreaming.filter.softaudiofilter.BaseSoftAudioFilter;
import com.zalrerex.livestreaming.filter.softvideofilter.BaseSoftVideoFilter;
import com.zalrerex.livestreaming.model.Size;
import com.zalrerex.livestreaming.model.VideoConfig;
import com.zalrerex.livestreaming.tools.LogTools;

import java.util.LinkedList;

/**
 * 视频推流管理Manager, 提供推流源设置, 推流逻辑控制
 */
public final class PublishController {

    /**
     * Package-private so ConnectionListener can report stream events; null silences them.
     */
    PublishStreamListener streamListener;
    boolean autoReconnect = true;
    /**
     * Counts reconnect attempts since the last successful open or stopPublish.
     */
    int reconnectCount = 0;
    /**
     * True from the first reconnect attempt until an open succeeds or stopPublish runs.
     */
    boolean reconnecting = false;
    /**
     * Set by each successful open and cleared by stopPublish or by running out of retries; it
     * chooses reconnect-fail over open-fail reporting.
     */
    boolean reconnectFailed = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the controller.
     */
    protected Handler handler = new Handler();
    /**
     * Set only by a successful prepare(); gates preview start and stop in PreviewSurfaceListener.
     */
    boolean prepared = false;
    protected PublishClient client;
    private Context context;
    private TextureView textureView;
    private CameraPreview cameraPreview;

    private PublishConfig config;
    /**
     * The beauty or custom hard filter; isBeautyEnabled compares the client's current filter with
     * it.
     */
    private BaseHardVideoFilter hardFilter;
    private BaseSoftVideoFilter softFilter;
    /**
     * The filters in place before the last beauty or gray swap, restored by disableBeauty.
     */
    private BaseHardVideoFilter savedHardFilter = null;
    private BaseSoftVideoFilter savedSoftFilter = null;
    private boolean previewMirror = true;
    /**
     * A negative value means unlimited retries.
     */
    private int maxReconnectCount = 2;
    /**
     * Delay in ms before retrying a failed open.
     */
    int reconnectDelay = 2000;

    /**
     * Set by startPublish and cleared by stopPublish; write errors start a reconnect only while it
     * is true.
     */
    protected boolean started;
    private boolean streamOpened;

    public PublishController(Context context) {
        this.context = context;
        client = new PublishClient();
        config = PublishConfig.obtain();
        config.setRenderingMode(2);
    }

    public final boolean isStreamOpened() {
        return streamOpened;
    }

    public final void setStreamOpened(boolean opened) {
        streamOpened = opened;
    }

    public final int getOrientation() {
        return config.getOrientation();
    }

    /**
     * 设置对焦放大倍数
     *
     * @param zoomPercent
     */
    public final void setZoom(float zoomPercent) {
        client.setZoomByPercent(zoomPercent);
    }

    /**
     * 根据横、竖屏设置
     *
     * @param orientation
     */
    public final void setOrientation(int orientation) {
        // Reads sensor orientations of camera ids 0 and 1; if a lookup throws, e.g. with a single
        // camera, the unread value stays 0 and falls into the non-90 branch.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int back_orientation = 0;
        int front_oritnation = 0;
        try {
            Camera.getCameraInfo(0, cameraInfo);
            back_orientation = cameraInfo.orientation;
            Camera.getCameraInfo(1, cameraInfo);
            front_oritnation = cameraInfo.orientation;
        } catch (Exception e) {
            LogTools.e(e.getMessage());
        }
        config.setOrientation(orientation);
        // 以下数值为摄像头方向模式的标志位
        if (orientation == 1) {
            // Only orientation 1 takes this branch, and the front flag always gets bit 1 as well;
            // e.g. a front sensor at 90 gives 128 | 1 = 129 and a back sensor at 90 gives 32.
            int front_flag = 0;
            if (front_oritnation == 90) {
                front_flag |= 128;
            } else {
                front_flag |= 32;
            }
            front_flag |= 1;
            config.setFrontCameraDirectionMode(front_flag);

            int back_flag = 0;
            if (back_orientation == 90) {
                back_flag |= 32;
            } else {
                back_flag |= 128;
            }
            config.setBackCameraDirectionMode(back_flag);
        } else {
            // For any other orientation, a back sensor at 90 gives 16 and a front sensor at 90
            // gives 64 | 1 = 65; other sensor values give 64 and 17.
            int back_flag = 0;
            if (back_orientation == 90) {
                back_flag |= 16;
            } else {
                back_flag |= 64;
            }
            config.setBackCameraDirectionMode(back_flag);

            int front_flag = 0;
            if (front_oritnation == 90) {
                front_flag |= 64;
            } else {
                front_flag |= 16;
            }
            front_flag |= 1;
            config.setFrontCameraDirectionMode(front_flag);
        }

    }

    /**
     * 设置预览分辨率
     *
     * @param width
     * @param height
     */
    public final void setVideoSize(int width, int height) {
        // Only the config changes, so the size takes effect at the next prepare().
        config.setTargetVideoSize(new Size(width, height));
    }

    /**
     * @param textureView
     */
    public final void setPreviewView(TextureView textureView) {
        // Keeps the view for prepare(); a null view is stored but gets no listener.
        this.textureView = textureView;
        if (textureView == null) {
            return;
        }
        textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
    }

    /**
     * 设置推流状态监听器
     *
     * @param listener
     */
    public final void setStreamListener(PublishStreamListener listener) {
        this.streamListener = listener;
    }

    /**
     * 设置硬编码滤镜
     *
     * @param hardFilter
     */
    public final void setHardVideoFilter(BaseHardVideoFilter hardFilter) {
        // Goes straight to the client and leaves hardFilter alone, so isBeautyEnabled and
        // getHardVideoFilter do not see it.
        client.setHardVideoFilter(hardFilter);
    }

    /**
     * 设置视频推流rtmp地址
     *
     * @param address rtmp url
     */
    public final void setRtmpAddress(String address) {
        // Written to the config for a later prepare and to the client for a stream already
        // prepared.
        config.setRtmpAddr(address);
        client.setRtmpAddress(address);
    }

    /**
     * @param eventName 事件名
     * @param data      附带数据
     */
    public final void sendFlexMessage(String eventName, String data) {
        client.sendFlexMessage(eventName, data);
    }

    /**
     * 预览镜像设置, 默认镜像
     *
     * @param flag
     */
    public final void setPreviewMirror(boolean flag) {
        this.previewMirror = flag;
    }

    public final boolean setVideoConfig(VideoConfig config) {
        return client.resetVideoConfig(config);
    }

    public final BaseHardVideoFilter getHardVideoFilter() {
        return this.hardFilter;
    }

    public final void setDefaultCamera(int camera) {
        config.setDefaultCamera(camera);
    }

    public final void setSavedHardFilter(BaseHardVideoFilter filter) {
        // Replaces the filter that enableBeauty installs and that isBeautyEnabled compares
        // against.
        this.hardFilter = filter;
    }

    /**
     * 设置录播地址
     *
     * @param recordPath
     */
    public final void setRecordPath(String recordPath) {
        client.setRecordPath(recordPath);
    }

    /**
     * 设置是否静音
     *
     * @param muted
     */
    public final void setVolumeMuted(boolean muted) {
        // Each acquire is paired with a release even when the filter is of another type; muting
        // has an effect only after prepare() installs the VolumeAudioFilter.
        BaseSoftAudioFilter volumeAudioFilter = client.acquireSoftAudioFilter();
        if (volumeAudioFilter != null && volumeAudioFilter instanceof VolumeAudioFilter) {
            ((VolumeAudioFilter) volumeAudioFilter).setMuted(muted);
        }
        client.releaseSoftAudioFilter();
    }

    /**
     * @param kbitRate
     */
    public final void setBitRate(int kbitRate) {
        config.setKBitRate(kbitRate);
    }

    /**
     * 灰度滤镜, 使用时, 需要硬编模式
     *
     * @param flag
     */
    public final void enableGrayFilter(boolean flag) {
        if (client == null) {
            return;
        }
        final int renderingMode = config.getFilterMode();
        // Only filter mode 1 (hard filters) supports the gray filter, and other modes do nothing;
        // a false flag installs null, removing any hard filter.
        if (renderingMode == 1) {
            BaseHardVideoFilter filter = null;
            if (flag) {
                LinkedList<BaseHardVideoFilter> hardList = new LinkedList<BaseHardVideoFilter>();
                hardList.add(new GrayIntensityFilter(1.0f));
                hardList.add(new GrayToneFilter());
                filter = new HardVideoGroupFilter(hardList);
            }
            // The current filter is saved so disableBeauty can restore it; e.g. after
            // enableBeauty, the saved filter becomes the beauty filter.
            savedHardFilter = client.acquireHardVideoFilter();
            client.releaseHardVideoFilter();
            client.setHardVideoFilter(filter);
        }
    }


    public final boolean swapCamera() {
        final boolean isOk = client.swapCamera();
        Camera camera = client.getCamera();
        // The preview is rebound to the newly opened camera only when the swap succeeded.
        if (isOk && cameraPreview != null && camera != null) {
            cameraPreview.setCamera(camera);
        }
        return isOk;
    }

    /**
     * 设置滤镜模式, 1 为硬编模式
     *
     * @param mode
     */
    public final void setFilterMode(int mode) {
        config.setFilterMode(mode);
    }

    /**
     * @param flag
     */
    public final void setAutoReconnect(boolean flag) {
        autoReconnect = flag;
    }

    public final boolean openCamera() {
        boolean isOk = client.openCamera();
        if (isOk) {
            Camera camera = client.getCamera();
            if (isOk && cameraPreview != null && camera != null) {
                cameraPreview.setCamera(camera);
            }
        }
        return isOk;
    }

    /**
     * @param frameRate
     */
    public final void setFrameRate(int frameRate) {
        config.setVideoFPS(frameRate);
    }

    public final boolean releaseCamera() {
        return client.releaseCamera();
    }

    /**
     * @return camera index
     */
    public final int getCameraIndex() {
        return client.getCurrentCameraIndex();
    }

    /**
     * 重置最大重连次数
     */
    public final void resetMaxReconnect(int number) {
        maxReconnectCount = number;
    }

    public final float getAudioGain() {
        return client.getZoomLevel();
    }

    public final boolean isAudioMuted() {
        boolean muted = false;
        BaseSoftAudioFilter volumeAudioFilter = client.acquireSoftAudioFilter();
        if (volumeAudioFilter != null && volumeAudioFilter instanceof VolumeAudioFilter) {
            muted = ((VolumeAudioFilter) volumeAudioFilter).isMuted();
        }
        client.releaseSoftAudioFilter();
        return muted;
    }

    /**
     * 预览之前, 需要初始化参数
     *
     * @return
     */
    public final boolean prepare() {
        // On failure client is set to null, so this controller cannot be prepared again; only
        // enableGrayFilter, release and PreviewSurfaceListener check for that.
        if (!client.prepare(config)) {
            client = null;
            return false;
        }
        client.setConnectionListener(new ConnectionListener(this));
        Size size = client.getVideoSize();
        // The ratio is width over height, e.g. 1280x720 gives about 1.78, and is applied only to
        // an AspectTextureView.
        if (textureView instanceof AspectTextureView) {
            ((AspectTextureView) textureView).setAspectRatio(2, (double) size.getWidth() / size.getHeight());
        }
        // With no camera yet no CameraPreview is built, so startPreview and stopPreview then do
        // nothing.
        Camera camera = client.getCamera();
        if (camera != null) {
            cameraPreview = new CameraPreview(context, previewMirror, textureView, camera);
        }

        // Installed here so setVolumeMuted and isAudioMuted can find it.
        client.setSoftAudioFilter(new VolumeAudioFilter());
        prepared = true;
        return true;
    }

    /**
     * 开始推流
     */
    public final void startPublish() {
        // started is set first so write errors during the start already qualify for a reconnect.
        started = true;
        client.startStreaming();
    }

    /**
     * 停止推流
     */
    public final void stopPublish() {
        if (started) {
            try {
                client.stopStreaming();
            } catch (Exception e) {
                e.printStackTrace();
            }
            started = false;
        }
        // Resets the reconnect state so the next stream is reported as a fresh open.
        reconnectFailed = false;
        reconnecting = false;
        reconnectCount = 0;
    }

    public final int getFrameRate() {
        return Math.round(client.getSendFrameRate());
    }

    /**
     * 开启默认美颜
     */
    public final void enableBeauty() {
        // Filters are created once and reused, and the current one is saved first so disableBeauty
        // can put it back; calling this while beauty is already on saves the beauty filter itself.
        int renderingMode = config.getFilterMode();
        if (renderingMode == 1) {
            if (hardFilter == null) {
                hardFilter = new BeautyHardVideoFilter();
            }
            savedHardFilter = client.acquireHardVideoFilter();
            client.releaseHardVideoFilter();
            client.setHardVideoFilter(hardFilter);
        } else {
            if (softFilter == null) {
                softFilter = new BeautySoftVideoFilter();
            }
            savedSoftFilter = client.acquireSoftVideoFilter();
            client.releaseSoftVideoFilter();
            client.setSoftVideoFilter(softFilter);
        }
    }

    /**
     * 禁用美颜
     */
    public final void disableBeauty() {
        int mode = config.getFilterMode();
        if (mode == 1) {
            // Restores whatever enableBeauty or enableGrayFilter last saved, which is null if
            // neither ran.
            client.setHardVideoFilter(savedHardFilter);

        } else {
            client.setSoftVideoFilter(savedSoftFilter);
        }
    }

    public final boolean isBeautyEnabled() {
        int mode = config.getFilterMode();
        boolean isBeauty = false;
        if (mode == 1) {
            BaseHardVideoFilter savedFilter = client.acquireHardVideoFilter();
            client.releaseHardVideoFilter();
            if (savedFilter != null && hardFilter != null) {
                // Hard mode compares the current filter with hardFilter through equals; soft mode
                // accepts any BeautySoftVideoFilter.
                isBeauty = savedFilter.equals(hardFilter);
            }
        } else {
            BaseSoftVideoFilter savedFilter = client.acquireSoftVideoFilter();
            client.releaseSoftVideoFilter();
            isBeauty = savedFilter instanceof BeautySoftVideoFilter;
        }
        return isBeauty;
    }

    /**
     * 自动重连
     *
     * @return
     */
    public final boolean isAutoReconnect() {
        return autoReconnect;
    }

    /**
     * 启动预览
     */
    public final void startPreview() {
        if (cameraPreview != null) {
            cameraPreview.startPreview();
        }
    }

    /**
     * 停止预览
     */
    public final void stopPreview() {
        if (cameraPreview != null) {
            cameraPreview.stopPreview();
        }
    }

    /**
     * 释放所有资源
     */
    public final void release() {
        if (client != null) {
            // Stops a running stream before destroying the client; the MP4 muxer singleton is
            // released whether or not recording ran.
            if (started) {
                client.stopStreaming();
            }
            client.destroy();
        }

        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureView = null;
        }

        if (cameraPreview != null) {
            cameraPreview.release();
        }

        //释放mp4录播
        MediaMuxerCore.getInstance().release();

        context = null;
    }

    /**
     * Called on write errors and on delayed retries after a failed open. It stops the stream, then
     * either gives up and reports through the listener, or restarts the stream and counts the
     * attempt. E.g. with maxReconnectCount 2, calls at counts 0 and 1 restart and the third, at
     * count 2, gives up. A set PublishConfig.isMediaMuxer disables retries entirely.
     */
    boolean reconnect() {
        try {
            client.stopStreaming();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With auto reconnect off, the write failure is reported and no retry happens.
        if (!autoReconnect) {
            if (streamListener != null) {
                streamListener.onStreamWritFail();
            }
            return false;
        }
        LogTools.e(String.format("reconnectCount:%d,maxReconnectCount:%d", reconnectCount, maxReconnectCount));
        boolean canReconnect = (maxReconnectCount < 0 || reconnectCount < maxReconnectCount) && !PublishConfig.isMediaMuxer;
        if (!canReconnect) {
            // reconnectFailed, set by an earlier successful open, selects reconnect-fail;
            // otherwise the stream never opened and open-fail is sent, and the flag is cleared
            // either way.
            if (reconnectFailed) {
                if (streamListener != null) {
                    streamListener.onStreamReconnectFail();
                }
            } else {
                if (streamListener != null) {
                    streamListener.onStreamOpenFail();
                }
            }
            reconnectFailed = false;
            return false;
        }
        // onStreamReconnecting fires once per reconnect run, not on every attempt.
        if (!reconnecting) {
            if (streamListener != null) {
                streamListener.onStreamReconnecting();
            }
        }
        reconnecting = true;
        try {
            client.startStreaming();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count goes back to 0 on the next successful open in ConnectionListener.
        reconnectCount++;
        return true;
    }
}
