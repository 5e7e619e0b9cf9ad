/*
 * Builds the on-disk paths for playback resources and caches under one application storage root.
 * The root is either set by init(Context) or computed lazily from external storage and the package
 * name. The cache, save and per-user paths all derive from that root, and bid adds a per-user
 * subfolder once it is set. Command file paths are memoized per socket token.
 */
package com.zalrerex.cloudlivepublish.configs;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zalrerex.common.utils.ExternalStorageUtils;
import com.zalrerex.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程回放保存目录配置
 */

public class VODConfig {
    private static String packageName= "com.zalrerex.cloudlive";//包名（默认值）
    private static String appStorageDirPath;
    /**
     * Keyed only by socket token, so a cached path keeps the cid and bid it was first built with.
     */
    private static Map<String,String> cmdFilePathCache = new HashMap<>();
    private static int commandsVersion = 1;

    /**
     * Integer.MIN_VALUE means no user id is set, and getUserCachePath and getVODResCacheDirPath
     * then skip the per-user subfolder.
     */
    public static int bid = Integer.MIN_VALUE;

    public static String getAppCacheDirPath(){
        return new StringBuilder(getAppStorageDirPath()).append(File.separatorChar).append("cache").toString();
    }

    public static String getAppStorageDirPath() {
        // Double-checked lock: the root is computed only while it is empty, so a value already set
        // by init() is kept.
        if(TextUtils.isEmpty(appStorageDirPath)){
            synchronized (VODConfig.class){
                if(TextUtils.isEmpty(appStorageDirPath)){
                    // Default root is external storage plus the package name, e.g.
                    // /storage/emulated/0/com.zalrerex.cloudlive.
                    appStorageDirPath = new StringBuilder(Environment.getExternalStorageDirectory().getPath()).append(File.separatorChar).append(packageName).toString();
                }
            }
        }
        return appStorageDirPath;
    }

    /**
     * Example: cid 12, token abc and bid unset give <root>/save/12/abc/commands_1.txt.
     */
    public static String getCmdFilePath(String cid,String socketToken) {
        String cmdFilePath = cmdFilePathCache.get(socketToken);
        if(TextUtils.isEmpty(cmdFilePath)){
            cmdFilePath = new StringBuilder(getLiveVODResFoldPath(cid,socketToken)).append(File.separatorChar).append("commands_")
                    .append(commandsVersion).append(".txt").toString();
            cmdFilePathCache.put(socketToken,cmdFilePath);
        }

        return cmdFilePath;
    }

    public static String getCourseVODResFoldPath(String cid) {
        return new StringBuilder(getVODResCacheDirPath()).append(File.separatorChar).append(cid).toString();
    }

    /**
     * Unlike the path getter, this goes through FileUtils.createFile and can throw IOException.
     */
    public static File getLiveVODResFold(String cid,String socketToken) throws IOException {
        return FileUtils.createFile(getLiveVODResFoldPath(cid,socketToken));
    }

    /**
     * 获取直播回放保存路径
     */
    public static String getLiveVODResFoldPath(String cid,String socketToken) {
        return new StringBuilder(getVODResCacheDirPath()).append(File.separatorChar).append(cid).append(File.separatorChar).append(socketToken).toString();
    }

    public static File getLocalCacheFile(String remoteUrl) {
        if (TextUtils.isEmpty(remoteUrl)) {
            return null;
        }

        if(remoteUrl.contains(".com") && remoteUrl.contains("/")){
            StringBuilder path = new StringBuilder(getUserCachePath());
            path.append(remoteUrl.substring(remoteUrl.indexOf(".com")+4, remoteUrl.lastIndexOf("/")));
            File fileFolder = new File(path.toString());
            if(!fileFolder.exists()){
                fileFolder.mkdirs();
            }

            String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/")+1,remoteUrl.length());
            return new File(fileFolder,fileName);
        }

        // Any other non-empty string is used as a local path as it stands.
        return new File(remoteUrl);
    }

    public static String getUserCachePath() {
        StringBuilder path = new StringBuilder(getAppCacheDirPath());
        if(bid != Integer.MIN_VALUE){
            path.append(File.separatorChar);
            path.append(bid);
        }
        return path.toString();
    }

    /**
     * 缓存路径 getAppStorageDirPath()/save
     */
    public static String getVODResCacheDirPath() {
        //当前用户下的所有资源存放路径
        StringBuilder path = new StringBuilder(getAppStorageDirPath());
        path.append(File.separatorChar);
        path.append("save");
        // For example, bid 7 gives <root>/save/7, while an unset bid gives <root>/save.
        if(bid != Integer.MIN_VALUE){
            path.append(File.separatorChar);
            path.append(bid);
        }
        return path.toString();
    }

    public static void setPackageName(String packageName) {
        VODConfig.packageName = packageName;
    }

    /**
     * Call this before the path getters, so the package name is in place before the root is
     * computed lazily.
     */
    public static void init(Context context){
        setPackageName(context.getPackageName());
        // When external storage is not mounted or is removable, the root becomes the app's disk
        // files dir. Otherwise it stays empty and is later built from external storage plus the
        // package name.
        if (!(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                !Environment.isExternalStorageRemovable())) {
            appStorageDirPath= ExternalStorageUtils.getDiskFilesDir(context,null);
        }
    }
}
