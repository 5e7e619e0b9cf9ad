/*
 * Builds a create-course request body from the name, start and end times, mode and scene values,
 * posts it through ApiService and reports the outcome through addCourseCallback on the main
 * thread. The shorter overloads fill in mode 3 and scene 1. The reply body is parsed inside the
 * success consumer; a code of 0 means success, and any network error becomes -10002.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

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
        // Uses 3 as modeType before delegating.
        addCourse(courseName, beginTime, endTime, 3, callback);
    }

    /**
     * 创建课程
     */
    public void addCourse(String courseName, String beginTime, String endTime, int modeType, addCourseCallback callback) {
        // Uses 1 as scenes before delegating.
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
            // A failed put is only logged; the request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        // There is no map step, so the JSON parsing inside AddCourseConsumer runs on the main
        // thread after observeOn.
        ApiService.addCourse(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AddCourseConsumer(this, callback), new AddCourseErrorConsumer(this, callback));
    }

    static class AddCourseConsumer implements Consumer<ResponseBody> {
        private CreateCourseModel.addCourseCallback callback;

        AddCourseConsumer(CreateCourseModel model, CreateCourseModel.addCourseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(ResponseBody responseBody) throws Exception {
            // The body is read and parsed before the null-callback check, so it is consumed even
            // when no callback is set; text that is not JSON makes the JSONObject constructor
            // throw.
            String jsonStr = responseBody.string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt yields 0 when code is missing, so a reply like {"msg":"x"} counts as success.
            int code = jsonObject.optInt("code");
            if(callback == null){
                return;
            }
            if (code != 0) {
                String msg = jsonObject.optString("msg");
                // A msg that is missing or empty falls back to the default failure text.
                if(TextUtils.isEmpty(msg)){
                    msg = "创建课程失败";
                }
                callback.createFailure(code, msg);
            } else {
                callback.createSuccess();
            }
        }
    }

    static class AddCourseErrorConsumer implements Consumer<Throwable> {
        private CreateCourseModel.addCourseCallback callback;

        AddCourseErrorConsumer(CreateCourseModel model, CreateCourseModel.addCourseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            if(callback == null){
                return;
            }
            // The throwable is ignored; every error reports -10002 with the same text.
            callback.createFailure(-10002, "创建课程失败");
        }
    }
}
