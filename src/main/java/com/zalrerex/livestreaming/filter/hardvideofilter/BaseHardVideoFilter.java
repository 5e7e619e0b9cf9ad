package com.zalrerex.livestreaming.filter.hardvideofilter;

/**
 * Plain stand-in for a filter the GPU renderer applies to camera frames in hard filter mode. The
 * renderer isn't here, so a filter only says which effect was chosen.
 */
public class BaseHardVideoFilter {
}
