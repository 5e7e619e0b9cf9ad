/*
 * Bundles a new size, frame rate and bit rate as mutable fields; until the setters run, size is
 * null and both rates are zero.
 */
package com.zalrerex.livestreaming.model;

/**
 * New video settings for a running stream: size, frame rate and bit rate (kbps).
 */
public class VideoConfig {
    private Size size;
    private int fps;
    private int bitrate;

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
