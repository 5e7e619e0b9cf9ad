/*
 * Relays upload status changes: onStatusChanged writes course and file progress to the database
 * controller on the calling thread, then posts the course info to the main thread, where
 * handleMessage passes it to the listener registered for that course in ListenerManger. The
 * controller is held weakly, so once it is collected the database writes are skipped while
 * listener notification still happens.
 */
package com.zalrerex.cloudlivepublish.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrerex.cloudlivepublish.common.CourseResDBController;
import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.cloudlivepublish.vod.events.OnCourseUploadStatusChangeListener;
import com.zalrerex.cloudlivepublish.vod.events.UploadStatusChangedListener;

import java.lang.ref.WeakReference;

public class UploadResponse implements Handler.Callback, UploadStatusChangedListener {
    private Handler handler;
    private WeakReference<CourseResDBController> controllerRef;

    public UploadResponse(Context context, CourseResDBController controller) {
        handler = new Handler(Looper.getMainLooper(), this);
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is treated as a CourseUploadInfo; what is not checked, and returning true
        // marks it handled.
        CourseUploadInfo uploadInfo = (CourseUploadInfo) msg.obj;
        OnCourseUploadStatusChangeListener listener = (OnCourseUploadStatusChangeListener) ListenerManger.getListener(uploadInfo.getCourseId());
        if (listener != null) {
            listener.onStatusChanged(uploadInfo);
        }
        return true;
    }

    @Override
    public void onStatusChanged(CourseUploadInfo courseUploadInfo, VODResInfo vodResInfo) {
        // Calls carrying only a file's info update the database but post nothing, so listeners
        // hear only about course-level changes.
        if (courseUploadInfo == null && vodResInfo == null) return;

        CourseResDBController controller = controllerRef.get();

        if (controller != null) {
            if (courseUploadInfo != null) {
                controller.updateCourseUploadInfo(courseUploadInfo.getCourseId(),
                        courseUploadInfo.getTotalSize(), courseUploadInfo.getFinishSize(), courseUploadInfo.getStatus());
            }

            if (vodResInfo != null) {
                controller.updateLiveResInfo(vodResInfo.getLiveId(), vodResInfo.getTotalSize(), vodResInfo.getFinishSize(), vodResInfo.getState());
            }
        }

        if (courseUploadInfo != null) {
            Message message = handler.obtainMessage();
            message.obj = courseUploadInfo;
            message.what = 1;
            message.sendToTarget();
        }
    }
}
