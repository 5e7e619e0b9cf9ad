/*
 * Defines how an upload is driven: cancel and check cancellation, attach a status listener, reset
 * with start, and run upload against a resource and its server config.
 */
package com.zalrerex.cloudlivepublish.vod.action;

import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.cloudlivepublish.vod.events.OnUploadStatusListener;

public interface IUploadAction {
    void cancel();
    boolean isCanceled();
    void setOnUploadStatusListener(OnUploadStatusListener statusListener);
    void start();
    void upload(VODResInfo resInfo, UploadServerBean serverBean) throws Exception;
}
