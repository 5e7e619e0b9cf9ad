/*
 * Describes a delete action for messages: a title and icon from resources, plus a filter that
 * returns true for the messages it accepts.
 */
package com.ellatia.im.action.msg_action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.ellatia.im.R;

public class DeleteMsgAction implements MsgAction<UiMessage> {
    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_delete);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_delete_action, null);
    }

    @Override
    public boolean filter(UiMessage data) {
        // Accepts every message, so delete passes the filter regardless of message direction or
        // content type.
        return true;
    }
}
