/*
 * Receives each analyzed frame and the milliseconds elapsed since analysis started.
 */
package com.valratra.im.uikit.internal.camera.core;

import androidx.camera.core.ImageProxy;

public interface OnImgAnalysisListener {

    void onImageAnalysis(ImageProxy imageProxy, long duration);
}
