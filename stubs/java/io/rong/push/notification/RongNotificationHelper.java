/* Stand-in for the chat SDK's push module (io.rong.push): notification ids. */
package io.rong.push.notification;

public class RongNotificationHelper {
    /** One id per message uid, so a later notification of the same message replaces it. */
    public static int getNotificationId(String uid) {
        return uid == null ? 0 : uid.hashCode() & 0x7fffffff;
    }
}
