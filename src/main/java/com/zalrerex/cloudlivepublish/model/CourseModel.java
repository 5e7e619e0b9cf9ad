package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.gson.InitCourseGson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Course requests; each parses the body on the io thread and delivers results to callbacks on the
 * main thread.
 */
public class CourseModel extends BaseModel {

    /**
     * 获取课程列表回调
     */
    public interface LoadCourseCallback {
        void onDataLoaded(List<CourseBean> courseBeans);

        void onDataNotAvailable();

        void onDataLoadFail(int code, String msg);
    }

    public interface checkAllowedToLiveCallback {
        /**
         * 允许进入直播
         */
        void onAllowed();

        /**
         * 不允许进入直播
         */
        void onNotAllowed(int code, String msg);
    }

    public interface initCourseCallback{
        void onSuccess(InitCourseGson data);

        void onFailure(int code, String msg);
    }

    /**
     * 获取课程列表
     */
    public void getCourseList(final LoadCourseCallback callback) {
        // Parsing runs before observeOn, so body.string() never blocks the main thread.
        ApiService.loadCourseList()
            .subscribeOn(Schedulers.io())
            .map(new CourseModel$3(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CourseModel$1(this, callback), new CourseModel$2(this, callback));
    }

    /**
     * 检查是否允许进入直播
     */
    public void checkAllowedToLive(final checkAllowedToLiveCallback callback) {
        // Parse errors from the map step reach the error consumer, not the success one.
        ApiService.checkAllowedToLive()
            .subscribeOn(Schedulers.io())
            .map(new CourseModel$6(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CourseModel$4(this, callback), new CourseModel$5(this, callback));
    }

    /**
     * 初始化流信息
     */
    public void initCourse(String transcode, final initCourseCallback callback) {
        // The body is turned into a raw JSONObject here; the success consumer picks out code, data
        // and msg itself.
        ApiService.initCourse(transcode)
            .subscribeOn(Schedulers.io())
            .map(new CourseModel$9(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CourseModel$7(this, callback), new CourseModel$8(this, callback));
    }

    /**
     * 启动心跳任务
     * @param courseId 课程id
     * @param secTime 运行时长
     */
    public void heartbeatTask(String courseId, float secTime) {
        // The call is stored in heartbeatCall so cancel() can stop it; a new heartbeat replaces
        // the previous reference without cancelling it.
        heartbeatCall = ApiService.sendHeartbeat(courseId, secTime);
        heartbeatCall.enqueue(new CourseModel$10(this));
    }
}
