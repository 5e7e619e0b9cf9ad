/*
 * Plain public fields that stay zero until set; nothing here checks them.
 */
package com.zalrerex.rtc.openlive.model;

/**
 * Size, frame rate and bit rate (kbps) of the local video.
 */
public class RTCVideoProfile {
    public int width;
    public int height;
    public int fps;
    public int kbps;
}
