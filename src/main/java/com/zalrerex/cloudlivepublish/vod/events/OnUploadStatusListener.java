/*
 * Receives per-resource upload events: progress with a total size, and the outcomes abort, cancel,
 * failure or finish, each given the affected VODResInfo.
 */
package com.zalrerex.cloudlivepublish.vod.events;

import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;

public interface OnUploadStatusListener {
    void onProgress(VODResInfo vodResInfo, long total);

    void onAborted(VODResInfo vodResInfo);

    void onCancel(VODResInfo vodResInfo);

    void onFailed(VODResInfo vodResInfo);

    void onFinish(VODResInfo vodResInfo);
}
