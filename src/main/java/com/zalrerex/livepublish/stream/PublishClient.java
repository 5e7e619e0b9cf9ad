/*
 * Specialises RESClient for publishing. prepare builds the video and audio clients from a config,
 * applies any filters set earlier, and creates the RTMP sender plus the FlvCollector that feeds
 * it. startStreaming starts the sender before the encoders and can also record to a file, and
 * stopStreaming stops them in reverse. prepare, startStreaming, stopStreaming and sendFlexMessage
 * run under syncLock.
 */
package com.zalrerex.livepublish.stream;

import android.hardware.Camera;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrerex.livepublish.config.PublishConfig;
import com.zalrerex.livestreaming.client.RESAudioClient;
import com.zalrerex.livestreaming.client.RESClient;
import com.zalrerex.livestreaming.core.MediaMuxerCore;
import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import com.zalrerex.livestreaming.filter.softvideofilter.BaseSoftVideoFilter;
import com.zalrerex.livestreaming.model.RESConfig;
import com.zalrerex.livestreaming.rtmp.RESRtmpSender;
import com.zalrerex.livestreaming.tools.LogTools;

import java.io.File;

/**
 * 推流接口实现
 */
public final class PublishClient extends RESClient {

    /**
     * Remembered so a filter set before prepare() is still applied once the video client exists.
     */
    private BaseHardVideoFilter hardVideoFilter = null;
    private BaseSoftVideoFilter softVideoFilter = null;
    /**
     * A null or empty path skips recording.
     */
    private String recordPath = null;

    public final float getZoomLevel() {
        // Assumes prepare() has created the video client.
        return ((PublishVideoClient) this.videoClient).getZoomLevel();
    }

    public final void setRtmpAddress(String rtmpAddr) {
        this.coreParameters.rtmpAddr = rtmpAddr;
    }

    public final void sendFlexMessage(String eventName, String data) {
        synchronized (this.syncLock) {
            if (this.rtmpSender != null) {
                // The timestamp is uptime in ms narrowed to int.
                this.rtmpSender.sendFlexFun(eventName, data, (int) SystemClock.uptimeMillis());
            }
            return;
        }
    }

    public final Camera getCamera() {
        if (this.videoClient == null) {
            return null;
        }

        return ((PublishVideoClient) this.videoClient).getCamera();
    }

    public final void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    @Override
    public final boolean prepare(RESConfig resConfig) {
        boolean isPrepareOk;
        synchronized (this.syncLock) {
            // Applied before the video and audio clients are built, since both take
            // coreParameters.
            this.applyConfig(resConfig);
            this.coreParameters.filterMode = resConfig.getFilterMode();
            this.coreParameters.rtmpAddr = resConfig.getRtmpAddr();
            this.coreParameters.printDetailMsg = resConfig.isPrintDetailMsg();
            // The sender queue length is always 100, whatever the config says.
            this.coreParameters.senderQueueLength = 100;
            this.videoClient = new PublishVideoClient(this.coreParameters);
            this.audioClient = new RESAudioClient(this.coreParameters);
            // A failed video or audio prepare returns false without creating the sender or
            // collector, and this method leaves done unset.
            if (!this.videoClient.prepare(resConfig)) {
                LogTools.d("!!!!!videoClient.prepare()failed");
                LogTools.d(this.coreParameters.toString());
                isPrepareOk = false;
            } else if (!this.audioClient.prepare(resConfig)) {
                LogTools.d("!!!!!audioClient.prepare()failed");
                LogTools.d(this.coreParameters.toString());
                isPrepareOk = false;
            } else {
                if (this.hardVideoFilter != null) {
                    this.videoClient.setHardVideoFilter(hardVideoFilter);
                }

                if (this.softVideoFilter != null) {
                    this.videoClient.setSoftVideoFilter(softVideoFilter);
                }

                // The sender is prepared before the collector that feeds it is created.
                this.rtmpSender = new RESRtmpSender();
                this.rtmpSender.prepare(this.coreParameters);
                this.flvCollector = new FlvCollector(this);
                this.coreParameters.done = true;
                LogTools.d("===INFO===coreParametersReady:");
                LogTools.d(this.coreParameters.toString());
                isPrepareOk = true;
            }
        }

        return isPrepareOk;
    }

    /**
     * Stored for a later prepare and applied at once if the video client already exists; null
     * passes straight through.
     */
    @Override
    public final void setHardVideoFilter(BaseHardVideoFilter baseHardVideoFilter) {
        this.hardVideoFilter = baseHardVideoFilter;
        if (this.videoClient != null) {
            this.videoClient.setHardVideoFilter(baseHardVideoFilter);
        }

    }

    /**
     * Same store-then-apply rule as the hard filter.
     */
    @Override
    public final void setSoftVideoFilter(BaseSoftVideoFilter baseSoftVideoFilter) {
        this.softVideoFilter = baseSoftVideoFilter;
        if (this.videoClient != null) {
            this.videoClient.setSoftVideoFilter(baseSoftVideoFilter);
        }

    }

    @Override
    public final void startStreaming() {
        synchronized (this.syncLock) {
            // Recording needs both a record path and PublishConfig.isMediaMuxer.
            if (!TextUtils.isEmpty(recordPath) && PublishConfig.isMediaMuxer)  {
                File file = new File(recordPath);
                //确保创建了视频录制目录才开始录制
                File container = file.getParentFile();
                // Creates missing parent folders so the muxer can open its file.
                if (!container.exists()) {
                    container.mkdirs();
                }
                MediaMuxerCore.startMuxer(recordPath);
            }

            // Requires a successful prepare(); the sender starts before the clients, so the first
            // packets find a running sender.
            this.rtmpSender.start(this.coreParameters.rtmpAddr);
            this.videoClient.startStreaming(this.flvCollector);
            this.audioClient.start(this.flvCollector);
            LogTools.d("RESClient,startStreaming()");
        }
    }

    @Override
    public final void stopStreaming() {
        synchronized (this.syncLock) {
            // Stops the producers before the sender, and stops the muxer even when no recording
            // was started.
            this.videoClient.stopStreaming();
            this.audioClient.stop();
            this.rtmpSender.stop(true);
            MediaMuxerCore.stopMuxer();
            LogTools.d("RESClient,stopStreaming()");
        }
    }
}
