/*
 * Paging, reload and selection-mode operations on the chat list; the batch methods act on the
 * chats picked through onSelectChatClick.
 */
package com.valratra.im.uikit.internal.interfaces;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;

/**
 * 会话列表数据加载及操作
 */
public interface IChatListDataLoader {

    void init();

    /** 上一页 */
    void onLoadPrevious();

    /** 下一页 */
    void onLoadNext();

    void onReload();

    /** 进入或退出选择模式 */
    void onUpdateChatListEditStatus(boolean isSelect);

    /** 选择模式下点击会话 */
    void onSelectChatClick(BaseChatModel chatModel);

    void onDeleteSelectedChatList();

    void onTopSelectedChatList(boolean isTop);

    void onUpdateSelectedChatListReadStatus(boolean isRead);

    void onUpdateSelectedChatListNotificationStatus(boolean isMute);
}
