package com.zalrerex.cloudlivepublish.ping;

import android.text.TextUtils;

/**
 * Holds the outcome of one ping run. Status starts at -1, update sets 0 for a non-empty host and 2
 * otherwise, setStatus overrides it, and isSuccess is true only for 0.
 */
public final class PingResult {
    private String host; // IP
    private int minDelay; // 最小时延
    private int avgDelay; // 平均时延
    private int maxDelay; // 最大时延
    /**
     * Percent as parsed, e.g. 25.0 for "25%". It is -1 when the loss text could not be read.
     */
    private float lossRate; // 丢包率
    /**
     * Milliseconds for the whole run, including the shell command.
     */
    private int elapsed; // 耗时

    private int status; // 执行状态

    public PingResult() {
        this.status = -1;
    }

    /**
     * 获取ping的host地址
     *
     * @return host
     */
    public final String getHost() {
        return this.host;
    }

    public final void setStatus(int code) {
        this.status = code;
    }

    /**
     * 更新数据
     *
     * @param host      主机IP地址
     * @param lossRate  丢包率
     * @param minDelay  最小时延
     * @param avgDelay  平均时延
     * @param maxDelay  最大时延
     * @param mdevDelay 时延偏差（不保存）
     */
    public final void update(String host, float lossRate, int minDelay, int avgDelay, int maxDelay, int mdevDelay) {
        this.host = host;
        this.minDelay = minDelay;
        this.avgDelay = avgDelay;
        this.maxDelay = maxDelay;
        this.lossRate = lossRate;
        // mdevDelay is accepted but not stored.
        this.status = !TextUtils.isEmpty(host) ? 0 : 2;
    }

    public final int getMinDelay() {
        return this.minDelay;
    }

    public final void setElapsed(int time) {
        this.elapsed = time;
    }

    public final int getAvgDelay() {
        return this.avgDelay;
    }

    public final int getMaxDelay() {
        return this.maxDelay;
    }

    public final float getLossRate() {
        return this.lossRate;
    }

    public final int getElapsed() {
        return this.elapsed;
    }

    public final boolean isSuccess() {
        return this.status == 0;
    }
}
