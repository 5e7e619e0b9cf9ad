/*
 * Operations a camera exposes: photo and video capture, focus, lens and aspect switching, zoom,
 * cancel and parameters.
 */
package com.valratra.im.uikit.internal.camera.core;

/**
 * 相机操作
 */
public interface ICamera {

    void takePhoto();

    void takeVideo();

    void stopVideo();

    void focus(float x, float y, float rawX, float rawY);

    void switchFace();

    void switchAspect(int ratio);

    void scale(float factory);

    void resetCameraType(int type);

    void cancel();

    CameraParam getCameraParam();
}
