/*
 * Publisher settings built on the shared stream config, adding a rendering mode; obtain gives a
 * fresh instance on each call.
 */
package com.zalrerex.livepublish.config;

import com.zalrerex.livestreaming.model.RESConfig;

/**
 * A publisher's stream settings, with the rendering mode it draws the preview in.
 */
public class PublishConfig extends RESConfig {
    /** Whether streams are also recorded to a local MP4 file (which turns reconnecting off). */
    public static boolean isMediaMuxer = false;

    /**
     * Kept exactly as given, with no range check.
     */
    private int renderingMode;

    public static PublishConfig obtain() {
        return new PublishConfig();
    }

    public void setRenderingMode(int renderingMode) {
        this.renderingMode = renderingMode;
    }
}
