/*
 * Two int codes: 0 for this user's own video and 1 for another user's.
 */
package com.zalrerex.rtc.openlive.config;

/**
 * Whose video a view shows.
 */
public class RtcVideoType {
    public static final int VIDEO_LOCAL = 0;
    public static final int VIDEO_REMOTE = 1;
}
