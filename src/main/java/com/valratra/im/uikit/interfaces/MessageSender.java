package com.valratra.im.uikit.interfaces;

import android.net.Uri;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.sticker.Sticker;
import com.valratra.im.uikit.internal.picture.entity.LocalMedia;

import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 通过InputProvider及其实现类中，发送消息回调接口
 *
 */
public interface MessageSender {

    /**
     * 发送文字消息
     *
     * @param textMessage
     */
    void onSendTextMessage(TextMessage textMessage);

    /**
     * 发送富媒体消息（ 图片、视频、小视频 ）
     *
     * @param selectedList
     */
    void onSendMediaMessage(List<LocalMedia> selectedList);

    /**
     * 发送文件消息
     *
     * @param uri
     */
    void onSendFileMessage(Uri uri);


    /**
     * 发送贴图消息
     *
     * @param sticker
     */
    void onSendStickerMessage(Sticker sticker);

    /**
     * 发送引用消息
     *
     * @param refMsg
     */
    void onSendReferenceMessage(UiMessage refMsg, TextMessage tMsg);

    /**
     * 发送合并组合消息
     *
     * @param conversation
     * @param selectMessages
     */
    void onSendCombineMessage(ConversationIdentifier conversation, List<Message> selectMessages);

}
