/*
 * Wraps the view to show while video is closed, so that view can travel through the hard filter
 * slot and be fetched back later.
 */
package com.zalrerex.livepublish.filter;

import com.zalrerex.livepublish.view.CloseVideoDefaultView;
import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * Sends the given view in place of the camera picture while the video is closed.
 */
public class CloseVideoFilter extends BaseHardVideoFilter {
    /**
     * Fixed at construction and never replaced.
     */
    private final CloseVideoDefaultView closeVideoView;

    public CloseVideoFilter(CloseVideoDefaultView closeVideoView) {
        this.closeVideoView = closeVideoView;
    }

    public CloseVideoDefaultView getCloseVideoView() {
        return closeVideoView;
    }
}
