/*
 * Wraps the caller's callback for closing RTC. On success it first empties the controller's
 * up-user cache and then passes the uid on. A failure goes straight to the caller.
 */
package com.zalrerex.cloudlivepublish.rtc;

import com.zalrerex.cloudlivepublish.rtc.interfaces.Callback;

/**
 * 关闭rtc的回调
 */
final class CloseRtcCallback implements Callback<String> {
    private RtcManager manager;
    private Callback callback;

    CloseRtcCallback(RtcManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void success(String uid) {
        // The controller is null before createController and after release, so the cache step is
        // skipped then, but the caller is still told.
        if (manager.controller != null) {
            manager.controller.clearRtcUpUser();
        }
        if (callback != null) {
            callback.success(uid);
        }
    }

    @Override
    public void failed(String error) {
        if (callback != null) {
            callback.failed(error);
        }
    }
}
