/*
 * Reports byte progress, success, or a failure message for one upload.
 */
package com.zalrerex.cloudlivepublish.vod.events;

public interface OnUploadListener {
    void onUploadProgress(long current, long total);
    void onUploadSuccess();
    void onUploadFail(String msg);
}
