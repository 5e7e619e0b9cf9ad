/*
 * On Android 8.0 and later, showNotification registers the channel, as changed by the app's
 * interceptor if one is set. It then builds a notification and posts it through
 * NotificationManagerCompat. The channel object is built fresh on each call.
 */
package com.valratra.im.uikit.internal.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.NotificationInterceptor;

/**
 * Posts the kit's message notifications on its notification channel.
 */
public class MessageNotificationUtil {
    private static final String CHANNEL_ID = "rc_notification_id";
    private static final String CHANNEL_NAME = "Message";

    private static class SingletonHolder {
        static final MessageNotificationUtil sInstance = new MessageNotificationUtil();
    }

    private MessageNotificationUtil() {
    }

    public static MessageNotificationUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The kit's message channel, as the app's interceptor may change it.
     */
    @RequiresApi(26)
    public NotificationChannel getDefaultChannel(Context context) {
        // High importance, so messages can show as heads-up notifications.
        return new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
    }

    public void showNotification(Context context, String title, String content, PendingIntent intent, int notificationId) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = getDefaultChannel(context);
            NotificationInterceptor interceptor = ConfigCenter.getNotificationConfig().getNotificationInterceptor();
            if (interceptor != null) {
                channel = interceptor.onRegisterChannel(channel);
            }
            // Runs on every call; creating a channel whose id is already registered does not add a
            // second one.
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // The builder always names CHANNEL_ID and uses the app's icon as the small icon. The
        // notification disappears once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        try {
            // Posting again with the same notificationId replaces the earlier notification.
            NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        } catch (SecurityException e) {
            // notifications not permitted
        }
    }
}
