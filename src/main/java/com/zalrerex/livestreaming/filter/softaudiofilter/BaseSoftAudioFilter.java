/*
 * Base for PCM audio filters: onInit sets the buffer size, then onFrame is given each buffer.
 */
package com.zalrerex.livestreaming.filter.softaudiofilter;

/**
 * A filter over each captured PCM buffer before encoding.
 */
public abstract class BaseSoftAudioFilter {
    /** Bytes in each buffer handed to onFrame. */
    protected int bufferSize;

    /**
     * Called before any frames are handed over; RESAudioClient calls it with 8192 when the filter
     * is set.
     */
    public void onInit(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * Filters one buffer; returns true when the result is in targetBuff, false when orignBuff was
     * changed in place.
     */
    public abstract boolean onFrame(byte[] orignBuff, byte[] targetBuff, long presentationTimeUs, int sequenceNum);
}
