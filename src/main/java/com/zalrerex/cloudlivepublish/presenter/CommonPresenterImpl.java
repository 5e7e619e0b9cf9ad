/*
 * Process-wide singleton, created with double-checked locking, that passes the live-permission
 * check to a CourseModel and runs a repeating heartbeat on its own scheduler thread. sendHeartbeat
 * replaces any running scheduler. stopSendHeartbeat shuts the scheduler down, and destory also
 * clears the singleton, so the next getInstance builds a new instance with a new model.
 */
package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.common.CmdSender;
import com.zalrerex.cloudlivepublish.model.CourseModel;
import com.zalrerex.common.utils.AppInfoUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 所有控制器的公用方法（心跳）
 */

public class CommonPresenterImpl {
    private static CommonPresenterImpl instance;
    CourseModel courseModel;

    private ScheduledExecutorService heartbeatExecutor;
    private CommonPresenterImpl() {
        courseModel = new CourseModel();
    }

    public static CommonPresenterImpl getInstance() {
        if (instance == null) {
            synchronized (CommonPresenterImpl.class) {
                if (instance == null) {
                    instance = new CommonPresenterImpl();
                }
            }
        }

        return instance;
    }


    /**
     * 检查是否允许直播
     *
     * @param callback 回调值
     */
    public void checkLiving(CourseModel.checkAllowedToLiveCallback callback) {
        courseModel.checkAllowedToLive(callback);
    }

    public void destory() {
        stopSendHeartbeat();
        instance = null;
    }

    /**
     * The first heartbeat is sent at once, then every delay seconds; a delay of zero or less makes
     * scheduleAtFixedRate throw IllegalArgumentException.
     */
    public void sendHeartbeat(int delay) {
        stopSendHeartbeat();
        heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
        heartbeatExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                courseModel.heartbeatTask(AppInfoUtils.getMacAddress(), CmdSender.getTime());
            }
        }, 0, delay, TimeUnit.SECONDS);
    }

    public void stopSendHeartbeat(){
        if (heartbeatExecutor != null) {
            // shutdownNow interrupts a heartbeat that is running and cancels later ones.
            heartbeatExecutor.shutdownNow();
            heartbeatExecutor = null;
        }
    }

}
