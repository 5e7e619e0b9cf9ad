/*
 * Base of a push stream client. It owns the video client, the audio client, the sender and the FLV
 * collector, plus the core parameters they read. Subclasses build the parts in prepare after
 * applyConfig has copied the settings. Most public methods forward to one part; those that touch a
 * part destroy can clear take syncLock and answer false or 0 when the part is missing. destroy
 * ends the lifecycle.
 */
package com.zalrerex.livestreaming.client;

import android.graphics.SurfaceTexture;

import com.zalrerex.livestreaming.core.listener.RESConnectionListener;
import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import com.zalrerex.livestreaming.filter.softaudiofilter.BaseSoftAudioFilter;
import com.zalrerex.livestreaming.filter.softvideofilter.BaseSoftVideoFilter;
import com.zalrerex.livestreaming.model.RESConfig;
import com.zalrerex.livestreaming.model.RESCoreParameters;
import com.zalrerex.livestreaming.model.Size;
import com.zalrerex.livestreaming.model.VideoConfig;
import com.zalrerex.livestreaming.rtmp.RESFlvDataCollecter;
import com.zalrerex.livestreaming.rtmp.RESRtmpSender;

/**
 * A push stream: its video and audio clients, the sender they feed and the settings they share.
 * Subclasses create the parts in prepare and run them in startStreaming and stopStreaming; the
 * rest is handed on to the part it concerns.
 */
public abstract class RESClient {
    /**
     * Held while a part is used or cleared, so destroy cannot null a part in the middle of a
     * guarded call.
     */
    protected final Object syncLock = new Object();
    /**
     * The settings every part works from; destroy keeps this object and resets only done.
     */
    protected RESCoreParameters coreParameters = new RESCoreParameters();
    protected RESVideoClient videoClient;
    protected RESAudioClient audioClient;
    /**
     * Public and null until a subclass creates it, so outside callers must check it.
     */
    public RESRtmpSender rtmpSender;
    protected RESFlvDataCollecter flvCollector;

    public abstract boolean prepare(RESConfig resConfig);

    public abstract void setHardVideoFilter(BaseHardVideoFilter filter);

    public abstract void setSoftVideoFilter(BaseSoftVideoFilter filter);

    public abstract void startStreaming();

    public abstract void stopStreaming();

    /** Copies the video settings and the camera to use into the core parameters. */
    protected void applyConfig(RESConfig resConfig) {
        // A target size of 720x1280 at 24 fps sets videoWidth to 720, videoHeight to 1280 and
        // videoFPS to 24; the bit rate and camera index are copied unchanged.
        Size size = resConfig.getTargetVideoSize();
        coreParameters.videoWidth = size.getWidth();
        coreParameters.videoHeight = size.getHeight();
        coreParameters.videoFPS = resConfig.getVideoFPS();
        coreParameters.kBitRate = resConfig.getKBitRate();
        coreParameters.cameraIndex = resConfig.getDefaultCamera();
    }

    public void setConnectionListener(RESConnectionListener listener) {
        synchronized (syncLock) {
            // With no sender yet, the listener is dropped without notice, so set it after prepare.
            if (rtmpSender != null) rtmpSender.setConnectionListener(listener);
        }
    }

    public Size getVideoSize() {
        // Built from the parameters on each call, so it reflects any resetVideoConfig.
        return new Size(coreParameters.videoWidth, coreParameters.videoHeight);
    }

    public float getSendFrameRate() {
        synchronized (syncLock) {
            // Gives 0 when there is no sender, before prepare or after destroy.
            return rtmpSender == null ? 0 : rtmpSender.getSendFrameRate();
        }
    }

    public void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        // Needs the video client made in prepare; without it this throws NullPointerException, as
        // do the other forwards below that have no null check.
        videoClient.startPreview(surfaceTexture, width, height);
    }

    public void updatePreview(int width, int height) {
        videoClient.updatePreview(width, height);
    }

    public void stopPreview(boolean releaseTexture) {
        videoClient.stopPreview(releaseTexture);
    }

    public boolean swapCamera() {
        synchronized (syncLock) {
            // Gives false when there is no video client; a swap flips cameraIndex in the video
            // client's parameters.
            return videoClient != null && videoClient.swapCamera();
        }
    }

    public boolean openCamera() {
        synchronized (syncLock) {
            return videoClient != null && videoClient.openCamera();
        }
    }

    public boolean releaseCamera() {
        synchronized (syncLock) {
            return videoClient != null && videoClient.releaseCamera();
        }
    }

    public int getCurrentCameraIndex() {
        // Read without the lock; it shows a camera swap only when the video client shares these
        // same parameters.
        return coreParameters.cameraIndex;
    }

    public void setZoomByPercent(float percent) {
        // Does nothing without a video client; the client clamps the value.
        if (videoClient != null) videoClient.setZoomByPercent(percent);
    }

    public boolean resetVideoConfig(VideoConfig config) {
        synchronized (syncLock) {
            return videoClient != null && videoClient.resetVideoConfig(config);
        }
    }

    public BaseHardVideoFilter acquireHardVideoFilter() {
        // Each acquire must be matched by releaseHardVideoFilter on the same thread, since the
        // client keeps its lock until then; the soft filter pairs below work the same way.
        return videoClient.acquireHardVideoFilter();
    }

    public void releaseHardVideoFilter() {
        videoClient.releaseHardVideoFilter();
    }

    public BaseSoftVideoFilter acquireSoftVideoFilter() {
        return videoClient.acquireSoftVideoFilter();
    }

    public void releaseSoftVideoFilter() {
        videoClient.releaseSoftVideoFilter();
    }

    public void setSoftAudioFilter(BaseSoftAudioFilter filter) {
        audioClient.setSoftAudioFilter(filter);
    }

    public BaseSoftAudioFilter acquireSoftAudioFilter() {
        return audioClient.acquireSoftAudioFilter();
    }

    public void releaseSoftAudioFilter() {
        audioClient.releaseSoftAudioFilter();
    }

    public void destroy() {
        synchronized (syncLock) {
            // Parts are destroyed before their references are cleared, all under the lock, so no
            // guarded call sees a destroyed part.
            if (videoClient != null) videoClient.destroy();
            if (audioClient != null) audioClient.destroy();
            videoClient = null;
            audioClient = null;
            rtmpSender = null;
            flvCollector = null;
            // The parameters object is kept for the next prepare; only done is reset.
            coreParameters.done = false;
        }
    }
}
