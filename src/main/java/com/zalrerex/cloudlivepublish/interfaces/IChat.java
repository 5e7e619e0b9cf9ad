/*
 * Declares the chat contract: a presenter sends messages, and each send reports its own outcome
 * through a SendMessageCallback. Chat list changes arrive separately, through an
 * UpdateChatListener registered on the presenter.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.ChatBean;

import java.util.List;

/**
 * 聊天类接口
 */

public interface IChat {

    //聊天逻辑接口
    interface ChatPresenter {
        /**
         * The callback given here reports only this send; list refreshes go to the listener set
         * below, not to this callback.
         */
        void sendMessage(String content, SendMessageCallback sendMessageCallback);

        //设置聊天消息更新监听器
        void setUpdateChatListener(UpdateChatListener listener);

        void destroy();
    }

    interface UpdateChatListener {
        void onUpdateChatList(List<ChatBean> chatDatas, int total);
    }

    /**
     * Failure carries a numeric error code and a message, so callers can tell failure kinds apart.
     */
    interface SendMessageCallback {
        void onSendMessageSuccess();

        void sendMessageFail(int errorCode, String msg);
    }
}
