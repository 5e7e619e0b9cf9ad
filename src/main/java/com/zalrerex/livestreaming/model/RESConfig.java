/*
 * Holds a stream's setup as mutable fields with defaults, so a config left alone pushes 640x480 at
 * 15 fps and 500 kbps in filter mode 1; nothing here checks values or ranges.
 */
package com.zalrerex.livestreaming.model;

/**
 * What a stream is set up with: filter mode (1 hard, else soft), push address, video size, frame
 * rate, bit rate (kbps), camera and its direction flags, and orientation.
 */
public class RESConfig {
    private int filterMode = 1;
    private String rtmpAddr;
    private boolean printDetailMsg;
    /**
     * Size has final fields, so one instance shared between configs can't be changed through any
     * of them.
     */
    private Size targetVideoSize = new Size(640, 480);
    private int videoFPS = 15;
    private int kBitRate = 500;
    /**
     * 0 until set, as are orientation and both direction modes.
     */
    private int defaultCamera;
    private int orientation;
    private int frontCameraDirectionMode;
    private int backCameraDirectionMode;

    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public String getRtmpAddr() {
        return rtmpAddr;
    }

    public void setRtmpAddr(String rtmpAddr) {
        this.rtmpAddr = rtmpAddr;
    }

    public boolean isPrintDetailMsg() {
        return printDetailMsg;
    }

    public Size getTargetVideoSize() {
        return targetVideoSize;
    }

    /**
     * Null is stored as given, and getTargetVideoSize then returns null instead of the 640x480
     * default.
     */
    public void setTargetVideoSize(Size targetVideoSize) {
        this.targetVideoSize = targetVideoSize;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    /**
     * Frames per second; zero or negative values are stored unchecked.
     */
    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public int getKBitRate() {
        return kBitRate;
    }

    /**
     * Takes kilobits per second: 800 means 800 kbps.
     */
    public void setKBitRate(int kBitRate) {
        this.kBitRate = kBitRate;
    }

    public int getDefaultCamera() {
        return defaultCamera;
    }

    public void setDefaultCamera(int defaultCamera) {
        this.defaultCamera = defaultCamera;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setFrontCameraDirectionMode(int frontCameraDirectionMode) {
        this.frontCameraDirectionMode = frontCameraDirectionMode;
    }

    public void setBackCameraDirectionMode(int backCameraDirectionMode) {
        this.backCameraDirectionMode = backCameraDirectionMode;
    }
}
