/*
 * Reports the result of whiteboard recovery: success with a flag for iOS, or an error type and
 * message.
 */
package com.zalrerex.cloudlivepublish.interfaces;

/**
 * 白板恢复监听器
 */

public interface OnWhiteboardRecoverListener {

    void onRecoverSuccess(boolean isIos);

    void onFail(int errType, String msg);
}
