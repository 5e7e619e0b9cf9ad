/*
 * Requests live-room initialisation for a location through ApiService.initLive and turns the JSON
 * reply into a LiveInitInfo for OnLiveInitCallback. validateResponse first rejects empty, non-JSON
 * and non-zero-code replies, reporting each failure once. onNext then copies the optional
 * InitData, room, user, timing, live, course and robot sections. parseUserCamera builds the RTC
 * mic state from usercamera. Any exception while reading or parsing reports onInitFail with 10006
 * and the exception message.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.BaseObserver;
import com.zalrerex.cloudlivepublish.model.bean.InitDataBean;
import com.zalrerex.cloudlivepublish.model.bean.LiveInitInfo;
import com.zalrerex.cloudlivepublish.model.bean.RoomInfo;
import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.model.bean.UserCameraInfo;
import com.zalrerex.cloudlivepublish.model.bean.UserInfo;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcCtypeInfo;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.VideoProfile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveInitModel {

    /**
     * A null callback is allowed, but then validateResponse returns false and nothing is reported.
     */
    public void init(String location, final OnLiveInitCallback callback) {
        ApiService.initLive(location, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // A failure while reading the body is caught by the outer catch.
                    String response = body.string();
                    if (!validateResponse(response, callback)) {
                        return;
                    }

                    try {
                        JSONObject root = new JSONObject(response);
                        LiveInitInfo liveInitInfo = new LiveInitInfo();
                        // Sections missing from the reply are skipped, because optJSONObject
                        // returns null for them.
                        JSONObject InitData = root.optJSONObject("InitData");
                        if (InitData != null) {
                            InitDataBean initDataBean = InitDataBean.objectFromData(InitData.toString());
                            if (initDataBean != null) {
                                liveInitInfo.setInitData(initDataBean);
                            }
                        }

                        JSONObject roomObj = root.optJSONObject("room");
                        // nowTime is 0 when absent.
                        long nowTime = root.optLong("nowTime");
                        RoomInfo roomInfo = new RoomInfo();
                        if (roomObj != null) {
                            // streamMode is 1 when the room lacks it; without a room object,
                            // RoomInfo keeps its own default.
                            roomInfo.setStreamMode(roomObj.optInt("streamMode", 1));
                        }

                        JSONObject userObj = root.optJSONObject("user");
                        if (userObj != null) {
                            UserInfo userInfo = UserInfo.objectFromData(userObj.toString());
                            if (userInfo != null) {
                                // The user is stored on RoomInfo, not directly on LiveInitInfo.
                                roomInfo.setUser(userInfo);
                            }
                        }

                        roomInfo.setNowTime(nowTime);
                        liveInitInfo.setRoomInfo(roomInfo);

                        // 心跳间隔
                        int heartbeatInterval = root.optInt("heartbeatInterval", 60);
                        // The value 60 is used when the reply has no heartbeatInterval.
                        liveInitInfo.setHeartbeatInterval(heartbeatInterval);
                        // ctype is -1 when absent.
                        liveInitInfo.setCtype(root.optInt("ctype", -1));

                        JSONObject live = root.optJSONObject("live");
                        if(live != null){
                            // liveid is an empty string when live has no liveid key.
                            String liveid = live.optString("liveid");
                            liveInitInfo.setLiveId(liveid);
                        }

                        JSONObject course = root.optJSONObject("course");
                        if(course != null){
                            String course_id = course.optString("course_id");
                            liveInitInfo.setCourseId(course_id);
                        }

                        JSONObject robots = null;
                        if (roomObj != null) {
                            robots = roomObj.optJSONObject("robotList");
                        }
                        // A missing total reads as 0, so the robot data is stored only when the
                        // count is positive.
                        if (robots != null && robots.optInt("total") > 0) {
                            liveInitInfo.setRobotsData(robots);
                        }

                        //解析rtc上麦信息
                        parseUserCamera(root, liveInitInfo);

                        // callback is non-null here, because validateResponse returns false for a
                        // null callback.
                        callback.onInitSuccess(liveInitInfo);

                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onInitFail(10006, e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onInitFail(10006, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns without setting UserCameraInfo when the reply has no usercamera object.
     */
    private void parseUserCamera(JSONObject root, LiveInitInfo liveInitInfo) {
        JSONObject usercamera = root.optJSONObject("usercamera");
        if(usercamera == null){
            return;
        }

        UserCameraInfo userCameraInfo = new UserCameraInfo();
        // Entries are keyed by each user's xid; a duplicate xid keeps the last entry read.
        Map<Integer, RtcUserEntity> upUserEntityHashMap = new ConcurrentHashMap<>();

        String status = usercamera.optString("status");
        JSONObject upUsers = usercamera.optJSONObject("upUsers");
        // Both profile strings default to empty when absent, since optString's own default is also
        // empty.
        String rtcVideoProfile = usercamera.optString("rtcVideoProfile","");
        String rtcDesktopProfile = usercamera.optString("rtcDesktopProfile");
        JSONArray applyList = usercamera.optJSONArray("applyList");
        int autoUp = usercamera.optInt("autoUp");
        // autoUp defaults to 0 and smallType to -1.
        int smallType = usercamera.optInt("smallType",-1);
        String ctypes = usercamera.optString("ctypes");

        userCameraInfo.setStatus(status);
        VideoProfile videoProfile = VideoProfile.parseData(rtcVideoProfile);
        userCameraInfo.setVideoProfile(videoProfile);
        userCameraInfo.setAutoUp(autoUp);
        VideoProfile desktopProfile = VideoProfile.parseData(rtcDesktopProfile);
        userCameraInfo.setDesktopProfile(desktopProfile);
        RtcCtypeInfo rtcCtypeInfo = RtcCtypeInfo.objectFromData(ctypes);
        userCameraInfo.setRtcCtypeInfo(rtcCtypeInfo);
        userCameraInfo.setSmallType(smallType);

        if (null != applyList) {
            Gson gson = new Gson();
            // A TypeToken is needed so Gson can build a List of RtcApplyEntity rather than raw
            // maps.
            List<RtcApplyEntity> applyEntityList = gson.fromJson(applyList.toString(), new TypeToken<List<RtcApplyEntity>>(){}.getType());

            userCameraInfo.setApplylist(applyEntityList);
        }

        //上麦用户处理
        if (upUsers != null) {
            // The upUsers keys are only used for lookup; the stored key comes from each parsed
            // entity.
            Iterator<String> it = upUsers.keys();
            while (it.hasNext()) {
                JSONObject obj = upUsers.optJSONObject(String.valueOf(it.next()));
                if(obj != null){
                    RtcUserEntity userEntity = RtcUserEntity.parseData(obj.toString());
                    upUserEntityHashMap.put(userEntity.getXid(),userEntity);
                }
            }
        }
        userCameraInfo.setUpUserEntityHashMap(upUserEntityHashMap);

        //主播信息和状态
        JSONObject zhuboMedia = usercamera.optJSONObject("zhuboMedia");
        JSONObject smallRtmp = usercamera.optJSONObject("small_rtmp");
        // The host entry is always built with xid 1 and role "spadmin", even when zhuboMedia and
        // small_rtmp are absent.
        RtcUserEntity teacherInfo = new RtcUserEntity();
        teacherInfo.setXid(1);
        teacherInfo.setRole("spadmin");
        if(smallRtmp != null) {
            String teacherUid = smallRtmp.optString("uid", "");
            // uid is empty when small_rtmp has no uid.
            teacherInfo.setUid(teacherUid);
        }

        if (zhuboMedia != null) {
            JSONObject camera = zhuboMedia.optJSONObject("video");
            JSONObject voice = zhuboMedia.optJSONObject("audio");
            if (null != camera) {
                // A media object without status reads as 0.
                teacherInfo.setVideo(camera.optInt("status", 0));
            }
            if (null != voice) {
                teacherInfo.setAudio(voice.optInt("status", 0));
            }
        }
        userCameraInfo.setZhuboEntity(teacherInfo);

        liveInitInfo.setUserCameraInfo(userCameraInfo);
    }

    /**
     * Returns true only for a JSON reply whose code is 0; in every other case the callback gets
     * exactly one onInitFail, unless the callback is null.
     */
    private static boolean validateResponse(String body, OnLiveInitCallback callback) {
        if(callback == null){
            return false;
        }

        if(TextUtils.isEmpty(body)){
            callback.onInitFail(10006, "请求失败");
            return false;
        }

        JSONObject result = null;
        try {
            result = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (result == null) {
            callback.onInitFail(10006, "请求失败");
            return false;
        }

        // A reply without a code reads as -1 and is treated as a failure.
        int code = result.optInt("code", -1);
        if (code != 0) {
            // For code 1262 the whole reply JSON becomes the message; other codes use msg, or the
            // default text when msg is missing.
            String msg = code == 1262?result.toString():result.optString("msg", "请求失败");
            callback.onInitFail(code, msg);
            return false;
        }

        return true;
    }
    
    /**
     * 初始化回调接口
     */
    public interface OnLiveInitCallback {
        void onInitSuccess(LiveInitInfo liveInitInfo);

        /**
         * code is the server's code, or 10006 for empty, unreadable or unparsable replies.
         */
        void onInitFail(int code, String message);
    }
}
