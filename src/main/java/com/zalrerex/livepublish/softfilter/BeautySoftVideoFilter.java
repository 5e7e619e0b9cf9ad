package com.zalrerex.livepublish.softfilter;

import com.zalrerex.livestreaming.filter.softvideofilter.BaseSoftVideoFilter;

/**
 * The skin smoothing effect of soft filter mode.
 */
public class BeautySoftVideoFilter extends BaseSoftVideoFilter {
}
