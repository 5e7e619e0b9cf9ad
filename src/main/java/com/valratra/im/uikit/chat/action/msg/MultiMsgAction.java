/*
 * Defines the multi-select entry of the message action menu, with its title and select icon taken
 * from fixed resources.
 */
package com.valratra.im.uikit.chat.action.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;

public class MultiMsgAction implements MsgAction<UiMessage> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_select);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_select, null);
    }

    /**
     * Accepts every message regardless of content type or sent status, so selection can start from
     * any message.
     */
    @Override
    public boolean filter(UiMessage uiMessage) {
        return true;
    }
}
