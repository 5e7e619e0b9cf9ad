/*
 * Declares the course contracts: loading a course list, checking whether a course may go live,
 * polling course status, and creating courses. Each asynchronous call takes a dedicated callback
 * interface. Status polling is started with a list, a delay and a period, and then runs until
 * stopCourseStatusMonitoring is called. Creation is a separate presenter with its own cancel and
 * destroy.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.CourseBean;

import java.util.List;

public interface ICourse {

    interface CoursePresenter {

        /**
         * Results come back through LoadCoursesCallback: either a list of courses, or a separate
         * notice that there is no data.
         */
        void loadCourses(LoadCoursesCallback callback);

        /**
         * The outcome is split: permission arrives with a CourseBean, refusal with an error code
         * and message.
         */
        void checkAllowedToLive(CourseBean bean, CheckAllowToLiveCallback callback);

        /**
         * Declared apart from stopCourseStatusMonitoring, so cancelling requests and ending status
         * polling are separate calls.
         */
        void cancel();

        /**
         * 开始直播状态轮询
         *
         * @param courseDatas
         * @param firstPollDelay 开始轮询的延迟 单位：毫秒
         * @param pollPeriod     轮询间隔 单位：毫秒
         * @param listener
         */
        void startCourseStatusMonitoring(List<CourseBean> courseDatas, long firstPollDelay, long pollPeriod, CourseStatusChange listener);

        /**
         * Ends the polling begun by startCourseStatusMonitoring; it is the only stop call declared
         * for that polling.
         */
        void stopCourseStatusMonitoring();

        void destroy();
    }

    interface CheckAllowToLiveCallback {
        void onAllowedToLive(CourseBean bean);

        void onNotAllowedToLive(int errCode, String msg);
    }

    interface CourseStatusChange {
        /**
         * Receives a whole list of courses on each status change, not a single changed course.
         */
        void onCourseStatusChange(List<CourseBean> datas);
    }

    /**
     * Has no failure method, so an empty result is reported through onNoCourseData rather than as
     * an error.
     */
    interface LoadCoursesCallback {
        /**
         * 获取课程数据成功
         *
         * @param datas
         */
        void onLoadCoursesSuccess(List<CourseBean> datas);

        /**
         * 没有数据
         */
        void onNoCourseData();
    }


    /**
     * 新建课程
     */
    interface CreateCoursePresenter {

        /**
         * The three createCourse overloads differ only in whether replayType and liveType are
         * passed; all three report through CreateCourseCallback.
         */
        void createCourse(String subject, String startTime, String endTime, int replayType, final CreateCourseCallback callback);

        void createCourse(String subject, String startTime, String endTime, int replayType, int liveType, final CreateCourseCallback callback);

        void createCourse(String subject, String startTime, String endTime, final CreateCourseCallback callback);

        void cancel();

        void destroy();
    }

    interface CreateCourseCallback {
        void onCreateSuccess();

        void onCreateFail(int errorCode, String errorMsg);
    }

}
