/*
 * Holds the state shared by upload implementations: a cancel flag, the status listener, and the
 * resource and server config that subclasses fill in when upload runs. Subclasses supply only the
 * transfer itself.
 */
package com.zalrerex.cloudlivepublish.vod.action;

import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.cloudlivepublish.vod.events.OnUploadStatusListener;

/**
 * 上传 基础类
 *
 */
public abstract class AbstractUploadAction implements IUploadAction {
    /**
     * Volatile so that a cancel issued from another thread is seen by the uploading thread when it
     * checks progress.
     */
    protected volatile boolean canceled = false;
    protected OnUploadStatusListener statusListener;
    protected VODResInfo resInfo;
    protected UploadServerBean serverBean;

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        // Interruption of the calling thread also counts as cancellation, so the answer depends on
        // which thread asks.
        return canceled || Thread.currentThread().isInterrupted();
    }

    @Override
    public void setOnUploadStatusListener(OnUploadStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void start() {
        // Clears any earlier cancel so the same action can be reused for a new run.
        canceled = false;
    }

    @Override
    public abstract void upload(VODResInfo resInfo, UploadServerBean serverBean) throws Exception;
}
