/*
 * Holds a fixed grey intensity for hard filter mode.
 */
package com.zalrerex.livepublish.hardfilter;

import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * The grey effect of hard filter mode at a intensity from 0 to 1 (drawn by the GPU renderer, a stand-in
 * here).
 */
public class GrayIntensityFilter extends BaseHardVideoFilter {
    /**
     * Set once at construction and stored without clamping.
     */
    private final float intensity;

    public GrayIntensityFilter(float intensity) {
        this.intensity = intensity;
    }
}
