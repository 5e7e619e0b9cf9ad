package com.zalrerex.livepublish.filter;

import com.zalrerex.livestreaming.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * The second skin smoothing pass effect of hard filter mode (drawn by the GPU renderer, a stand-in here).
 */
public class SkinBlurExtraFilter extends BaseHardVideoFilter {
}
