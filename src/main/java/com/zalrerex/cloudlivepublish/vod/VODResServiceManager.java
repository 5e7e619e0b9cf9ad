/*
 * Gives app code one static entry point to the background upload service: bindService binds
 * VODResService, and when it connects, InnerServiceConnection stores the returned ServiceStub in a
 * static field before passing the event on to the caller's own connection. Every other method
 * fetches the VODResManager from that stub on each call and forwards to it. If the service is not
 * yet connected, or has disconnected, these calls do nothing and return null or false. So a caller
 * must bind and wait for onServiceConnected before uploads, pauses or queries have any effect, and
 * should unbind with the same context.
 */
package com.zalrerex.cloudlivepublish.vod;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.presenter.VODResManager;
import com.zalrerex.cloudlivepublish.vod.events.OnCourseUploadStatusChangeListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.HashMap;

/**
 * 上传文件管理类
 *
 */
public class VODResServiceManager {
    /**
     * Shared by all static methods and set only by InnerServiceConnection; while it is null every
     * facade call is a no-op.
     */
    private static VODResService.ServiceStub serviceStub;
    /**
     * Replaced on every bindService call, even when binding fails, so it only ever refers to the
     * most recent connection object.
     */
    private static InnerServiceConnection serviceConnection;
    /**
     * Keyed by context.toString(), so only the last connection bound for a given string is kept
     * and a second bind from the same context replaces the first entry; held until unBindService.
     */
    private static HashMap<String, InnerServiceConnection> connectionsByContext = new HashMap<>();

    /**
     * 上传所有课程
     */
    public static void uploadAll() {
        // The manager is looked up again on every call rather than cached, so a call made after a
        // disconnect sees null and is dropped silently.
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.uploadAll();
        }
    }

    /**
     * 上传
     *
     * @param info 课程信息
     */
    public static void upload(CourseUploadInfo info) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.upload(info);
        }
    }

    /**
     * 上传
     *
     * @param courseId 课程id
     */
    public static void upload(String courseId) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.upload(courseId);
        }
    }

    /**
     * 暂停所有上传
     */
    public static void pauseAll() {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.pauseAll();
        }
    }

    /**
     * 暂停上传courseId
     *
     * @param courseId 课程id
     */
    public static void pause(String courseId) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.pause(courseId);
        }
    }

    /**
     * 暂停上传course
     *
     * @param info 课程信息
     */
    public static void pause(CourseUploadInfo info) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.pause(info);
        }
    }

    /**
     * 删除课程上传信息
     *
     * @param info
     */
    public static void deleteCourseData(CourseUploadInfo info) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.deleteCourseData(info);
        }
    }

    /**
     * 删除课程上传信息
     *
     * @param courseId
     */
    public static void deleteCourseData(String courseId) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.deleteCourseData(courseId);
        }
    }

    /**
     * 重新上传
     *
     * @param info 课程信息
     */
    public static void reUpload(CourseUploadInfo info) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.reUpload(info);
        }
    }

    /**
     * 重新上传
     *
     * @param courseId 课程id
     */
    public static void reUpload(String courseId) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.reUpload(courseId);
        }
    }

    /**
     * 获取资源上传列表
     *
     * @return
     */
    public static List<CourseUploadInfo> getCourseUploadInfos() {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            return resManager.getAllCourseUploadInfo();
        }
        // Returns null rather than an empty list when the service is not connected, so callers
        // must check for null.
        return null;
    }

    /**
     * 创建执行分片上传的上传对象
     * 上传对象{@VODResInfo}由{@CourseBean} 、视频文件、{@UploadServerBean}创建
     *
     * @param courseId   课程id
     * @param courseBean 课程信息
     * @param serverBean 文件服务配置信息
     */
    public static void buildVODResRecord(String courseId, CourseBean courseBean, UploadServerBean serverBean, VODResManager.Callback callback) {
        // When not connected the callback is never invoked, so a caller waiting on it gets no
        // signal at all.
        VODResManager resManager = getResManager();
        if (resManager != null) {
            resManager.buildVODResRecord(courseId, courseBean, serverBean, callback);
        }
    }

    /**
     * 绑定后台文件上传服务
     *
     * @param context
     * @param connection
     * @return
     */
    public static boolean bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, VODResService.class);
        // The caller's connection is wrapped so that the static stub is captured before the caller
        // is notified; BIND_AUTO_CREATE starts the service if it is not already running.
        boolean bind = context.bindService(intent, serviceConnection = new InnerServiceConnection(connection), Context.BIND_AUTO_CREATE);
        if (bind) {
            // Recorded only on a successful bind, which is what lets unBindService find and
            // release the same wrapper later.
            connectionsByContext.put(context.toString(), serviceConnection);
            return true;
        }
        return false;
    }

    /**
     * 解绑后台文件上传服务
     *
     * @param context
     */
    public static void unBindService(Context context) {
        // If this context never bound successfully, the lookup yields null and nothing is unbound.
        InnerServiceConnection connection = connectionsByContext.remove(context.toString());
        if (connection != null) {
            context.unbindService(connection);
        }
    }

    /**
     * 是否正在上传
     *
     * @param courseUploadInfo
     * @return
     */
    public static boolean isUploading(CourseUploadInfo courseUploadInfo) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            return resManager.isUploading(courseUploadInfo);
        }
        // False here means either not uploading or not connected; the two cases cannot be told
        // apart.
        return false;
    }

    /**
     * 是否正在上传
     *
     * @param courseId
     * @return
     */
    public static boolean isUploading(String courseId) {
        VODResManager resManager = getResManager();
        if (resManager != null) {
            return resManager.isUploading(courseId);
        }
        return false;
    }

    /**
     * 移除所有监听器
     */
    public static void removeAllOnCourseUploadStateListener(){
        VODResManager resManager = getResManager();
        if(resManager != null){
            resManager.removeAllOnCourseUploadStateListener();
        }
    }

    /**
     * 设置课程上传状态监听器
     * @param courseId
     * @param listener
     */
    public static void setOnCourseUploadStatusChangeListener(String courseId,OnCourseUploadStatusChangeListener listener){
        VODResManager resManager = getResManager();
        if(resManager != null){
            resManager.setOnCourseUploadStatusListener(courseId,listener);
        }
    }

    /**
     * This is the single null guard all the forwarding methods depend on.
     */
    private static VODResManager getResManager() {
        if (serviceStub != null)
            return serviceStub.getVODResManager();
        return null;
    }

    /**
     * Holds the caller's connection only weakly, so static state does not keep an activity alive;
     * if that connection is collected, the stub is still stored but the caller hears nothing.
     */
    static class InnerServiceConnection implements ServiceConnection {
        private WeakReference<ServiceConnection> connectionRef;

        public InnerServiceConnection(ServiceConnection connection) {
            // A null connection leaves connectionRef null, and both callbacks check for that case.
            if (connection != null)
                connectionRef = new WeakReference<>(connection);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on VODResService returning its ServiceStub from a local, in-process
            // bind.
            serviceStub = (VODResService.ServiceStub) service;
            ServiceConnection connection = connectionRef == null ? null : connectionRef.get();
            if (connection != null)
                connection.onServiceConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ServiceConnection connection = connectionRef == null ? null : connectionRef.get();
            if (connection != null)
                connection.onServiceDisconnected(name);
            // The stub is cleared only after the caller is notified, so facade calls made inside
            // the caller's onServiceDisconnected still reach the manager.
            serviceStub = null;
        }
    }
}
