/*
 * Defines the copy entry of the message action menu: a title, a copy icon, and a filter that
 * decides for each message whether the entry applies.
 */
package com.valratra.im.uikit.chat.action.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;

import io.rong.message.TextMessage;

public class CopyMsgAction implements MsgAction<UiMessage> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_copy);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_copy, null);
    }

    /**
     * Only text content qualifies. Images, files and every other content type return false, and so
     * does null content, because instanceof is false for null.
     */
    @Override
    public boolean filter(UiMessage uiMessage) {
        return uiMessage.getMessage().getContent() instanceof TextMessage;
    }
}
