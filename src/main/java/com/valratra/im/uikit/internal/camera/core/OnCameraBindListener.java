/*
 * Callback that receives the camera type once binding completes.
 */
package com.valratra.im.uikit.internal.camera.core;

/**
 * 相机绑定完成
 */
public interface OnCameraBindListener {

    void onCameraBind(int cameraType);
}
