/*
 * Periodically pings the current push host and reports each ping's average delay together with a
 * packet-loss rate averaged over batches of ten samples. A single lazily built instance owns one
 * scheduled executor, reused across restarts, and a main-thread Handler; pings run on the executor
 * thread and the statistics update and listener call are posted to the main thread. startDetection
 * cancels the previous schedule first, and cancle also drops queued results and clears the
 * statistics.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.ping.PingResult;
import com.zalrerex.cloudlivepublish.ping.Pinger;
import com.zalrerex.cloudlivepublish.interfaces.OnDelayAndPacketLossListener;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.bean.PingBean;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NetWorkDetectionManager {
    private static NetWorkDetectionManager instance;
    private static Object instanceLock = new Object();

    /**
     * Accumulates loss rates, not delays, until sampleCount reaches 10 and the batch is averaged
     * into packetLoss.
     */
    float delaySum;
    float packetLoss;//丢包率
    int sampleCount = 0;//样本数，每10个样本计算一次丢包率

    OnDelayAndPacketLossListener pingListener;
    private ScheduledFuture detectionFuture;
    private ScheduledExecutorService executor;
    Handler mainHandler;

    private NetWorkDetectionManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 重置统计数据
     */
    final void resetStats() {
        delaySum = 0;
        packetLoss = 0;
        sampleCount = 0;
    }

    public static NetWorkDetectionManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new NetWorkDetectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * cancel(true) interrupts a ping in progress, and clearing the handler queue keeps already
     * posted results from reaching the listener after cancellation; the executor is kept for the
     * next start.
     */
    public void cancle() {
        if (detectionFuture != null) {
            detectionFuture.cancel(true);
            detectionFuture = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        resetStats();
    }

    public void setPingListener(OnDelayAndPacketLossListener listener) {
        pingListener = listener;
    }

    /**
     * Default interval of 2 seconds.
     */
    public void startDetection() {
        startDetection(2);
    }

    /**
     * The first run starts at once; with a fixed delay the next run begins the given number of
     * seconds after the previous ping finishes, so pings never overlap.
     */
    public void startDetection(long second) {
        cancle();
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        detectionFuture = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaConfig mediaConfig = DataRepository.getMediaConfig();
                    if (mediaConfig == null) {
                        return;
                    }
                    String ip = mediaConfig.getCurrentPushHost();
                    if(TextUtils.isEmpty(ip)){
                        return;
                    }
                    final PingResult result = new Pinger(1, 10).ping(ip);
                    if(mainHandler==null){
                        return;
                    }
                    // Statistics are updated inside this main-thread runnable, alongside the
                    // listener call.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pingListener != null && result != null) {
                                delaySum += result.getLossRate();
                                // Once ten samples have been counted, packetLoss becomes the batch
                                // sum divided by 10 and the batch restarts; e.g. losses summing to
                                // 2.5 give 0.25. Between batches each callback repeats the last
                                // computed packetLoss, which stays 0 until the first batch
                                // completes.
                                if (sampleCount >= 10){
                                    packetLoss = delaySum / 10.0f;
                                    sampleCount = 0;
                                    delaySum = 0;
                                }
                                sampleCount++;
                                // Caps the reported rate at 1.
                                if (packetLoss > 1) {
                                    packetLoss = 1;
                                }
                                pingListener.onDelayAndPacketLoss(new PingBean(result.getAvgDelay(), packetLoss));
                            }
                        }
                    });
                } catch (Exception e) {
                    resetStats();
                    e.printStackTrace();
                }
            }
        }, 0, second, TimeUnit.SECONDS);
    }
}
