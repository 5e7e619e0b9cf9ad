/*
 * Turns the chat screen's send actions into messages for one conversation and hands them to the
 * shared event dispatcher. Every send first checks isAlive() and does nothing once the handler is
 * no longer alive. Text, reference and sticker messages go through sendMessage. File messages go
 * through sendMediaMessage. Picked media is passed to a separate handler built for the same
 * conversation.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.sticker.Sticker;
import com.valratra.im.uikit.chat.sticker.StickerMessage;
import com.valratra.im.uikit.interfaces.MessageSender;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.picture.entity.LocalMedia;
import com.valratra.im.uikit.internal.utils.MessageUtil;

import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.CombineV2Message;
import io.rong.message.FileMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.util.List;

public class MessageSenderHandler extends BaseHandler implements MessageSender {

    private final ConversationIdentifier mIdentifier;
    /**
     * Created with the same identifier, so picked media is sent to the conversation this handler
     * serves.
     */
    private final MessageMultimediaFilesHandler mMultimediaFilesHandler;

    public MessageSenderHandler(ConversationIdentifier identifier) {
        this.mIdentifier = identifier;
        this.mMultimediaFilesHandler = new MessageMultimediaFilesHandler(identifier);
    }

    @Override
    public void onSendTextMessage(TextMessage textMessage) {
        if (!isAlive()) {
            return;
        }
        Message message = Message.obtain(mIdentifier, textMessage);
        MessageEventDispatcher.getInstance().sendMessage(message, null);
    }


    @Override
    public void onSendMediaMessage(List<LocalMedia> result) {
        if (!isAlive()) {
            return;
        }
        mMultimediaFilesHandler.processMediaData(result);
    }

    @Override
    public void onSendReferenceMessage(UiMessage uiMessage, TextMessage textMessage) {
        if (!isAlive()) {
            return;
        }
        Message message = Message.obtain(mIdentifier, textMessage);
        // The quoted message is described by its sender id, its content and the UI message uid.
        ReferenceMessage referenceMessage = ReferenceMessage.obtainMessage(uiMessage.getMessage().getSenderUserId(), uiMessage.getMessage().getContent(), uiMessage.getUid());
        // The content was just set to textMessage, so this cast reads back the typed text. The
        // mentions are saved too, because the content is replaced below.
        String sendText = ((TextMessage) message.getContent()).getContent();
        MentionedInfo mentionedInfo = message.getContent().getMentionedInfo();
        referenceMessage.buildSendText(sendText);
        referenceMessage.setMentionedInfo(mentionedInfo);
        // After this swap the outgoing message carries only the reference message, which now holds
        // the text and the mentions copied above.
        message.setContent(referenceMessage);
        MessageEventDispatcher.getInstance().sendMessage(message, null);
    }

    @Override
    public void onSendFileMessage(Uri uri) {
        if (!isAlive()) {
            return;
        }
        // The file message is built from the application context and the uri. It is sent through
        // sendMediaMessage rather than sendMessage.
        FileMessage fileMessage = FileMessage.obtain(ContextHolder.getContext(), uri);
        Message message = Message.obtain(mIdentifier, fileMessage);
        MessageEventDispatcher.getInstance().sendMediaMessage(message, null);
    }

    @Override
    public void onSendStickerMessage(Sticker sticker) {
        if (!isAlive()) {
            return;
        }
        StickerMessage stickerMessage = StickerMessage.obtain(sticker);
        // Built from the whole identifier, like the other sends.
        Message message = Message.obtain(mIdentifier, stickerMessage);
        MessageEventDispatcher.getInstance().sendMessage(message, null);
    }

    @Override
    public void onSendCombineMessage(ConversationIdentifier identifier, List<Message> selectMessageList) {
        if (!isAlive()) {
            return;
        }

        if (identifier == null) {
            return;
        }

        CombineV2Message combineV2Message = MessageUtil.convertMessage2CombineV2Message(identifier, selectMessageList);
        Message message = Message.obtain(identifier, combineV2Message);
        // The route depends only on the JSON key from the conversion. An empty or null key uses
        // sendMessage, and any other key uses sendMediaMessage.
        if (TextUtils.isEmpty(combineV2Message.getJsonMsgKey())) {
            MessageEventDispatcher.getInstance().sendMessage(message, null);
        } else {
            MessageEventDispatcher.getInstance().sendMediaMessage(message, null);
        }
    }
}
