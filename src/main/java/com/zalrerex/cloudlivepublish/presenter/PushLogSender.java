/*
 * A lazily created singleton that reports push-stream logs to the server through ApiService.
 * sendPushLog posts a type 1 record built from DataRepository's media config, user and course. The
 * ping paths ping the host of the last RTMP push URL and post a type 2 record that adds loss and
 * delay figures. pingAndSendPushLod runs one ping through PingTask, while startSendPushPingLog
 * schedules repeated pings on a single-thread executor that is created once and then kept. Server
 * responses and failures are ignored.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.ping.PingResult;
import com.zalrerex.cloudlivepublish.ping.PingTask;
import com.zalrerex.cloudlivepublish.ping.Pinger;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.PushLogInfo;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推流日志发送
 */
public class PushLogSender {

    /**
     * Created on the first getInstance call, with lock guarding its creation.
     */
    private static PushLogSender instance;
    /**
     * Created on the first startSendPushPingLog call and never shut down; each later schedule
     * reuses it.
     */
    private ScheduledExecutorService executor;
    private ScheduledFuture         pingFuture;
    private static Object       lock = new Object();

    private PushLogSender(){}

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static PushLogSender getInstance(){
        if(instance == null){
            synchronized (lock) {
                if(instance == null) instance = new PushLogSender();
            }
        }
        return instance;
    }

