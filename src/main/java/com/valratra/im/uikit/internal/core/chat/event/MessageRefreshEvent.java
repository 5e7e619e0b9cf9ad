/*
 * Holds one message, set in the constructor and returned unchanged, for listeners to redraw.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import io.rong.imlib.model.Message;

/**
 * Carries the message that is to be redrawn.
 */
public class MessageRefreshEvent {

    private final Message message;

    public MessageRefreshEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
