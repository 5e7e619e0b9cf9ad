/*
 * Reuses the default chat list row unchanged, claiming only conversations whose type is PRIVATE.
 */
package com.valratra.im.uikit.chatlist.provider;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;

import io.rong.imlib.model.Conversation;

/**
 * 单聊会话模板
 */
public class PrivateChatListItemProvider extends BaseChatListItemProvider {

    @Override
    public boolean isItemViewType(BaseChatModel item) {
        return Conversation.ConversationType.PRIVATE.equals(item.mCore.getConversationType());
    }
}
