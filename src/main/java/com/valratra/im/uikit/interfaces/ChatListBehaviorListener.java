package com.valratra.im.uikit.interfaces;

import android.content.Context;
import android.view.View;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;

/**
 * 会话列表行为监听
 */
public interface ChatListBehaviorListener {

    /**
     * 会话点击
     *
     * @return true 已处理, 不再进入默认的聊天页
     */
    boolean onChatClick(Context context, View view, BaseChatModel chatModel);

    /**
     * 会话长按
     *
     * @return true 已处理
     */
    boolean onChatLongClick(Context context, View view, BaseChatModel chatModel);
}
