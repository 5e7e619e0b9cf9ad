package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.http.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCourseModel extends BaseModel {

    public interface addCourseCallback {
        void createSuccess();

        void createFailure(int code, String msg);
    }

    /**
     * 创建课程
     */
    public void addCourse(String courseName, String beginTime, String endTime, addCourseCallback callback) {
        // Default mode_type is 3.
        addCourse(courseName, beginTime, endTime, 3, callback);
    }

    /**
     * 创建课程
     */
    public void addCourse(String courseName, String beginTime, String endTime, int modeType, addCourseCallback callback) {
        // Default scenes is 1.
        addCourse(courseName, beginTime, endTime, modeType, 1, callback);
    }

    /**
     * 创建课程
     */
    public void addCourse(String courseName, String beginTime, String endTime, int modeType, int scenes, addCourseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("start_time", beginTime);
            jsonObject.put("end_time", endTime);
            jsonObject.put("mode_type", modeType);
            jsonObject.put("course_name", courseName);
            jsonObject.put("scenes", scenes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other models there is no map step, so the body is parsed in the success
        // consumer on the main thread.
        ApiService.addCourse(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CreateCourseModel$1(this, callback), new CreateCourseModel$2(this, callback));
    }
}
