/* Stand-in for the chat SDK (io.rong): a change of a conversation's state. Keys of the status map: "1" notification ("1" do not disturb), "2" top ("1" on top). */
package io.rong.imlib.model;

import io.rong.imlib.IRongCoreEnum;

import java.util.HashMap;
import java.util.Map;

public class ConversationStatus extends ConversationKey {
    public static final String NOTIFICATION_KEY = "1";
    public static final String TOP_KEY = "2";

    private Map<String, String> status = new HashMap<>();
    private IRongCoreEnum.PushNotificationLevel notificationLevel;

    public void setConversationType(int type) {
        this.conversationType = Conversation.ConversationType.setValue(type);
    }

    public Map<String, String> getStatus() {
        return status;
    }

    public void setStatus(Map<String, String> status) {
        this.status = status;
    }

    public boolean isTop() {
        return "1".equals(status.get(TOP_KEY));
    }

    public Conversation.ConversationNotificationStatus getNotifyStatus() {
        return "1".equals(status.get(NOTIFICATION_KEY))
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
    }

    /** The level set, or the one that the notification status implies. */
    public IRongCoreEnum.PushNotificationLevel getNotificationLevel() {
        if (notificationLevel != null) {
            return notificationLevel;
        }
        return getNotifyStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                ? IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED
                : IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT;
    }

    public void setNotificationLevel(IRongCoreEnum.PushNotificationLevel notificationLevel) {
        this.notificationLevel = notificationLevel;
    }
}
