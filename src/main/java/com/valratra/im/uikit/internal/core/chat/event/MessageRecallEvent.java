/*
 * Value built once in the constructor and read through getters. It pairs a recalled message's
 * conversation and int id with the recall notification content that stands in its place. All four
 * fields are final.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import io.rong.imlib.model.Conversation;
import io.rong.message.RecallNotificationMessage;

/**
 * Carries a recalled message's conversation and id, and the notification that replaces it.
 */
public class MessageRecallEvent {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    /**
     * Int message id. The conversation type and target id say which conversation it belongs to.
     */
    private final int messageId;
    private final RecallNotificationMessage recallNotificationMessage;

    public MessageRecallEvent(Conversation.ConversationType conversationType, String targetId, int messageId,
                              RecallNotificationMessage recallNotificationMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
        this.recallNotificationMessage = recallNotificationMessage;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public RecallNotificationMessage getRecallNotificationMessage() {
        return recallNotificationMessage;
    }
}
