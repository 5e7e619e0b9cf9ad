/*
 * Implements IUploadCourseResManager with bodies that do no work: both lookups return null and
 * upload, pause and remove return without effect, so callers of this class must treat a null list
 * or info as no data.
 */
package com.zalrerex.cloudlivepublish.vod;

import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.vod.interfaces.IUploadCourseResManager;

import java.util.List;

public class UploadCourseResManager implements IUploadCourseResManager {


    @Override
    public List<CourseUploadInfo> findCourseUploadInfoList() {
        return null;
    }

    @Override
    public CourseUploadInfo getCourseUploadInfoById(int courseId) {
        return null;
    }

    @Override
    public void upload(CourseUploadInfo courseUploadInfo) {

    }

    @Override
    public void pause(CourseUploadInfo courseUploadInfo) {

    }

    @Override
    public void remove(CourseUploadInfo courseUploadInfo) {

    }
}
