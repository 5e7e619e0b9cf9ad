/*
 * Video side of a push stream. It takes part in the prepare, stream, preview and destroy steps
 * without doing work in them. It keeps the state others read: the chosen camera and the video
 * size, frame rate and bit rate in the shared core parameters, a zoom value, and a hard filter and
 * a soft filter, each behind its own lock.
 */
package com.zalrerex.livestreaming.client;

import android.graphics.SurfaceTexture;

import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import com.zalrerex.livestreaming.filter.softvideofilter.BaseSoftVideoFilter;
import com.zalrerex.livestreaming.model.RESConfig;
import com.zalrerex.livestreaming.model.RESCoreParameters;
import com.zalrerex.livestreaming.model.Size;
import com.zalrerex.livestreaming.model.VideoConfig;
import com.zalrerex.livestreaming.rtmp.RESFlvDataCollecter;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Plain stand-in for the camera capture and the video encoder, a device and a renderer that aren't
 * here. It keeps the settings, the chosen camera and the filters, and takes part in each
 * start and stop, but no frame is ever captured, previewed or encoded.
 */
public class RESVideoClient {
    /**
     * Shared, not copied, so changes here are seen by whoever passed the object in.
     */
    protected final RESCoreParameters coreParameters;
    /**
     * Separate locks, so holding one filter never blocks the other.
     */
    private final ReentrantLock hardFilterLock = new ReentrantLock();
    private final ReentrantLock softFilterLock = new ReentrantLock();
    private BaseHardVideoFilter hardVideoFilter;
    private BaseSoftVideoFilter softVideoFilter;
    /**
     * setZoomByPercent keeps it between 0 and 1, except that NaN passes through, since Math.min
     * and Math.max return NaN.
     */
    protected float zoomPercent;

    public RESVideoClient(RESCoreParameters coreParameters) {
        this.coreParameters = coreParameters;
    }

    public boolean prepare(RESConfig config) {
        // Always succeeds; the config is not read.
        return true;
    }

    public void startStreaming(RESFlvDataCollecter collecter) {
    }

    public void stopStreaming() {
    }

    public void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
    }

    public void updatePreview(int width, int height) {
    }

    public void stopPreview(boolean releaseTexture) {
    }

    /** Switches between the back (0) and front (1) camera. */
    public boolean swapCamera() {
        // 0 becomes 1 and 1 becomes 0; any other index becomes 0.
        coreParameters.cameraIndex = coreParameters.cameraIndex == 0 ? 1 : 0;
        return true;
    }

    public boolean openCamera() {
        return true;
    }

    public boolean releaseCamera() {
        return true;
    }

    /** Zoom from 0 (none) to 1 (the camera's most). */
    public void setZoomByPercent(float percent) {
        // 1.5 becomes 1 and -0.2 becomes 0.
        zoomPercent = Math.max(0, Math.min(1, percent));
    }

    /** Takes new size, frame rate and bit rate; a missing size or a zero value keeps the old one. */
    public boolean resetVideoConfig(VideoConfig config) {
        if (config == null) return false;
        Size size = config.getSize();
        // Width and height change together, so a size of 0x720 keeps the whole old size.
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            coreParameters.videoWidth = size.getWidth();
            coreParameters.videoHeight = size.getHeight();
        }
        // Frame rate and bit rate are checked on their own, so a config with only fps 30 changes
        // only the frame rate.
        if (config.getFps() > 0) coreParameters.videoFPS = config.getFps();
        if (config.getBitrate() > 0) coreParameters.kBitRate = config.getBitrate();
        // Returns true for any non-null config, even one that changed nothing.
        return true;
    }

    public void setHardVideoFilter(BaseHardVideoFilter filter) {
        // Waits for any thread that holds the filter, so the swap never happens while it is in
        // use.
        hardFilterLock.lock();
        hardVideoFilter = filter;
        hardFilterLock.unlock();
    }

    /** Holds the hard filter for the caller until releaseHardVideoFilter. */
    public BaseHardVideoFilter acquireHardVideoFilter() {
        hardFilterLock.lock();
        // The lock stays held, null or not, until releaseHardVideoFilter on the same thread;
        // ReentrantLock lets that thread acquire again, and each acquire needs its own release.
        return hardVideoFilter;
    }

    public void releaseHardVideoFilter() {
        hardFilterLock.unlock();
    }

    public void setSoftVideoFilter(BaseSoftVideoFilter filter) {
        softFilterLock.lock();
        softVideoFilter = filter;
        softFilterLock.unlock();
    }

    /** Holds the soft filter for the caller until releaseSoftVideoFilter. */
    public BaseSoftVideoFilter acquireSoftVideoFilter() {
        softFilterLock.lock();
        return softVideoFilter;
    }

    public void releaseSoftVideoFilter() {
        softFilterLock.unlock();
    }

    public void destroy() {
    }
}
