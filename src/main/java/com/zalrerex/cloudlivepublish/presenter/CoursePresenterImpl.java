/*
 * Drives the course screens: it lists the user's courses, checks whether a chosen course may go
 * live and prepares its stream settings, and can poll course times to update their status. Each
 * request reads the stored user from DataRepository and stops when there is no auth token, then
 * hands the work to a CourseModel whose callbacks are turned into ICourse callbacks.
 * checkAllowedToLive writes the live course, RTMP config list, stream setting and refreshed user
 * tokens into DataRepository, where later screens read them. The constructor starts a heartbeat
 * through the shared CommonPresenterImpl, and destroy stops it and drops the model, so no other
 * call may follow destroy.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalrerex.cloudlivepublish.interfaces.ICourse;
import com.zalrerex.cloudlivepublish.model.CourseModel;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.model.gson.InitCourseGson;
import com.zalrerex.cloudlivepublish.model.gson.RtmpConfig;
import com.zalrerex.common.utils.HandlerUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CoursePresenterImpl implements ICourse.CoursePresenter {
    /**
     * Created in the constructor and set to null by destroy; cancel, loadCourses and
     * checkAllowedToLive all go through it.
     */
    CourseModel courseModel;
    /**
     * Non-null only while status monitoring runs; stopCourseStatusMonitoring cancels it and clears
     * it.
     */
    private Timer timer;
    /**
     * Listener that is read on the UI thread when statuses change; it is cleared on stop, so a
     * notice that is already posted delivers nothing.
     */
    ICourse.CourseStatusChange courseStatusChange;

    public CoursePresenterImpl() {
        courseModel = new CourseModel();
        UserBean user = DataRepository.getUser();
        // Heartbeat interval falls back to 60 when no user is stored or the user's heartbeat
        // value is zero or less; otherwise the user's heartbeat value is used as given.
        int interval = 60;
        if (user != null && user.heartbeat > 0) interval = user.heartbeat;
        // The heartbeat keeps running until destroy calls stopSendHeartbeat on the same shared
        // instance.
        CommonPresenterImpl.getInstance().sendHeartbeat(interval);
    }

    @Override
    public void cancel() {
        courseModel.cancel();
    }

    @Override
    public void destroy() {
        CommonPresenterImpl.getInstance().stopSendHeartbeat();
        // The model is cleaned up before the reference is dropped; any later call on this
        // presenter would reach the null model.
        courseModel.cancalAll();
        courseModel = null;
    }

    /**
     * 获取我的课程
     */
    @Override
    public void loadCourses(final ICourse.LoadCoursesCallback loadCoursesCallback) {
        UserBean user = DataRepository.getUser();
        // No callback fires when there is no logged-in user, so the caller gets no answer at all
        // in that case.
        if (user == null || TextUtils.isEmpty(user.authtoken)) return;
        courseModel.getCourseList(new CourseModel.LoadCourseCallback() {
            @Override
            public void onDataNotAvailable() {
                if (loadCoursesCallback == null) return;
                loadCoursesCallback.onNoCourseData();
            }

            @Override
            public void onDataLoaded(List<CourseBean> courses) {
                // Copies the list into a new ArrayList, so the list the caller receives is
                // separate from the model's list.
                List<CourseBean> courseBeans = new ArrayList<>(courses);
                if (loadCoursesCallback == null) return;
                if (courseBeans.isEmpty()) {
                    loadCoursesCallback.onNoCourseData();
                } else {
                    loadCoursesCallback.onLoadCoursesSuccess(courseBeans);
                }
            }

            @Override
            public void onDataLoadFail(int code, String msg) {
                // A failed load is reported the same way as an empty one, and code and msg are not
                // passed on.
                if (loadCoursesCallback == null) return;
                loadCoursesCallback.onNoCourseData();
            }
        });
    }

    /**
     * 检查是否允许开播
     */
    @Override
    public void checkAllowedToLive(final CourseBean courseBean, final ICourse.CheckAllowToLiveCallback checkAllowToLiveCallback) {
        // Clears any earlier live course first, so a refusal or failure leaves none stored for the
        // screens that read it.
        DataRepository.setLiveCourse(null);
        UserBean user = DataRepository.getUser();
        if(user == null || TextUtils.isEmpty(user.authtoken)){
            if(checkAllowToLiveCallback != null){
                checkAllowToLiveCallback.onNotAllowedToLive(-10004,"获取不到用户信息");
            }
            return;
        }

        courseModel.checkAllowedToLive(new CourseModel.checkAllowedToLiveCallback() {
            @Override
            public void onAllowed() {
                if (DataRepository.getUser() != null) {
                    // The course takes the user's bid before it is stored, so the live course
                    // carries it.
                    courseBean.setBid(DataRepository.getUser().bid);
                }
                DataRepository.setLiveCourse(courseBean);
                String courseId = DataRepository.getLiveCourse().courseId;
                courseModel.initCourse(courseId, new CourseModel.initCourseCallback() {
                    @Override
                    public void onSuccess(InitCourseGson data) {
                        if (data == null) {
                            DataRepository.setLiveCourse(null);
                            if (checkAllowToLiveCallback != null) {
                                checkAllowToLiveCallback.onNotAllowedToLive(-1, "数据解析异常");
                            }
                            return;
                        }
                        StreamSetting streamSetting = data.getStreamSetting();
                        DataRepository.setRtmpConfigList(data.getRtmpConfig());
                        String defaultDesc = DataRepository.getDefaultDesc();
                        // Marks the bitrate whose desc equals the stored default. With configs
                        // described A, B and C and a default of B, the select values become 0, 1
                        // and 0. If no desc matches, every entry ends at 0. With no default, the
                        // server's select values stay as they are.
                        if (!TextUtils.isEmpty(defaultDesc) && streamSetting != null && streamSetting.bitrateConfigList != null) {
                            for (StreamSetting.BitrateConfig bitrateConfig : streamSetting.bitrateConfigList) {
                                bitrateConfig.setSelect(TextUtils.equals(defaultDesc, bitrateConfig.getDesc()) ? 1 : 0);
                            }
                        }
                        DataRepository.setStreamSetting(streamSetting);

                        UserBean user = DataRepository.getUser();
                        if (user != null) {
                            // Tokens are overwritten only by non-empty values, so an empty field
                            // from the server keeps the old ones.
                            if (!TextUtils.isEmpty(data.getAccess_token())) {
                                user.accessToken = data.getAccess_token();
                            }

                            if (!TextUtils.isEmpty(data.getWebsocket())) {
                                user.websocket = data.getWebsocket();
                            }
                        }

                        CourseBean liveCourse = DataRepository.getLiveCourse();
                        if (liveCourse != null) {
                            // fullMode is stored as text by appending an empty string, so a value
                            // of 1 becomes "1".
                            liveCourse.setFullMode(data.getFullMode() + "");
                        }

                        checkAllowToLiveCallback.onAllowedToLive(liveCourse);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Drops the live course so a failed init leaves nothing half set up; the
                        // RTMP and stream settings are not written on this path.
                        DataRepository.setLiveCourse(null);
                        checkAllowToLiveCallback.onNotAllowedToLive(code, msg);
                    }
                });
            }

            @Override
            public void onNotAllowed(int code, String msg) {
                if (checkAllowToLiveCallback != null) {
                    checkAllowToLiveCallback.onNotAllowedToLive(code, msg);
                }
            }
        });
    }

    @Override
    @Deprecated
    public void startCourseStatusMonitoring(List<CourseBean> courseBeans, long delay, long period, ICourse.CourseStatusChange courseStatusChange) {
        // Stopping first means at most one timer runs, and the new listener replaces the old one.
        stopCourseStatusMonitoring();
        this.courseStatusChange = courseStatusChange;
        timer = new Timer();
        // Timer runs the task on its own background thread, first after delay ms and then every
        // period ms. courseBeans is the same list each time, and it is updated in place.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkAndUpdateStatus(courseBeans);
            }
        }, delay, period);
    }

    @Override
    @Deprecated
    public void stopCourseStatusMonitoring() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        courseStatusChange = null;
    }

    /**
     * Recomputes each course's status from its start and end times, writes any changed status into
     * the bean, and notifies the listener on the UI thread if at least one status changed. For
     * example, a course starting 40 minutes from now gets status 1. One starting in 10 minutes
     * with its end still ahead gets 2. Once its end has passed it gets 3.
     */
    public void checkAndUpdateStatus(List<CourseBean> courseBeans) {
        if (courseBeans == null || courseBeans.size() == 0) return;

        boolean allow = false;
        for (CourseBean courseBean : courseBeans) {
            long now = System.currentTimeMillis();
            CourseBean course = courseBean;
            long startTime = course.getLongStartTime();
            long endTime = course.getLongEndTime();
            int newStatus = -1;

            // A course is to come (1) while its start is more than 30 minutes (1,800,000 ms) away,
            // then on (2) until its end, then over (3).
            if (startTime - 30 * 60 * 1000 > now) {
                newStatus = 1;
            } else if (endTime > now) {
                newStatus = 2;
            } else {
                newStatus = 3;
            }

            // Unchanged courses are skipped, so the listener fires only on real transitions.
            if (newStatus == -1 || newStatus == course.status) continue;

            allow = true;
            course.status = newStatus;
        }
        if (allow) {
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the Runnable runs, so a stop between the post and
                    // the run suppresses the notice.
                    if(courseStatusChange != null){
                        courseStatusChange.onCourseStatusChange(courseBeans);
                    }
                }
            });
        }

    }

    /**
     * 将 rtmpProxy 字段的 JSON 对象解析为 RtmpProxy，解析失败时返回 null
     * 重写JsonDeserializer的deserialize方法
     */
    static class JsonArrayToJsonObjectAdapter implements JsonDeserializer<RtmpConfig.RtmpProxy> {
        private JsonArrayToJsonObjectAdapter() {
        }

        @Override
        public RtmpConfig.RtmpProxy deserialize(JsonElement json,
                                                Type typeOfT,
                                                JsonDeserializationContext context) throws JsonParseException {

            try {
                JsonElement rtmpProxy = json.getAsJsonObject().get("rtmpProxy");
                return RtmpConfig.objectFromData(rtmpProxy.getAsJsonObject().toString());
            } catch (Exception e) {
                return null;
            }
        }
    }
}