    /**
     * ping并发送推流日志
     * @param notify 为true时状态记为failed
     */
    public void pingAndSendPushLod(final boolean notify) {
        // Requires a stored media config. An empty host ends the call without pinging or sending.
        String rtmp = DataRepository.getMediaConfig().getLastRtmpPushUrl();
        String host = CloudLiveUtils.getHost2(rtmp);

        if(TextUtils.isEmpty(host)) return;

        // Builds and sends the record when the ping result arrives; a null result sends nothing.
        PingTask pt = new PingTask(new PingTask.PingCallback() {
            @Override
            public void OnPingCallback(PingResult pingResult) {
                try {
                    if(pingResult != null) {

                        MediaConfig mediaConfig = DataRepository.getMediaConfig();
                        UserBean user = DataRepository.getUser();
                        CourseBean course = DataRepository.getLiveCourse();

                        PushLogInfo pushLogInfo = new PushLogInfo();
                        pushLogInfo.type = 2;

                        // IDs are parsed with Integer.parseInt, so a non-numeric or null value
                        // throws, the catch below takes it, and no log is sent.
                        pushLogInfo.liveId = Integer.parseInt(mediaConfig.getLiveId());
                        pushLogInfo.pid = Integer.parseInt(user.partnerId);
                        pushLogInfo.courseId = Integer.parseInt(course.courseId);
                        pushLogInfo.bid = String.valueOf(user.bid);
                        pushLogInfo.roomId = Integer.parseInt(user.roomid);
                        pushLogInfo.pushMode = mediaConfig.getPushMode();
                        pushLogInfo.lastIp = mediaConfig.getLastPushIP();
                        pushLogInfo.pushUrl = mediaConfig.getLastRtmpPushUrl();
                        pushLogInfo.pushHost = mediaConfig.getCurrentPushHost();
                        pushLogInfo.mode = 0;

                        // Falls back to the current NGB IP when the ping reported no host; a
                        // failed ping reports packet loss as "100" instead of the measured rate.
                        pushLogInfo.ip = TextUtils.isEmpty(pingResult.getHost()) ? mediaConfig.getCurrentNgbIP() : pingResult.getHost();
                        pushLogInfo.packetLoss = pingResult.isSuccess() ? String.valueOf(pingResult.getLossRate()) : "100";
                        pushLogInfo.minDelay = pingResult.getMinDelay();
                        pushLogInfo.avgDelay = pingResult.getAvgDelay();
                        pushLogInfo.maxDelay = pingResult.getMaxDelay();
                        pushLogInfo.pingTotalTime = pingResult.getElapsed();

                        // notify true marks the record as failed; otherwise it carries the
                        // connected status.
                        pushLogInfo.status = notify ? "failed" : "conntected";

                        ApiService.sendPushLog(pushLogInfo).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions while building or enqueuing the record are only printed.
                    e.printStackTrace();
                }

            }
        });
        // Starts the ping for host; the record is built in the callback above.
        pt.execute(host);
    }

    /**
     * Sends a type 1 record with no ping figures. Unlike the ping paths, a null config, user or
     * course, or a bad ID, throws straight to the caller.
     */
    public void sendPushLog() {

        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        UserBean user = DataRepository.getUser();
        CourseBean course = DataRepository.getLiveCourse();

        PushLogInfo pushLogInfo = new PushLogInfo();
        pushLogInfo.type = 1;

        pushLogInfo.liveId = Integer.parseInt(mediaConfig.getLiveId());
        pushLogInfo.pid = Integer.parseInt(user.partnerId);
        pushLogInfo.courseId = Integer.parseInt(course.courseId);
        pushLogInfo.bid = String.valueOf(user.bid);
        pushLogInfo.roomId = Integer.parseInt(user.roomid);
        pushLogInfo.pushMode = mediaConfig.getPushMode();
        pushLogInfo.lastIp = mediaConfig.getLastPushIP();
        pushLogInfo.pushUrl = mediaConfig.getLastRtmpPushUrl();
        pushLogInfo.pushHost = mediaConfig.getCurrentPushHost();
        pushLogInfo.mode = 0;
        // With no ping result, ip comes only from the current NGB IP.
        pushLogInfo.ip = mediaConfig.getCurrentNgbIP();

        ApiService.sendPushLog(pushLogInfo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }
        });

    }

    /**
     * 开始发送丢包率信息
     * @param duration 间隔（秒）
     */
    public void startSendPushPingLog(long duration) {
        // Stopping before scheduling keeps at most one ping task active on the shared executor.
        if(executor == null) executor = Executors.newSingleThreadScheduledExecutor();
        stopSendPushPingLog();//先停止再发送

        // With a fixed delay, the next ping starts duration seconds after the previous run ends,
        // so with duration 30 and a 5 s ping, runs start about 35 s apart.
        pingFuture = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaConfig mediaConfig = DataRepository.getMediaConfig();
                    // Returning skips only this run; later runs still happen.
                    if(mediaConfig == null)return;

                    String rtmp = mediaConfig.getLastRtmpPushUrl();
                    String host = CloudLiveUtils.getHost2(rtmp);

                    if(TextUtils.isEmpty(host)) return;

                    // Pings synchronously on the executor thread.
                    Pinger pinger = new Pinger(4, 10);
                    PingResult pingResult = pinger.ping(host);
                    if(pingResult != null) {

                        // Re-reads the config after the ping, since it may have changed while the
                        // ping ran.
                        mediaConfig = DataRepository.getMediaConfig();
                        UserBean user = DataRepository.getUser();
                        CourseBean course = DataRepository.getLiveCourse();

                        PushLogInfo pushLogInfo = new PushLogInfo();
                        pushLogInfo.type = 2;

                        pushLogInfo.liveId = Integer.parseInt(mediaConfig.getLiveId());
                        pushLogInfo.pid = Integer.parseInt(user.partnerId);
                        pushLogInfo.courseId = Integer.parseInt(course.courseId);
                        pushLogInfo.bid = String.valueOf(user.bid);
                        pushLogInfo.roomId = Integer.parseInt(user.roomid);
                        pushLogInfo.pushMode = mediaConfig.getPushMode();
                        pushLogInfo.lastIp = mediaConfig.getLastPushIP();
                        pushLogInfo.pushUrl = mediaConfig.getLastRtmpPushUrl();
                        pushLogInfo.pushHost = mediaConfig.getCurrentPushHost();
                        pushLogInfo.mode = 0;

                        pushLogInfo.ip = TextUtils.isEmpty(pingResult.getHost()) ? mediaConfig.getCurrentNgbIP() : pingResult.getHost();
                        pushLogInfo.packetLoss = pingResult.isSuccess() ? String.valueOf(pingResult.getLossRate()) : "100";
                        pushLogInfo.minDelay = pingResult.getMinDelay();
                        pushLogInfo.avgDelay = pingResult.getAvgDelay();
                        pushLogInfo.maxDelay = pingResult.getMaxDelay();
                        pushLogInfo.pingTotalTime = pingResult.getElapsed();
                        // The scheduled path always reports the connected status.
                        pushLogInfo.status = "conntected";

                        ApiService.sendPushLog(pushLogInfo).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catching here keeps the periodic task alive, because an uncaught exception
                    // would suppress every later run of a scheduleWithFixedDelay task.
                    e.printStackTrace();
                }
            }
        }, 0, duration, TimeUnit.SECONDS);
    }

    /**
     * 停止发送丢包率信息
     */
    public void stopSendPushPingLog() {
        // Cancels only the task, so the executor thread stays available for the next start.
        if(pingFuture != null){
            pingFuture.cancel(true);
            pingFuture = null;
        }
    }
}
