package com.valratra.im.uikit.interfaces;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

/**
 * 用于UIKit中对通知栏控制
 *
 */
public interface NotificationInterceptor {

    /**
     * 拦截通知栏显示，并设置对应 PendingIntent
     * default： 不拦截
     *
     * @param message
     * @return
     */
    default boolean isNotificationIntercepted(Message message) {
        // By default nothing is intercepted, so the default notification path runs.
        return false;
    }

    /**
     * 按照UIKit默认方式展示，注册默认渠道并发送Notification通知
     * 在 isNotificationIntercepted return false 的时候使用
     *
     * @param defaultChannel
     * @return
     */
    default NotificationChannel onRegisterChannel(NotificationChannel defaultChannel) {
        // The returned channel is the one registered. Returning the argument keeps the default
        // channel unchanged.
        return defaultChannel;
    }

    /**
     * 设置通知点击时使用的 PendingIntent - 默认返回传入的 PendingIntent
     *
     * @param intent
     * @param intentData
     * @return
     */
    default PendingIntent onPendingIntent(PendingIntent intent, Intent intentData) {
        // Returning the argument keeps the default click behaviour.
        return intent;
    }

    /**
     * 是否判定消息为高优先级消息，只有高优先级消息才有发送声音、震动的可能，并结合 ConversationNotificationStatus 判断（屏蔽状态下不发送 ） - 默认实现 return false
     *
     * @param message
     * @return
     */
    default boolean isHighPriorityMessage(Message message) {
        // With the default false, no message plays sound or vibrates.
        return false;
    }
}
