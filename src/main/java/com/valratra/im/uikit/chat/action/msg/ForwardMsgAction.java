/*
 * Defines the forward entry of the message action menu: a title, a forward icon, and a filter that
 * hands the eligibility decision to ForwardManager.
 */
package com.valratra.im.uikit.chat.action.msg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.internal.core.manager.ForwardManager;

public class ForwardMsgAction implements MsgAction<UiMessage> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_forward);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(),R.drawable.rc_icon_forward, null);
    }

    /**
     * Passes the underlying Message with false as the second argument; whatever allowForward
     * returns decides whether forward is offered.
     */
    @Override
    public boolean filter(UiMessage uiMessage) {
        return ForwardManager.allowForward(uiMessage.getMessage(), false);
    }
}
