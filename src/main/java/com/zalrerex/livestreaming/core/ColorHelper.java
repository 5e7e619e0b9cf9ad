/*
 * Declares native pixel-format routines whose bodies run in a JNI library that must be loaded
 * before the first call; each writes into a caller-allocated destination array instead of
 * returning one.
 */
package com.zalrerex.livestreaming.core;

/**
 * 用于视频流颜色转换
 */
public class ColorHelper {

    public static native void FIXGLPIXEL(int[] srcArray, int[] dstArray, int width, int height);

    public static native void NV21TOARGB(byte[] srcArray, int[] dstArray, int width, int height);

    public static native void NV21Transform(byte[] srcArray, byte[] dstArray, int width, int height, int degree);

    public static native void YUV420SPTOYUV420P(byte[] srcArray, byte[] dstArray, int width);

    public static native void NV21TOYUV420SP(byte[] srcArray, byte[] dstArray, int width);

    public static native void NV21TOYUV420P(byte[] srcArray, byte[] dstArray, int width);
}
