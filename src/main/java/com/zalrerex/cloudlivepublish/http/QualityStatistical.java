/*
 * Reports playback-quality statistics as GET requests whose query string is built from the static
 * fields of StatisticalConfig. sendStatistical sends a single report. startSendStatistical instead
 * posts a heartbeat Runnable on a Handler, which reports and then reschedules itself every
 * heartbeatInterval seconds until stopSendStatistical removes it. Each report increments the
 * shared send counter and adds the pending buffer count to the running total, then resets the
 * pending count to zero. Both paths write the shared type field, so the latest call sets the type
 * sent by later heartbeats.
 */
package com.zalrerex.cloudlivepublish.http;

import android.os.Handler;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.configs.StatisticalConfig;
import com.zalrerex.liblog.ZalreRexLogger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据质控服务
 **/
public class QualityStatistical {
    /**
     * Values for the type query parameter, passed to sendStatistical or startSendStatistical.
     */
    public static String TYPE_START = "start";
    public static String TYPE_STOP = "stop";
    public static String TYPE_IDLE = "idle";
    private static QualityStatistical instance;
    private String type;
    private String url = "https://log.talk-fun.com/stats/play.html";

    private boolean running = false;
    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates the instance,
     * so getInstance must first run on a thread that has one, and the heartbeat runs on that
     * thread.
     */
    Handler handler = new Handler();

    private QualityStatistical() {
    }

    /**
     * Creates the single instance on first use and returns it on every later call.
     */
    public static QualityStatistical getInstance() {
        if (instance == null) {
            instance = new QualityStatistical();
        }
        return instance;
    }

    public void sendStatistical(String type) {
        this.type = type;
        reportStatistics();
    }

    final void reportStatistics() {
        StringBuffer u = new StringBuffer();
        StatisticalConfig.sendNum++;
        StatisticalConfig.bufferAll += StatisticalConfig.bufferNum;
        // A non-empty livecloud.url system property replaces the default URL and is joined
        // directly to stats/play.html, so it must end with a slash; for example, a value ending in
        // "/api/" yields ".../api/stats/play.html".
        u.append(System.getProperty("livecloud.url", "").isEmpty() ? url : System.getProperty("livecloud.url") + "stats/play.html")
                .append("?xid=").append(StatisticalConfig.xid)
                .append("&uid=" + StatisticalConfig.uid)
                .append("&rid=").append(StatisticalConfig.rid)
                .append("&cid=").append(StatisticalConfig.cid)
                .append("&pid=").append(StatisticalConfig.pid)
                .append("&pf=android&pt=1&pl=1&mt=0&cbt=0&bn=0&ba=0&pn=").append(StatisticalConfig.sendNum)
                .append("&br=0&fv=0")
                .append("&type=").append(type)
                .append("&t=" + System.currentTimeMillis() / 1000)
                .append("&appVersion=" + StatisticalConfig.appVersion)
                .append("&appName=" + StatisticalConfig.packageName)
                .append("&channel=102");

        if (!TextUtils.isEmpty(StatisticalConfig.courseId)) {
            u.append("&courseId=").append(StatisticalConfig.courseId);
        }
        // ctype is sent when it is zero or more, so a negative value means it is not set;
        // smallType is sent only when it is above zero.
        if (StatisticalConfig.ctype >= 0) {
            u.append("&ctype=").append(StatisticalConfig.ctype);
        }
        if (StatisticalConfig.smallType > 0) {
            u.append("&small=").append(StatisticalConfig.smallType);
        }
        if (!TextUtils.isEmpty(StatisticalConfig.rtcWH)) {
            u.append("&wh=").append(StatisticalConfig.rtcWH);
        }
        if (StatisticalConfig.rtcup >= 0) {
            u.append("&rtcup=").append(StatisticalConfig.rtcup);
        }

        // The pending buffer count is cleared only after it has been added to bufferAll, so each
        // report counts the buffers seen since the previous one.
        StatisticalConfig.bufferNum = 0;
        // The response body is ignored, and a failure is only logged, so a lost report is never
        // retried.
        ApiService.commonGetRequest(u.toString()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
               ZalreRexLogger.d("statistical:%s", t.getMessage());
            }
        });
    }

    public void startSendStatistical(String type) {
        this.type = type;
        // Removing any queued heartbeat first keeps a repeated start from running two
        // self-rescheduling chains at once.
        handler.removeCallbacks(heartbeat);
        running = true;
        // post runs the first report as soon as the Handler's queue reaches it, not after the
        // first interval.
        handler.post(heartbeat);
    }

    public void stopSendStatistical() {
        //未开启质控，取消发送消息
        if (!running) return;
        running = false;
        handler.removeCallbacks(heartbeat);
    }

    private Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            reportStatistics();
            // The interval is given in seconds; for example, 10 schedules the next report 10000 ms
            // later. The chain continues only while nothing removes this Runnable.
            handler.postDelayed(this, StatisticalConfig.heartbeatInterval * 1000);
        }
    };

}
