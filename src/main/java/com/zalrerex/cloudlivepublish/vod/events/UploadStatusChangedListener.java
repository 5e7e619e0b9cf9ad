/*
 * Reports a status change for a single VODResInfo, passed together with a course upload record.
 */
package com.zalrerex.cloudlivepublish.vod.events;

import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;

public interface UploadStatusChangedListener {
    void onStatusChanged(CourseUploadInfo uploadInfo, VODResInfo vodResInfo);
}
