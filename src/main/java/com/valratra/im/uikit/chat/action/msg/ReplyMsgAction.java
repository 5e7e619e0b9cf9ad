/*
 * Defines the reply entry of the message action menu: a title, a reply icon, and a filter that
 * limits replies to messages that have settled and carry a supported content type.
 */
package com.valratra.im.uikit.chat.action.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

public class ReplyMsgAction implements MsgAction<UiMessage> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_reply);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_reply, null);
    }

    @Override
    public boolean filter(UiMessage uiMessage) {
        Message message = uiMessage.getMessage();
        MessageContent content = message.getContent();
        // Both conditions must hold. The sent status must not be SENDING, FAILED or CANCELED, and
        // the content must be text, image, file or a reference message. A sent TextMessage returns
        // true. The same text while SENDING returns false. A sent message of any other content
        // type also returns false.
        return (message.getSentStatus() != Message.SentStatus.SENDING) && (message.getSentStatus() != Message.SentStatus.FAILED) && (message.getSentStatus() != Message.SentStatus.CANCELED) && (content instanceof TextMessage || content instanceof ImageMessage || content instanceof FileMessage || content instanceof ReferenceMessage);
    }
}
