/*
 * Sends course-list, live-permission and stream-initialisation requests through ApiService and
 * turns the replies into callbacks for the caller, and also sends a heartbeat whose result is
 * ignored. Each request subscribes on the IO scheduler and parses the raw ResponseBody in a map
 * step there. It then switches to the Android main thread, where a static consumer checks the
 * parsed code and picks a success or failure callback. Network and parse errors go to a matching
 * error consumer that reports a negative code. The heartbeat call is kept in the inherited
 * heartbeatCall field so BaseModel.cancel() can stop it.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;
import com.zalrerex.cloudlivepublish.model.gson.CourseListGson;
import com.zalrerex.cloudlivepublish.model.gson.EnterCourseGson;
import com.zalrerex.cloudlivepublish.model.gson.InitCourseGson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        // Parsing happens before observeOn, so body.string() runs on an IO thread and only the
        // callbacks run on the main thread.
        ApiService.loadCourseList()
            .subscribeOn(Schedulers.io())
            .map(new CourseListParser(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CourseListConsumer(this, callback), new CourseListErrorConsumer(this, callback));
    }

    /**
     * 检查是否允许进入直播
     */
    public void checkAllowedToLive(final checkAllowedToLiveCallback callback) {
        ApiService.checkAllowedToLive()
            .subscribeOn(Schedulers.io())
            .map(new AllowedToLiveParser(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AllowedToLiveConsumer(this, callback), new AllowedToLiveErrorConsumer(this, callback));
    }

    /**
     * 初始化流信息
     */
    public void initCourse(String transcode, final initCourseCallback callback) {
        ApiService.initCourse(transcode)
            .subscribeOn(Schedulers.io())
            .map(new InitCourseParser(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new InitCourseConsumer(this, callback), new InitCourseErrorConsumer(this, callback));
    }

    /**
     * 启动心跳任务
     * @param courseId 课程id
     * @param secTime 运行时长
     */
    public void heartbeatTask(String courseId, float secTime) {
        // Each call replaces heartbeatCall, so BaseModel.cancel() only reaches the most recent
        // heartbeat.
        heartbeatCall = ApiService.sendHeartbeat(courseId, secTime);
        // enqueue sends the request asynchronously, and the result arrives at HeartbeatCallback.
        heartbeatCall.enqueue(new HeartbeatCallback(this));
    }

    static class CourseListConsumer implements Consumer<CourseListGson> {
        private CourseModel.LoadCourseCallback callback;

        CourseListConsumer(CourseModel model, CourseModel.LoadCourseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(CourseListGson gson) throws Exception {
            if (gson == null) {
                // -10001 marks a missing parse result, which keeps it apart from the -10002 used
                // for thrown errors.
                callback.onDataLoadFail(-10001, "加载失败");
            } else if (gson.code == 0) {
                // A code of 0 with a null or empty list means the request succeeded but there is
                // nothing to show; it is not treated as a failure.
                if (gson.data == null || gson.data.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onDataLoaded(gson.data);
                }
            } else {
                // A non-zero code keeps the server's code and falls back to the default text when
                // msg is null or empty.
                callback.onDataLoadFail(gson.code, TextUtils.isEmpty(gson.msg)?"加载失败":gson.msg);
            }
        }
    }

    static class CourseListErrorConsumer implements Consumer<Throwable> {
        private CourseModel.LoadCourseCallback callback;

        CourseListErrorConsumer(CourseModel model, CourseModel.LoadCourseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            // The throwable is dropped, so every network or parse error reports the same -10002
            // and the same fixed text.
            callback.onDataLoadFail(-10002, "加载失败");
        }
    }

    static class CourseListParser implements Function<ResponseBody, CourseListGson> {
        CourseListParser(CourseModel model) {
        }

        @Override
        public CourseListGson apply(ResponseBody body) throws Exception {
            // ResponseBody.string() reads the whole body and closes it, so the body can be
            // consumed only once.
            return CourseListGson.objectFromData(body.string());
        }
    }

    static class AllowedToLiveConsumer implements Consumer<EnterCourseGson> {
        private CourseModel.checkAllowedToLiveCallback callback;

        AllowedToLiveConsumer(CourseModel model, CourseModel.checkAllowedToLiveCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(EnterCourseGson gson) throws Exception {
            // A null callback is tolerated here and the parsed result is simply dropped.
            if (callback == null) {
                return;
            }
            if (gson == null) {
                callback.onNotAllowed(-10002, "进入直播失败");
            } else if (gson.code != 0) {
                callback.onNotAllowed(gson.code, TextUtils.isEmpty(gson.msg)?"进入直播失败":gson.msg);
            } else {
                callback.onAllowed();
            }
        }
    }

    static class AllowedToLiveErrorConsumer implements Consumer<Throwable> {
        private CourseModel.checkAllowedToLiveCallback callback;

        AllowedToLiveErrorConsumer(CourseModel model, CourseModel.checkAllowedToLiveCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            if(callback == null){
                return;
            }
            // The throwable's message is passed on as is and may be null.
            callback.onNotAllowed(-10002, throwable.getMessage());
        }
    }

    static class AllowedToLiveParser implements Function<ResponseBody, EnterCourseGson> {
        AllowedToLiveParser(CourseModel model) {
        }

        @Override
        public EnterCourseGson apply(ResponseBody responseBody) throws Exception {
            return EnterCourseGson.objectFromData(responseBody.string());
        }
    }

    static class InitCourseConsumer implements Consumer<JSONObject> {
        private CourseModel.initCourseCallback callback;

        InitCourseConsumer(CourseModel model, CourseModel.initCourseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(JSONObject jsonObject) throws Exception {
            if (callback == null) {
                return;
            }
            // A code that is missing or not a number becomes -1, which falls through to onFailure.
            int code = jsonObject.optInt("code", -1);
            JSONObject dataJsonObj = jsonObject.optJSONObject("data");
            // Success needs both code 0 and an object under data; for example, {"code":0} with no
            // data calls onFailure(0, "进入直播失败").
            if (code == 0 && dataJsonObj != null) {
                // The same data JSON is parsed twice, once as InitCourseGson and once as
                // StreamSetting, and the second result is attached to the first before the
                // callback.
                InitCourseGson data = InitCourseGson.objectFromData(dataJsonObj.toString());
                StreamSetting streamSetting = dataJsonObj==null?null:StreamSetting.objectFromData(dataJsonObj.toString());
                data.setStreamSetting(streamSetting);
                callback.onSuccess(data);
            } else {
                // optString's fallback applies only when msg is absent; a msg that is present but
                // empty is passed through empty.
                callback.onFailure(code, jsonObject.optString("msg", "进入直播失败"));
            }
        }
    }

    static class InitCourseErrorConsumer implements Consumer<Throwable> {
        private CourseModel.initCourseCallback callback;

        InitCourseErrorConsumer(CourseModel model, CourseModel.initCourseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            if(callback == null){
                return;
            }
            callback.onFailure(-10002, throwable.getMessage());
        }
    }

    static class InitCourseParser implements Function<ResponseBody, JSONObject> {
        InitCourseParser(CourseModel model) {
        }

        @Override
        public JSONObject apply(ResponseBody responseBody) throws Exception {
            String jsonStr = responseBody.string();
            // A body that is not a JSON object makes this throw JSONException, which is routed to
            // InitCourseErrorConsumer.
            return new JSONObject(jsonStr);
        }
    }

    /**
     * Receives heartbeat results but does nothing on success or failure, so a failed heartbeat is
     * neither retried nor reported.
     */
    static class HeartbeatCallback implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }

        HeartbeatCallback(CourseModel model) {

        }
    }
}
