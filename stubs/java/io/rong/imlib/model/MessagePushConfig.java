/* Stand-in for the chat SDK (io.rong): how a message shows as a notification, as its sender set it
   (the backend stand-in carries none, so received messages have no push config). */
package io.rong.imlib.model;

public class MessagePushConfig {
    /**
     * Nothing sets these fields, so every getter gives null or false; the SDK fills them through
     * MessagePushConfig.Builder.
     */
    private String pushTitle;
    private String pushContent;
    private boolean forceShowDetailContent;
    private AndroidConfig androidConfig;

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public boolean isForceShowDetailContent() {
        return forceShowDetailContent;
    }

    public AndroidConfig getAndroidConfig() {
        return androidConfig;
    }

    public static class AndroidConfig {
        private String notificationId;

        public String getNotificationId() {
            return notificationId;
        }
    }
}
