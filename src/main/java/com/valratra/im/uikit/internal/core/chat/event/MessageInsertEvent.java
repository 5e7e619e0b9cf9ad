/*
 * Immutable wrapper that carries a single message as an insertion event payload.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import io.rong.imlib.model.Message;

public class MessageInsertEvent {

    private final Message message;

    public MessageInsertEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
