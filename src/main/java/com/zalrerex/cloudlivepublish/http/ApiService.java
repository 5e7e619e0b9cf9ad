/*
 * Static gateway for the app's HTTP calls. Most endpoint methods build a JSON object, URL-encode
 * it into a params string and send it with a command name and the cached token through one of five
 * lazily created Retrofit interfaces. Methods that return a Call leave execution to the caller.
 * Every method that takes an Observer subscribes it itself, running on the IO scheduler and
 * delivering on the Android main thread. Tokens are cached in static fields and refilled from
 * DataRepository's user when empty, and subscriptions made through BaseObserver collect in one
 * shared CompositeDisposable that release() disposes.
 */
package com.zalrerex.cloudlivepublish.http;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.PushLogInfo;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.rtc.consts.RtcConfig;
import com.zalrerex.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ApiService {
    /**
     * Each of these five clients is created on first use by its getter and then reused, since
     * nothing here resets them.
     */
    private static CloudLiveApi cloudLiveApi;
    private static RxCloudLiveApi rxCloudLiveApi;
    private static QASendApi qaSendApi;
    private static RtcApi rtcApi;
    private static LogApi logApi;
    /**
     * Plain OkHttp client; within this class only notifyUploadSuccess uses it, outside Retrofit.
     */
    public static OkHttpClient client = new OkHttpClient();
    /**
     * Set by init(); every client getter passes it to RetrofitGenerator, so init must run before
     * the first request builds a client.
     */
    private static Context context;
    /**
     * Shared container for the subscriptions BaseObserver registers; release() disposes and drops
     * it, and getCompositeDisposable() builds a fresh one afterwards.
     */
    private static CompositeDisposable compositeDisposable;

    public static class DocType {
        /**
         * 文档类型：图片
         */
        public static final int IMAGE = 1;
        /**
         * 文档类型：office
         */
        public static final int OFFICE = 2;
    }

    /**
     * Token caches start empty, are filled from the stored user by their getters, and are set to
     * null by logout() so the next getter call reloads them.
     */
    private static String authtoken = "";
    private static String accessToken = "";

    /**
     * Keeps the application context rather than the one passed in, so a short-lived context such
     * as an Activity is not held by the static field.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static CloudLiveApi getCloudLiveApi() {
        // Double-checked lazy creation: the outer check skips the lock once the client exists, and
        // the inner check stops two threads that both saw null from creating it twice.
        if (cloudLiveApi == null) {
            synchronized (ApiService.class) {
                if (cloudLiveApi == null) {
                    cloudLiveApi = RetrofitGenerator.getRetrofit(context, getBaseUrl()).create(CloudLiveApi.class);
                }
            }
        }

        return cloudLiveApi;
    }

    private static RxCloudLiveApi getRxCloudLiveApi() {
        if (rxCloudLiveApi == null) {
            synchronized (ApiService.class) {
                if (rxCloudLiveApi == null) {
                    // Same lazy pattern, but built with RetrofitGenerator's Rx variant, which is
                    // why the endpoint methods using this client return Observables.
                    rxCloudLiveApi = RetrofitGenerator.getRxRetrofit(context, getBaseUrl()).create(RxCloudLiveApi.class);
                }
            }
        }

        return rxCloudLiveApi;
    }


    /**
     * qa sendApi
     *
     * @return
     */
    private static QASendApi getQASendApi() {
        if (qaSendApi == null) {
            synchronized (ApiService.class) {
                if (qaSendApi == null) {
                    // Uses the livecloud.url system property when it is set, otherwise a fixed
                    // default host, so this base follows the same override as getBaseUrl().
                    qaSendApi = RetrofitGenerator.getRetrofit(context, System.getProperty("livecloud.url", " https://open.live.example")).create(QASendApi.class);
                }
            }
        }

        return qaSendApi;
    }

    private static RtcApi getRtcApi() {
        if (rtcApi == null) {
            synchronized (ApiService.class) {
                if (rtcApi == null) {
                    // RtcApi follows the same base-URL rule as the QA client: the livecloud.url
                    // property if set, otherwise the same default.
                    rtcApi = RetrofitGenerator.getRetrofit(context, System.getProperty("livecloud.url", " https://open.live.example")).create(RtcApi.class);
                }
            }
        }

        return rtcApi;
    }

    private static LogApi getLogApi() {
        if (logApi == null) {
            synchronized (ApiService.class) {
                if (logApi == null) {
                    // The log client reads the same livecloud.url property and falls back to its
                    // own log host only when that property is unset.
                    logApi = RetrofitGenerator.getRetrofit(context, System.getProperty("livecloud.url", "https://log.live.example")).create(LogApi.class);
                }
            }
        }

        return logApi;
    }

    public static String getBaseUrl() {
        // Base URL for CloudLiveApi and RxCloudLiveApi; the property is read when each client is
        // first built, so later changes do not affect clients that already exist.
        return System.getProperty("livecloud.url", "https://api.live.example/");
    }

    public static CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            // The inner null check under the lock keeps concurrent first calls from creating two
            // containers.
            synchronized (CompositeDisposable.class) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
            }
        }
        return compositeDisposable;
    }

    /**
     * 释放RxJava资源
     */
    public static void release() {
        // clear() disposes every registered subscription; nulling the field makes the next
        // getCompositeDisposable() call build a new container.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }


    // ---------------------------------------------------- 接口 start ----------------------------------------------------

    public static String getAuthtoken() {
        // TextUtils.isEmpty covers both the initial empty string and the null left by logout(), so
        // either case triggers a reload from the stored user.
        if (TextUtils.isEmpty(authtoken)) {
            UserBean user = DataRepository.getUser();

            // With no stored user the cache stays empty, and the next call tries again.
            authtoken = (user == null ? "" : user.authtoken);
        }

        return authtoken;
    }

    /**
     * Same caching as getAuthtoken, but for the access token that the RTC calls send as
     * access_token.
     */
    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            UserBean user = DataRepository.getUser();

            accessToken = (user == null ? "" : user.accessToken);
        }

        return accessToken;
    }

    /**
     * 自动登录
     *
     * @param token
     * @param macAddr
     * @return
     */
    public static Observable<ResponseBody> login(String token, String macAddr) {
        // Sends the token and MAC address under user.login.auto with an empty authtoken; returns
        // null if the JSON cannot be built, so callers must check before subscribing.
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("token", token);
            json.put("macAddr", macAddr);

            // URLEncoder.encode without a charset uses the platform default; for example
            // {"token":"t"} becomes %7B%22token%22%3A%22t%22%7D.
            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("user.login.auto", params, "");
    }

    /**
     * 登录
     *
     * @param bid
     * @return
     */
    public static Observable<ResponseBody> login(String bid, String pwd, String macAddr) {
        // Password login: bid, password and macAddr go into the JSON for user.login, again with an
        // empty authtoken and a null result if the JSON fails.
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("bid", bid);
            json.put("password", pwd);
            json.put("macAddr", macAddr);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("user.login", params, "");
    }

    /**
     * 退出登录
     */
    public static Observable<ResponseBody> logout() {
        // Reads the cached field directly rather than through getAuthtoken(), so the request
        // carries the field's current value without reloading it.
        String authtoken = ApiService.authtoken;

        // Both caches are cleared before the request is made, so any token lookup after this point
        // goes back to the stored user.
        ApiService.authtoken = null;
        ApiService.accessToken = null;

        // The literal {} is sent as params without URL encoding, unlike the commands that build
        // JSON.
        return getRxCloudLiveApi().call("user.logout", "{}", authtoken);
    }

    /**
     * 发送心跳包
     *
     * @param time 非0时状态为start，为0时状态为stop
     * @return
     */
    public static Call<ResponseBody> sendHeartbeat(String macAddr, float time) {
        // The status is derived from time: 12.5 gives time 12.5 with status start, and 0 gives
        // stop. The inner object is stored as a string under json, so it arrives as escaped text
        // inside the outer JSON rather than as a nested object.
        JSONObject json = new JSONObject();
        JSONObject jsonTmp = new JSONObject();

        String params = "";
        try {
            jsonTmp.put("time", time);
            jsonTmp.put("status", time != 0 ? "start" : "stop");
            json.put("macAddr", macAddr);
            json.put("json", jsonTmp.toString());

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Returns a Retrofit Call, so the caller chooses execute() or enqueue(); a null result
        // means the JSON could not be built.
        return getCloudLiveApi().call("user.heartbeat", params, getAuthtoken());
    }

    /**
     * 直播发送消息
     *
     * @param clientCmd
     * @return
     */
    public static Observable<ResponseBody> postCmd(String clientCmd) {
        // Wraps the raw command string as clientCmd and sends it as live.cmd through the Rx
        // gateway client.
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("clientCmd", clientCmd);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
        return getRxCloudLiveApi().call("live.cmd", params, getAuthtoken());
    }

    /**
     * Same live.cmd payload as postCmd, but sent through RtcApi's call instead of
     * RxCloudLiveApi's.
     */
    public static Observable<ResponseBody> postRtcCmd(String clientCmd) {
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("clientCmd", clientCmd);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
        return getRtcApi().call("live.cmd", params, getAuthtoken());
    }

    /**
     * 获取直播流
     *
     * @param macAddr
     * @return
     */
    public static Call<ResponseBody> liveStreamAuth(String macAddr) {
        // The argument named macAddr is sent under the key url for live.stream.auth.
        JSONObject json = new JSONObject();
        String params = "";
        try {
            json.put("url", macAddr);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getCloudLiveApi().call("live.stream.auth", params, getAuthtoken());
    }

    /**
     * 检查账号是否允许直播
     *
     * @return
     */
    public static Observable<ResponseBody> checkAllowedToLive() {
        // Sends only the authtoken, with literal {} params.
        return getRxCloudLiveApi().call("user.broadcasting", "{}", getAuthtoken());
    }

    /**
     * 获取文档列表
     *
     * @param courseId
     * @param docType
     * @return
     */
    public static Call<ResponseBody> loadDocumentList(String courseId, int docType) {
        // For example, course "7" with DocType.IMAGE sends {"course_id":"7","docType":1}; courseId
        // stays a JSON string because it is passed as a String.
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("course_id", courseId);
            json.put("docType", docType);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getCloudLiveApi().call("document.list", params, getAuthtoken());
    }

    /**
     * 获取指定文档信息
     *
     * @param id
     * @return
     */
    public static Call<ResponseBody> loadDocument(String id) {
        JSONObject json = new JSONObject();
        String params = "";
        try {
            json.put("id", id);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
        return getCloudLiveApi().call("document.get", params, getAuthtoken());
    }

    /**
     * 加载课程列表
     *
     * @return
     */
    public static Observable<ResponseBody> loadCourseList() {
        return getRxCloudLiveApi().call("course.list", "{}", getAuthtoken());
    }

    /**
     * 初始化课程
     *
     * @param courseId
     * @return
     */
    public static Observable<ResponseBody> initCourse(String courseId) {
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("course_id", courseId);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("course.init", params, getAuthtoken());
    }

    /**
     * Convenience overload that fixes mode_type at 3.
     */
    public static Observable<ResponseBody> addCourse(String courseName, String start_time, String end_time) {
        return addCourse(courseName, start_time, end_time, 3);
    }

    /**
     * 添加课程
     *
     * @param courseName
     * @param start_time
     * @param end_time
     * @return
     */
    public static Observable<ResponseBody> addCourse(String courseName, String start_time, String end_time, int modeType) {
        // All four values go into the JSON for course.add; the start and end times are sent as the
        // caller's strings, without parsing.
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("course_name", courseName);
            json.put("start_time", start_time);
            json.put("end_time", end_time);
            json.put("mode_type", modeType);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("course.add", params, getAuthtoken());
    }

    public static Observable<ResponseBody> addCourse(JSONObject json) {
        String params = "";
        try {
            // Unlike the other builders, this one names UTF-8 explicitly and does not return null.
            // If encoding failed, params would stay empty and the request would still be sent, but
            // UTF-8 support is required on every Java platform.
            params = URLEncoder.encode(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return getRxCloudLiveApi().call("course.add", params, getAuthtoken());
    }

    /**
     * 上传视频文件URL
     *
     * @param liveId
     * @return
     */
    public static Observable<ResponseBody> getUploadVodResUrl(String liveId) {
        JSONObject json = new JSONObject();

        String params = "";
        try {
            json.put("liveid", liveId);

            // Logs the live id at error level before encoding; the key sent is liveid.
            LogUtils.e("liveId" + liveId);

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("course.uploadUrl.vod", params, getAuthtoken());
    }


    /**
     * 上传文件MD5
     *
     * @param courseId 课程Id
     * @param fileMd5  文件MD5值
     * @return
     */
    public static Observable<ResponseBody> getUploadFileUrl(String courseId, String fileMd5) {
        JSONObject json = new JSONObject();

        String params = "";
        try {
            // Single-file form: fileMd5 is a plain string in the JSON.
            json.put("course_id", courseId);
            json.put("fileMd5", fileMd5);

            params = URLEncoder.encode(json.toString());

            LogUtils.e(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("document.uploadUrl", params, getAuthtoken());
    }

    /**
     * 上传文件MD5
     *
     * @param courseId 课程Id
     * @param fileMd5s 文件MD5值 可传多个
     * @return
     */
    public static Observable<ResponseBody> getUploadFileUrl(String courseId, List<String> fileMd5s) {
        JSONObject json = new JSONObject();

        String params = "";
        try {
            // new JSONArray(list) turns the strings into a JSON array, so fileMd5 here is an array
            // such as ["a","b"] where the other overload sends one string; an empty list sends [].
            JSONArray data = new JSONArray(fileMd5s);
            json.put("course_id", courseId);
            json.put("fileMd5", data);

            params = URLEncoder.encode(json.toString());

            LogUtils.e(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("document.uploadUrl", params, getAuthtoken());
    }

    public static Call<ResponseBody> commonGetRequest(String url) {
        // Plain GET; with Retrofit's @Url an absolute value replaces the base URL.
        return getCloudLiveApi().getRequest(url);
    }

    public static Call<ResponseBody> commonGetRequest(String url, Map<String, String> params) {
        // CloudLiveApi binds this map with @HeaderMap, so its entries go out as request headers,
        // not as query parameters.
        return getCloudLiveApi().getRequest(url, params);
    }

    public static Observable<ResponseBody> getRxReqeust(String url) {
        return getRxCloudLiveApi().getRequest(url);
    }

    public static Observable<ResponseBody> getRxRequest(String url, Map<String, String> params) {
        return getRxCloudLiveApi().getRequest(url, params);
    }

    public static Observable<ResponseBody> postRxRequest(String url, Map<String, String> params){
        return getRxCloudLiveApi().postRequest(url, params);
    }

    public static Call<ResponseBody> convertProgress(String fileId, ArrayList<String> md5s) {
        JSONObject json = new JSONObject();

        String params = "";
        try {
            JSONArray data = new JSONArray(md5s);
            // The string fileId is sent under the key timestamp and the md5 list as the ids array.
            json.put("timestamp", fileId);
            json.put("ids", data);

            params = URLEncoder.encode(json.toString());

            // Logs the URL-encoded form, not the raw JSON.
            LogUtils.e(params);
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getCloudLiveApi().call("document.convertProgress", params, getAuthtoken());
    }

    /**
     * Same document.convertProgress command as convertProgress, but it returns an Observable from
     * the Rx client instead of a Call.
     */
    public static Observable<ResponseBody> getDocumentCovertProgress(long fileId, List<String> md5s) {
        JSONObject json = new JSONObject();

        String params = "";
        try {
            // A long fileId is written as a JSON number, for example 42 rather than the "42" that
            // convertProgress would send.
            json.put("timestamp", fileId);
            json.put("ids", new JSONArray(md5s));

            params = URLEncoder.encode(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return getRxCloudLiveApi().call("document.convertProgress", params, getAuthtoken());
    }

    /**
     * 上传文件
     *
     * @param url
     * @param body
     * @return
     */
    public static Observable<ResponseBody> uploadFile(String url, MultipartBody body) {
        // Multipart upload to the given URL through the Rx client; the caller builds the
        // MultipartBody.
        return getRxCloudLiveApi().uploadFile(url, body);
    }

    /**
     * 通知上传成功
     *
     * @param url
     * @param liveId
     * @param pt
     * @param fMd5
     * @param fileName
     */
    public static void notifyUploadSuccess(String url, String liveId, int pt, String fMd5, String fileName) {
        try {
            // Form fields: liveid; rank, which is pt as decimal text (3 gives "3"); act, fixed to
            // video; codes, which holds the MD5; and fileName.
            FormBody body = new FormBody.Builder()
                    .add("liveid", liveId)
                    .add("rank", pt + "")
                    .add("act", "video")
                    .add("codes", fMd5)
                    .add("fileName", fileName)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            // execute() is synchronous and blocks the calling thread until the response arrives,
            // so this method must run off the Android main thread; only IOException is caught.
            Response response = client.newCall(request).execute();
            // string() reads the whole body into memory and closes it; the result is only logged.
            LogUtils.e(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /*********************************************** RTC接口 start ***********************************************/

    /**
     * 初始化一场直播
     *
     * @param liveId   直播id
     * @param observer 回调
     */
    public static Observable<ResponseBody> initLive(String liveId, Observer<ResponseBody> observer) {
        // The request runs on the IO scheduler and the observer is called on the main thread. The
        // returned Observable is the one before subscribeOn and observeOn, so it carries no
        // scheduler of its own.
        Observable<ResponseBody> observable = getRtcApi().initLive(liveId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return observable;
    }

    /**
     * RTC相关操作接口
     *
     * @param act      act类型
     * @param xid      目标用户id，为主播id时不传
     * @param type     操作类型
     * @param observer 回调
     */
    public static Observable<ResponseBody> sendRtcOprator(String act, String xid, int type, Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable;

        // When xid has the same text as RtcConfig.ZHUBO_ID, the overload without xid is used; a
        // null xid is not equal, so it takes the branch that passes xid.
        if (String.valueOf(RtcConfig.ZHUBO_ID).equals(xid)) {
            observable = getRtcApi().rtcOperator(getAccessToken(), act, type);
        } else {
            observable = getRtcApi().rtcOperator(getAccessToken(), xid, act, type);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return observable;
    }

    /**
     * RTC操作接口
     *
     * @param act      act类型
     * @param xid      目标Id，为主播id时不传
     * @param observer
     * @return
     */
    public static Observable<ResponseBody> sendRtcOprator(String act, String xid, Observer<ResponseBody> observer) {
        Map<String, String> params = new HashMap<>();

        // TextUtils.equals accepts null, so a null xid counts as unequal to the configured id and
        // the map receives an xid entry with a null value.
        if (!TextUtils.equals(String.valueOf(RtcConfig.ZHUBO_ID), xid)) {
            params.put("xid", xid);
        }
        params.put("access_token", getAccessToken());
        params.put("act", act);

        Observable<ResponseBody> observable = getRtcApi().rtcOperator(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return observable;
    }

    /**
     * Previews a document by URL through RtcApi's documentCall with act fixed to preview; the
     * BaseObserver registers its subscription in the shared CompositeDisposable.
     */
    public static Observable<ResponseBody> loadDocumentByUrl(String url, BaseObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("access_token", getAccessToken());
        params.put("act", "preview");

        Observable<ResponseBody> observable = getRtcApi().documentCall(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return observable;
    }

    /**
     * 初始化RTC数据
     *
     * @param act      act类型
     * @param observer
     * @return
     */
    public static Observable<ResponseBody> initRtcData(String accessToken, String act, Observer<ResponseBody> observer) {
        // Uses the access token passed in and ignores the cached one.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("act", act);
        Observable<ResponseBody> observable = getRtcApi().rtcOperator(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observable;
    }

    /**
     * 发送奖品
     *
     * @param act
     * @param xid
     * @param goodsId
     * @param amount
     * @return
     */
    public static Observable<ResponseBody> sendAward(String act, String xid, int goodsId, int amount, Observer<ResponseBody> observer) {
        // goodsId and amount become decimal strings (5 and 2 become "5" and "2"), and the
        // recipient goes under toXid.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", ApiService.getAccessToken());
        params.put("act", act);
        params.put("toXid", xid);
        params.put("goodsId", goodsId + "");
        params.put("amount", amount + "");

        Observable<ResponseBody> observable = ApiService.getRtcApi().sendAward(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return observable;
    }

    /**
     * QA问答api发送问答
     *
     * @param accessToken
     * @return
     */
    public static Call<ResponseBody> sendQA(String liveId, String accessToken, String qaJson) {
        // Passes the fixed command answer, the live id, the QA JSON and the caller's access token,
        // in that order; the cached tokens are not used.
        return getQASendApi().call("answer", liveId, qaJson, accessToken);
    }

    public static Call<ResponseBody> sendPushLog(PushLogInfo info) {
        Map<String, String> params = new HashMap<>();
        // The common fields are always sent, with numeric ones converted through String.valueOf,
        // so a liveId of 12 is sent as "12".
        int type = info.type;
        params.put("type", String.valueOf(type));
        //通用日志字段
        params.put("liveId", String.valueOf(info.liveId));
        params.put("pid", String.valueOf(info.pid));
        params.put("courseId", String.valueOf(info.courseId));
        params.put("bid", info.bid);
        params.put("roomId", String.valueOf(info.roomId));
        params.put("pushMode", info.pushMode);
        params.put("lastIp", info.lastIp);
        params.put("ip", info.ip);
        params.put("pushUrl", info.pushUrl);
        params.put("pushHost", info.pushHost);
        params.put("mode", String.valueOf(info.mode));

        // Only type 2 adds the delay, loss, status and ping fields; any other type sends just the
        // common set.
        if (type == 2) {
            params.put("packetLoss", info.packetLoss);
            params.put("minDelay", String.valueOf(info.minDelay));
            params.put("avgDelay", String.valueOf(info.avgDelay));
            params.put("maxDelay", String.valueOf(info.maxDelay));
            params.put("status", info.status);
            params.put("pingTotalTime", String.valueOf(info.pingTotalTime));
        }

        return getLogApi().call(params);
    }

    /**
     * 选择播流代理
     *
     * @param params
     * @param observer
     * @return
     */
    public static Observable<ResponseBody> selectProxy(JSONObject params, Observer<ResponseBody> observer) {
        // The JSON is URL-encoded with the platform default charset and sent as live.selectProxy
        // through RtcApi, carrying the auth token rather than the access token.
        String param = URLEncoder.encode(params.toString());

        Observable<ResponseBody> observable = getRtcApi().call("live.selectProxy", param, getAuthtoken());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return observable;
    }

    /**
     * 获取指令
     *
     * @param accessToken 指令参数
     * @param observer    观察者
     */
    public static Observable<ResponseBody> getCommand(int accessToken, Observer<ResponseBody> observer) {
        // The cached access token goes first, and the int parameter named accessToken goes second.
        Observable<ResponseBody> observable = getRtcApi().getCommand(getAccessToken(), accessToken);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return observable;
    }
}
