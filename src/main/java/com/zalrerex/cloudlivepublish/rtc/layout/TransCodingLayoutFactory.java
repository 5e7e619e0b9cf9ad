/*
 * Maps MULTI to the grid strategy and DOUBLE to the side-by-side one, passing rtcType, width and
 * height through; any other value returns null.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

public class TransCodingLayoutFactory {
    public static final int MULTI = 1;
    public static final int DOUBLE = 2;

    public static TranscodingLayoutStrategy create(int streamMode, String rtcType, int width, int height){
        switch (streamMode){
            case MULTI:
                return new DefaultTranscodingLayoutStrategy(rtcType, width, height);
            case DOUBLE:
                return new DoubleTranscodingLayoutStrategy(rtcType, width, height);
            default:
                return null;
        }
    }
}
