/*
 * Value naming one conversation by type and target id. Both fields are final and are set only in
 * the constructor, so the event cannot change once it is built.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import io.rong.imlib.model.Conversation;

/**
 * Carries the conversation whose messages were cleared.
 */
public class MessageClearEvent {

    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public MessageClearEvent(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
