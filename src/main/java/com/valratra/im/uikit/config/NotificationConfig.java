/*
 * Stores how incoming-message notifications behave: the Android notification channel and an
 * interceptor that can alter or cancel a notification. It also holds the title style and what to
 * do when a message arrives for another page while the app is in the foreground. The notification
 * category and the foreground sound and vibration switches complete the set. Every member is a
 * stored value with a getter and setter, and only the category setter normalizes its input.
 */
package com.valratra.im.uikit.config;

import android.app.NotificationChannel;
import android.text.TextUtils;

import com.valratra.im.uikit.interfaces.NotificationInterceptor;

/**
 * 通知相关的配置
 *
 */
public class NotificationConfig {

    /**
     * 通知的默认分类
     */
    private String mCategoryNotification = "msg";

    /**
     * android 通知配置
     */
    private NotificationChannel mChannel;

    /**
     * android 通知拦截器
     */
    private NotificationInterceptor mNotificationInterceptor;

    /**
     * 前台是否进行提示
     */
    private boolean soundInForeground = true;
    /**
     * Like soundInForeground, foreground vibration stays on until it is turned off.
     */
    private boolean vibrateInForeground = true;

    /**
     * 通知标题展示设置
     */
    public enum TitleType {
            /** App名称 */
        APP_NAME,

            /** 消息沟通方名称 */
        TARGET_NAME
    }

    /**
     * app在前台，当前会话不是要提醒的会话，所做的事情。
     */
    public enum ForegroundOtherPageAction {
            /** 静默  */
        Silent,

            /** 只提示声音 */
        Sound,

            /** 传给系统进行状态栏提醒 */
        Notification
    }

    /**
     * By default, titles use the other party's name, and a message for another page while in the
     * foreground only plays a sound.
     */
    private TitleType mTitleType = TitleType.TARGET_NAME;
    private ForegroundOtherPageAction mOtherPageAction = ForegroundOtherPageAction.Sound;

    /**
     * Package-private, so the instance comes from ConfigCenter's static field.
     */
    NotificationConfig() {}

    public NotificationChannel getNotificationChannel() {
        return mChannel;
    }

    public void setNotificationChannel(NotificationChannel channel) {
        // Stored as given and null until set; the NotificationChannel class itself requires API
        // level 26.
        this.mChannel = channel;
    }

    public NotificationInterceptor getNotificationInterceptor() {
        return mNotificationInterceptor;
    }

    /**
     * 设置消息通知拦截，可通过该回调，自定义修改，或者取消通知展示。
     *
     * @param interceptor 通知拦截器，有消息时，会回调
     */
    public void setNotificationInterceptor(NotificationInterceptor interceptor) {
        this.mNotificationInterceptor = interceptor;
    }

    public TitleType getTitleType() {
        return mTitleType;
    }

    /**
     * 设置消息通知的标题结构
     *
     * @param type 标题类型
     */
    public void setTitleType(TitleType type) {
        this.mTitleType = type;
    }

    public ForegroundOtherPageAction getForegroundOtherPageAction() {
        return mOtherPageAction;
    }

    /**
     * 当前app在进行展示，但是其他的界面有消息到达时所做的行为
     */
    public void setForegroundOtherPageAction(ForegroundOtherPageAction action) {
        this.mOtherPageAction = action;
    }

    /**
     * 设置默认的通知分类，为空时使用 "msg"
     *
     * @param categoryNotification 通知分类
     */
    public void setCategoryNotification(String categoryNotification) {
        // Null or empty input falls back to "msg", so the getter never returns null or empty. For
        // example, "" gives "msg", while " " is kept because TextUtils.isEmpty does not trim.
        this.mCategoryNotification = TextUtils.isEmpty(categoryNotification) ? "msg" : categoryNotification;
    }

    public String getCategoryNotification() {
        return mCategoryNotification;
    }

    public boolean isSoundInForeground() {
        return soundInForeground;
    }

    /**
     * 是否需要前台响铃提示
     *
     * @param soundInForeground true：前台响铃； false：前台不响铃
     */
    public void setSoundInForeground(boolean soundInForeground) {
        this.soundInForeground = soundInForeground;
    }

    public boolean isVibrateInForeground() {
        return vibrateInForeground;
    }

    /**
     * 是否需要前台振动提示
     *
     * @param vibrateInForeground true：前台振动； false：前台不振动
     */
    public void setVibrateInForeground(boolean vibrateInForeground) {
        this.vibrateInForeground = vibrateInForeground;
    }
}
