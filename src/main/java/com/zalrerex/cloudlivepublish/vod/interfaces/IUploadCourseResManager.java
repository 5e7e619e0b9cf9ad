/*
 * Manages course upload entries: it starts or pauses an upload, looks an entry up by int id, lists
 * all entries, or removes one from the task set.
 */
package com.zalrerex.cloudlivepublish.vod.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;

import java.util.List;

public interface IUploadCourseResManager {

    /**
     * 上传
     */
    void upload(CourseUploadInfo courseUploadInfo);

    /**
     * 根据条目id获取
     */
    CourseUploadInfo getCourseUploadInfoById(int id);

    /**
     * 获取所有条目
     */
    List<CourseUploadInfo> findCourseUploadInfoList();

    /**
     * 暂停
     */
    void pause(CourseUploadInfo courseUploadInfo);

    /**
     * 从任务中移除
     */
    void remove(CourseUploadInfo courseUploadInfo);
}
