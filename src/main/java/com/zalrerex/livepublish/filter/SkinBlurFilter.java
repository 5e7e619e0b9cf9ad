/*
 * Holds a fixed skin smoothing strength for hard filter mode.
 */
package com.zalrerex.livepublish.filter;

import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * The skin smoothing effect of hard filter mode at a strength from 0 to 1 (drawn by the GPU renderer, a stand-in
 * here).
 */
public class SkinBlurFilter extends BaseHardVideoFilter {
    /**
     * Set once and stored as given, with no clamping.
     */
    private final float strength;

    public SkinBlurFilter(float strength) {
        this.strength = strength;
    }
}
