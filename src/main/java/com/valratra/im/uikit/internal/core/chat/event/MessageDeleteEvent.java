/*
 * Value naming a conversation by type and target id, together with the ids of the messages deleted
 * in it. The fields are final and are only read through getters.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import io.rong.imlib.model.Conversation;

/**
 * Carries the conversation and the ids of the messages that were deleted.
 */
public class MessageDeleteEvent {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    /**
     * The array is stored and returned as given, not copied. A caller that changes it later also
     * changes what the event reports.
     */
    private final int[] messageIds;

    public MessageDeleteEvent(Conversation.ConversationType conversationType, String targetId, int[] messageIds) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageIds = messageIds;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int[] getMessageIds() {
        return messageIds;
    }
}
