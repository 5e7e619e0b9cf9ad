package com.zalrerex.livepublish.hardfilter;

import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * The skin smoothing effect of hard filter mode (drawn by the GPU renderer, a stand-in here).
 */
public class BeautyHardVideoFilter extends BaseHardVideoFilter {
}
