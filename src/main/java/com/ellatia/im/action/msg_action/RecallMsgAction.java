/*
 * Describes the recall action on a message: a title and icon from resources, and a filter that
 * accepts only outgoing messages.
 */
package com.ellatia.im.action.msg_action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.ellatia.im.R;

import io.rong.imlib.model.Message;

/**
 * 撤回消息
 */
public class RecallMsgAction implements MsgAction<UiMessage> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_withdrawal);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_recall, null);
    }

    @Override
    public boolean filter(UiMessage data) {
        // Compares direction only: a message whose direction is SEND passes, and a received
        // message fails, whatever its content type.
        return data.getMessageDirection() == Message.MessageDirection.SEND;
    }
}
