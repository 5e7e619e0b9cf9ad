/*
 * Holds process-wide app state in static fields: the signed-in user, the live course, stream
 * settings and several in-memory settings. The user, course and stream settings are written
 * through to a CacheStore and read back from it once per init. init(context) must run before any
 * setter, because the setters use cacheStore without a null check. Setting or loading a user also
 * copies its bid, avatar host and default avatar into VODConfig and into the public static fields.
 */
package com.zalrerex.cloudlivepublish.model;

import android.app.Application;
import android.content.Context;

import com.zalrerex.cloudlivepublish.cache.CacheStore;
import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.DefaultAvatarBean;
import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;
import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.model.gson.RtmpConfig;
import com.zalrerex.cloudlivepublish.presenter.UserManager;
import com.zalrerex.common.utils.SPUtils;

import java.util.List;

public class DataRepository {

    public final static String SP_NAME = "sp_huantuo";

    public static Context mContext;

    private static CacheStore cacheStore;

    private static MediaConfig mediaConfig;

    private static UploadServerBean uploadServerBean;

    private static List<RtmpConfig> rtmpConfigList;

    private static UserBean user;

    private static CourseBean liveCourse;

    private static StreamSetting streamSetting;

    public static DefaultAvatarBean defaultAvatar;

    public static String avatarHost;

    /**
     * Guards loadFromCache so the cache is read at most once, until init resets the flag.
     */
    public static boolean isLoad = false;

    public static boolean isUploadAuto = true;

    public static boolean isSkinBlur = false;

    public static boolean isOpenDraw = true;

    public static final String SP_ISUPLOADAUTO_KEY = "sp_isUploadAuto";

    public static final String SP_ISOPENSKINBLUR_KEY = "sp_isOpenSkinBlur";

    public static final String SP_ISOPENDRAW_KEY = "sp_isOpenDraw";

    public static Context getContext() {
        return mContext;
    }

    public static void clear() {
        // Only the in-memory user and course are nulled; streamSetting and isLoad keep their
        // values, so later getters return null for the user and course without reading the cache
        // again.
        user = null;
        liveCourse = null;
        // Before init there is no store, so only the in-memory fields are cleared.
        if (cacheStore == null) return;
        cacheStore.remove("cloudLive_user");
        cacheStore.remove("cloudLive_live_course");
        cacheStore.remove("stream_setting");
        cacheStore.remove("media_config");
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds an activity.
        mContext = (Application) context.getApplicationContext();
        cacheStore = CacheStore.getInstance(context);
        // Reset so loadFromCache reads the new store even if an earlier init had already loaded.
        isLoad = false;
        loadFromCache();
    }

    public static UserBean getUser() {
        // Falls back to the cache only while isLoad is false; after the first load, a null user
        // stays null.
        if (user == null) {
            loadFromCache();
        }
        return user;
    }

    public static void setUser(UserBean user) {
        DataRepository.user = user;
        cacheStore.put("cloudLive_user", user);
        // Setting null keeps the bid, avatarHost and defaultAvatar copied earlier.
        if(DataRepository.user != null) {
            VODConfig.bid = DataRepository.user.bid;
            avatarHost = DataRepository.user.avatarHost;
            defaultAvatar = DataRepository.user.defaultAvatar;
        }
    }

    public static CourseBean getLiveCourse() {
        if (liveCourse == null) {
            loadFromCache();
        }
        return liveCourse;
    }

    public static void setLiveCourse(CourseBean liveCourse){
        DataRepository.liveCourse = liveCourse;
        cacheStore.put("cloudLive_live_course", liveCourse);
    }


    /**
     * The media config, upload server and RTMP list are kept in memory only; their setters do not
     * write to cacheStore.
     */
    public static MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public static void setMediaConfig(MediaConfig mediaConfig) {
        DataRepository.mediaConfig = mediaConfig;
    }

    public static UploadServerBean getUploadServerBean() {
        return uploadServerBean;
    }

    public static void setUploadServerBean(UploadServerBean uploadServerBean) {
        DataRepository.uploadServerBean = uploadServerBean;
    }

    public static List<RtmpConfig> getRtmpConfigList() {
        return rtmpConfigList;
    }

    public static void setRtmpConfigList(List<RtmpConfig> rtmpConfigList) {
        DataRepository.rtmpConfigList = rtmpConfigList;
    }

    public static StreamSetting getStreamSetting() {
        // Stream settings are read back by loadFromCache, so this lookup can restore them from the
        // cache.
        if (streamSetting == null) {
            loadFromCache();
        }
        return streamSetting;
    }

    public static void setStreamSetting(StreamSetting info) {
        DataRepository.streamSetting = info;
        cacheStore.put("stream_setting", info);
    }

    public static void loadFromCache() {
        // Returns without reading when already loaded or before init; the flag is set only after a
        // read, so a call made before init can be repeated later.
        if (isLoad || cacheStore == null) return;
        liveCourse = (CourseBean) cacheStore.get("cloudLive_live_course");
        user = (UserBean) cacheStore.get("cloudLive_user");
        streamSetting = (StreamSetting) cacheStore.get("stream_setting");
        isLoad = true;
        if(user != null) {
            VODConfig.bid = user.bid;
            avatarHost = user.avatarHost;
            defaultAvatar = user.defaultAvatar;
        }
    }

    public static String getDefaultDesc(){
        if(mContext == null){
            return "";
        }
        // The current user's xid is passed as both key arguments to SPUtils.get with an
        // empty-string default, and the result is cast to String.
        String key = UserManager.getInstance().getUserInfo().xid;
        return (String)SPUtils.get(mContext, key, key, "");
    }
}
