/*
 * Holds notification settings as Gson-mapped fields: three enable flags, a phone-notify flag, a
 * notify time string and a notify count.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;
import com.ellatia.common.entity.request.IRequest;

import java.io.Serializable;

/**
 * Gson skips static fields by default, so OPEN and CLOSE never reach the JSON; only the instance
 * fields are sent.
 */
public class SoundSetting implements Serializable, IRequest {

    /**
     * 启用
     */
    public final static int OPEN = 1;
    /**
     * 关闭
     */
    public final static int CLOSE = 0;

    /**
     * 主题
     */
    @SerializedName("enableSubject")
    private int enableSubject;
    /**
     * 收藏
     */
    @SerializedName("enableFan")
    private int enableFan;
    /**
     * 访客
     */
    @SerializedName("enableVisitor")
    private int enableVisitor;

    /**
     * 启用电话通知
     */
    @SerializedName("enablePhoneNotify")
    private int enablePhoneNotify;

    /**
     * 电话开启时间
     */
    @SerializedName("notifyTime")
    private String notifyTime;
    /**
     * 电话通知次数
     */
    @SerializedName("notifyTimes")
    private int notifyTimes;


    /**
     * OPEN (1) and CLOSE (0) name the enable values, but the setters accept any int, so other
     * values pass through unchanged.
     */
    public int getEnableSubject() {
        return enableSubject;
    }

    public void setEnableSubject(int enableSubject) {
        this.enableSubject = enableSubject;
    }

    public int getEnableFan() {
        return enableFan;
    }

    public void setEnableFan(int enableFan) {
        this.enableFan = enableFan;
    }

    public int getEnableVisitor() {
        return enableVisitor;
    }

    public void setEnableVisitor(int enableVisitor) {
        this.enableVisitor = enableVisitor;
    }

    public int getEnablePhoneNotify() {
        return enablePhoneNotify;
    }

    public void setEnablePhoneNotify(int enablePhoneNotify) {
        this.enablePhoneNotify = enablePhoneNotify;
    }

    /**
     * The time is kept as an unparsed String, and no format is checked here.
     */
    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    /**
     * Stored as an int with no range check. A missing key gives 0.
     */
    public int getNotifyTimes() {
        return notifyTimes;
    }

    public void setNotifyTimes(int notifyTimes) {
        this.notifyTimes = notifyTimes;
    }
}
