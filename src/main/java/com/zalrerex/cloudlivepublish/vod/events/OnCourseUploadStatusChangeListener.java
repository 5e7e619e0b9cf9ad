/*
 * Callback that receives the course upload record each time its upload status changes.
 */
package com.zalrerex.cloudlivepublish.vod.events;

import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;

public interface OnCourseUploadStatusChangeListener {
    void onStatusChanged(CourseUploadInfo courseUploadInfo);
}
