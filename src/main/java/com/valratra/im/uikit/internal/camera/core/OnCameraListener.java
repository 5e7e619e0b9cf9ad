/*
 * Capture results: a photo uri, a video uri with its duration, or a cancel.
 */
package com.valratra.im.uikit.internal.camera.core;

import android.net.Uri;

/**
 * 拍摄结果
 */
public interface OnCameraListener {

    void onTakePhoto(Uri uri);

    void onTakeVideo(Uri uri, int duration);

    void onCancel();
}
