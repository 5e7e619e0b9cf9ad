/*
 * Controls uploads by record object or by course id string, offering start, pause and re-upload
 * per course plus upload-all and pause-all.
 */
package com.zalrerex.cloudlivepublish.vod.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;

public interface IUploader {
    void upload(CourseUploadInfo courseUploadInfo);
    void upload(String courseId);

    void pause(CourseUploadInfo courseUploadInfo);
    void pause(String courseId);

    void reUpload(CourseUploadInfo courseUploadInfo);
    void reUpload(String courseId);

    void uploadAll();

    void pauseAll();
}
