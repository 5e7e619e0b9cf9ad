/*
 * Supplies the one-by-one forward button of the multi-select bar. Its filter enables the button
 * only for a non-empty selection in which every message passes ForwardManager.allowForward with
 * the flag false, and it applies no size cap.
 */
package com.valratra.im.uikit.chat.action.msg.multi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.internal.core.manager.ForwardManager;

import java.util.List;

/**
 * 逐条转发 多条消息
 */
public class ForwardStepMultiMsgAction implements MsgAction<List<UiMessage>> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_forward);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_forward, null);
    }

    @Override
    public boolean filter(List<UiMessage> uiMessages) {
        // A null or empty list returns false at once, so the loop never sees null.
        boolean result = uiMessages != null && uiMessages.size() != 0;
        if (!result) {
            return false;
        }
        // The loop never exits early: one message that cannot be forwarded disables the button for
        // the whole selection.
        for (UiMessage uiMessage : uiMessages) {
            if (!ForwardManager.allowForward(uiMessage.getMessage(), false)) {
                result = false;
            }
        }
        return result;
    }
}
