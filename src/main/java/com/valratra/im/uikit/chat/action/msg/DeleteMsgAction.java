/*
 * Defines the delete entry of the message action menu, with its title and delete icon taken from
 * fixed resources.
 */
package com.valratra.im.uikit.chat.action.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;

public class DeleteMsgAction implements MsgAction<UiMessage> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_delete);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_delete, null);
    }

    /**
     * Accepts every message regardless of content type or sent status, so delete is offered for
     * all messages.
     */
    @Override
    public boolean filter(UiMessage uiMessage) {
        return true;
    }
}
