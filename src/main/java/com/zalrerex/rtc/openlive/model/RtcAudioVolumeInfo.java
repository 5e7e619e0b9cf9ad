/*
 * Public fields that pair a user id with that user's volume level.
 */
package com.zalrerex.rtc.openlive.model;

/**
 * One speaker's volume in a volume report.
 */
public class RtcAudioVolumeInfo {
    public int uid;
    public int volume;
}
