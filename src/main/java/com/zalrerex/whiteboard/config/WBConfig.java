package com.zalrerex.whiteboard.config;

/**
 * Shared whiteboard settings.
 */
public class WBConfig {
    /** Next number the default drawable id generator hands out. */
    public static int DRAW_ID = 1;
    /** Page ids above this belong to blank whiteboard pages, ids up to it to document pages. */
    public static final int WHITEBOARD_PID = 10000;
    /** Width of a page in command units; command coordinates are view pixels / cmdDrawRatio. */
    public static final float CMD_PAGE_WIDTH = 1000f;
    /** View pixels per command unit, set by the whiteboard view from its width. */
    public static float cmdDrawRatio = 1f;
    /** Whether a live session is running. */
    public static boolean isLiving;
}
