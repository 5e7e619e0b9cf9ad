/*
 * Callback that says whether the front camera is active after a switch.
 */
package com.valratra.im.uikit.internal.camera.core;

/**
 * 前后摄像头切换
 */
public interface OnCameraFaceListener {

    void onSwitchCamera(boolean isFront);
}
