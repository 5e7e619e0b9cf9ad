/*
 * Mutable UI event holding a state plus one optional payload: a position, an empty flag, a string
 * or a pair. Each constructor sets only the state and its one payload, so the other fields keep
 * their defaults of 0, false or null.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import android.util.Pair;

public class MessageUiEvent {
    public String content;
    public int position;
    public MessageEventState state;
    public Pair<Object, Object> value;
    public boolean isEmpty;

    public MessageUiEvent(MessageEventState state) {
        this.state = state;
    }

    public MessageUiEvent(MessageEventState state, int position) {
        this.state = state;
        this.position = position;
    }

    public MessageUiEvent(MessageEventState state, boolean isEmpty) {
        this.state = state;
        this.isEmpty = isEmpty;
    }

    public MessageUiEvent(MessageEventState state, String content) {
        this.state = state;
        this.content = content;
    }

    public MessageUiEvent(MessageEventState state, Pair<Object, Object> content) {
        this.state = state;
        this.value = content;
    }
}
