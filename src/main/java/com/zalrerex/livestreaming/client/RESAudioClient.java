/*
 * Audio side of a push stream, with a lifecycle of prepare, start, stop and destroy. Its working
 * part holds the audio filter behind a lock, so the filter can be swapped while another thread
 * uses it.
 */
package com.zalrerex.livestreaming.client;

import com.zalrerex.livestreaming.filter.softaudiofilter.BaseSoftAudioFilter;
import com.zalrerex.livestreaming.model.RESConfig;
import com.zalrerex.livestreaming.model.RESCoreParameters;
import com.zalrerex.livestreaming.rtmp.RESFlvDataCollecter;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Plain stand-in for the microphone capture and the AAC encoder, a device that isn't here. It keeps
 * the audio filter (set up for 2048-sample 16-bit stereo buffers), but no sound is captured or
 * encoded.
 */
public class RESAudioClient {
    /** Bytes of one capture buffer: 2048 samples, 2 channels, 2 bytes each. */
    static final int BUFFER_SIZE = 2048 * 2 * 2;

    /**
     * Guards softAudioFilter between a set and an acquire–release pair.
     */
    private final ReentrantLock filterLock = new ReentrantLock();
    private BaseSoftAudioFilter softAudioFilter;

    public RESAudioClient(RESCoreParameters coreParameters) {
    }

    public boolean prepare(RESConfig config) {
        // Always succeeds; the config is not read.
        return true;
    }

    public void start(RESFlvDataCollecter collecter) {
    }

    public void stop() {
    }

    public void setSoftAudioFilter(BaseSoftAudioFilter filter) {
        filterLock.lock();
        if (filter != null) {
            // The filter learns the buffer size, 8192 bytes, before it can be handed out; null
            // just clears the filter.
            filter.onInit(BUFFER_SIZE);
        }
        softAudioFilter = filter;
        filterLock.unlock();
    }

    /** Holds the audio filter for the caller until releaseSoftAudioFilter. */
    public BaseSoftAudioFilter acquireSoftAudioFilter() {
        filterLock.lock();
        // The lock stays held even when null is returned, so releaseSoftAudioFilter must always
        // follow on the same thread, or setSoftAudioFilter blocks.
        return softAudioFilter;
    }

    public void releaseSoftAudioFilter() {
        // Unlocking from a thread that does not hold the lock throws IllegalMonitorStateException.
        filterLock.unlock();
    }

    public void destroy() {
    }
}
