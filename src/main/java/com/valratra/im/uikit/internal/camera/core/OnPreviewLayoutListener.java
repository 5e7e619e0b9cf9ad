/*
 * Callback that reports the preview area's new size and offset.
 */
package com.valratra.im.uikit.internal.camera.core;

/**
 * 预览区域变化
 */
public interface OnPreviewLayoutListener {

    void onLayoutSizeChange(int width, int height, int left, int top);
}
