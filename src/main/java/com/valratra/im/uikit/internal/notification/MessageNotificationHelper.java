/*
 * A static map from conversation type and target id to a push notification level is filled from
 * three places. These are updateLevelMap for conversations the caller passes in, the status-change
 * observer, and the client's answer when a level is unknown.
 * getConversationChannelNotificationLevel reads the map and asks the client only on a miss,
 * storing the answer. notifyIfAllowed then passes every message whose level is not blocked to the
 * single static listener.
 */
package com.valratra.im.uikit.internal.notification;

import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.dispatcher.ChatEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.interfaces.IRongCoreEventListener;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each conversation's push notification level, learnt from the chat list and from status
 * changes, and decides through it whether a received message is notified: a blocked conversation
 * is not, any other is handed to the notify listener.
 */
public class MessageNotificationHelper {
    /**
     * Entries are only added or overwritten, never removed, so a level stays cached for the life
     * of the process.
     */
    private static final Map<String, Integer> sLevelMap = new ConcurrentHashMap<>();
    private static NotifyListener sNotifyListener;

    public interface NotifyListener {
        void onNotify(Message message);
    }

    private MessageNotificationHelper() {
    }

    public static void setNotifyListener(NotifyListener listener) {
        sNotifyListener = listener;
    }

    public static void updateLevelMap(Conversation conversation) {
        sLevelMap.put(getKey(conversation.getConversationType(), conversation.getTargetId()),
                conversation.getPushNotificationLevel());
    }

    /**
     * Follows the level changes that arrive as conversation status changes.
     */
    public static void setPushNotifyLevelListener() {
        // Each call adds another observer. Statuses without a notification level leave the stored
        // value untouched.
        RongCoreEventDispatcher.getInstance().addObserverDispatcher(new IRongCoreEventListener() {
            @Override
            public void onStatusChanged(ConversationStatus[] statuses) {
                for (ConversationStatus status : statuses) {
                    if (status.getNotificationLevel() != null) {
                        sLevelMap.put(getKey(status.getConversationType(), status.getTargetId()),
                                status.getNotificationLevel().getValue());
                    }
                }
            }
        });
    }

    /**
     * Looks up the message's conversation level (known, or asked of the client) and notifies the
     * message unless the conversation is blocked.
     */
    public static void getConversationChannelNotificationLevel(Message message) {
        String key = getKey(message.getConversationType(), message.getTargetId());
        Integer level = sLevelMap.get(key);
        if (level != null) {
            notifyIfAllowed(message, level);
            return;
        }
        // On a miss the decision moves into the callback, which also stores the level so the next
        // message from this conversation needs no request.
        ChatEventDispatcher.getInstance().getChatNotificationLevel(
                ConversationIdentifier.obtain(message.getConversationType(), message.getTargetId(), ""),
                new IResultCallback<IRongCoreEnum.PushNotificationLevel>() {
                    @Override
                    public void onResult(IRongCoreEnum.PushNotificationLevel result) {
                        // A null result is stored as 0 and then checked like any other level.
                        int value = result == null ? 0 : result.getValue();
                        sLevelMap.put(key, value);
                        notifyIfAllowed(message, value);
                    }
                });
    }

    private static void notifyIfAllowed(Message message, int level) {
        if (level == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED.getValue()) {
            return;
        }
        // With no listener set, an allowed message is dropped silently.
        if (sNotifyListener != null) {
            sNotifyListener.onNotify(message);
        }
    }

    private static String getKey(Conversation.ConversationType type, String targetId) {
        // The type's numeric value is put before the id: type value 1 with target "abc" gives
        // "1abc".
        return type.getValue() + targetId;
    }
}
