/*
 * Callback for a focus attempt: the touch point at the start and success or failure at the end.
 */
package com.valratra.im.uikit.internal.camera.core;

/**
 * 对焦
 */
public interface OnFocusListener {

    void onStartFocus(float x, float y, float rawX, float rawY);

    void onEndFocus(boolean success);
}
