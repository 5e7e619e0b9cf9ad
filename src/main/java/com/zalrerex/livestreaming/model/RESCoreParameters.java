/*
 * Carries a prepared stream's settings as public fields that callers fill and read directly;
 * toString prints all of them except printDetailMsg, for logging.
 */
package com.zalrerex.livestreaming.model;

/**
 * The settings a prepared stream runs with.
 */
public class RESCoreParameters {
    public int filterMode;
    public String rtmpAddr;
    public boolean printDetailMsg;
    public int senderQueueLength;
    public boolean done;
    /**
     * Width and height are separate ints rather than a Size, and toString joins them as WxH.
     */
    public int videoWidth;
    public int videoHeight;
    public int videoFPS;
    public int kBitRate;
    public int cameraIndex;

    @Override
    public String toString() {
        return "filterMode=" + filterMode + ", rtmpAddr=" + rtmpAddr + ", senderQueueLength=" + senderQueueLength
                + ", video=" + videoWidth + "x" + videoHeight + "@" + videoFPS + "fps " + kBitRate + "kbps"
                + ", cameraIndex=" + cameraIndex + ", done=" + done;
    }
}
