/*
 * Decides from the sent status, the destruct flag and the content class whether a message may be
 * forwarded. isCombine changes the answer only for HQ voice.
 */
package com.valratra.im.uikit.internal.core.manager;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import com.valratra.im.uikit.chat.sticker.StickerMessage;

/**
 * Which messages may be forwarded: only ones that were sent, with content that makes sense
 * elsewhere (text, quote, picture, gif, file, video, sticker); a voice message only inside a
 * combined forward.
 */
public class ForwardManager {

    private ForwardManager() {
    }

    public static boolean allowForward(Message message, boolean isCombine) {
        if (message == null || message.getContent() == null) {
            return false;
        }
        Message.SentStatus status = message.getSentStatus();
        // Failed, sending and canceled messages are refused. Any other status, received ones
        // included, goes on to the content checks.
        if (Message.SentStatus.FAILED.equals(status) || Message.SentStatus.SENDING.equals(status)
                || Message.SentStatus.CANCELED.equals(status)) {
            return false;
        }
        MessageContent content = message.getContent();
        // Content marked as destruct is refused whatever its class.
        if (content.isDestruct()) {
            return false;
        }
        // This is checked before the general list, so HQ voice is allowed in a combined forward
        // and refused when forwarded one by one.
        if (content instanceof HQVoiceMessage) {
            return isCombine;
        }
        return content instanceof TextMessage || content instanceof ReferenceMessage
                || content instanceof ImageMessage || content instanceof GIFMessage
                || content instanceof FileMessage || content instanceof SightMessage
                || content instanceof StickerMessage;
    }
}
