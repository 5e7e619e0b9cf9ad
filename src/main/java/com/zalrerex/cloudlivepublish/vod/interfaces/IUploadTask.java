/*
 * A task that can be started and cancelled; its nested listener receives the course record when
 * the task finishes.
 */
package com.zalrerex.cloudlivepublish.vod.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;

public interface IUploadTask {

    void start();

    void cancel();

    /**
     * 监听器 - 任务执行完毕
     */
    interface OnUploadTaskFinishListener {
        void onUploadFinished(CourseUploadInfo vodResInfo);
    }
}
