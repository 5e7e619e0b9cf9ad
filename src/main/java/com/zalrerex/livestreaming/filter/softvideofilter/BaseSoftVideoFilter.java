package com.zalrerex.livestreaming.filter.softvideofilter;

/**
 * Plain stand-in for a filter applied to camera frames on the CPU in soft filter mode. No camera
 * frames arrive here, so a filter only says which effect was chosen.
 */
public class BaseSoftVideoFilter {
}
