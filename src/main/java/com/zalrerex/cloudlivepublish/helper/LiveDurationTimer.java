/*
 * Singleton that counts elapsed time in one-second steps and reports it in seconds to a listener
 * read from ObjectCache at construction. start stops any earlier schedule, sets the starting
 * offset and schedules a DurationTick on a fresh single-thread scheduler. stop cancels and drops
 * that scheduler and zeroes the count. destroy also drops the listener and the instance, so the
 * next getInstance reads the listener again.
 */
package com.zalrerex.cloudlivepublish.helper;

import com.zalrerex.cloudlivepublish.ObjectCache;
import com.zalrerex.cloudlivepublish.interfaces.OnLiveDurationListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LiveDurationTimer {
    private static LiveDurationTimer instance;
    /**
     * 计时器线程池
     */
    private ScheduledExecutorService executor;
    /**
     * 计时任务
     */
    private ScheduledFuture<?> future;
    /**
     * 已经过的时间, 单位：毫秒
     */
    long elapsedMillis;

    OnLiveDurationListener listener;

    Object lock = new Object();

    private LiveDurationTimer() {
        // Read only once, so a later change in the cache is not seen until destroy and getInstance
        // run.
        listener = (OnLiveDurationListener) ObjectCache.getInstance().get(4104);
    }

    public static LiveDurationTimer getInstance() {
        if (instance == null) {
            synchronized (LiveDurationTimer.class) {
                if (instance == null) {
                    instance = new LiveDurationTimer();
                }
            }
        }

        return instance;
    }

    /**
     * 开始技时
     */
    public final void start(long elapsedMillis) {
        this.stop();

        this.elapsedMillis = elapsedMillis;

        //开启任务
        Runnable task = new DurationTick(this);

        executor = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after 2000 ms, then one per second. For example, start(5000)
        // reports 6 at two seconds and 7 at three.
        future = executor.scheduleAtFixedRate(task, 2000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止计时
     */
    public final void stop() {
        if (future != null) {
            future.cancel(true);
            if (executor != null) {
                executor.shutdownNow();
            }
        }

        // Zeroed even when no schedule was running.
        elapsedMillis = 0;
        future = null;
        executor = null;
    }

    public final void destroy() {
        this.stop();
        listener = null;
        instance = null;
    }
}
