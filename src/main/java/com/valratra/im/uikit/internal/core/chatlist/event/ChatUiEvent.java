/*
 * Holds one list UI state in a public field, which can be changed after construction.
 */
package com.valratra.im.uikit.internal.core.chatlist.event;

/**
 * 会话列表 UI 事件
 */
public class ChatUiEvent {
    public ChatEventState state;

    public ChatUiEvent(ChatEventState state) {
        this.state = state;
    }
}
