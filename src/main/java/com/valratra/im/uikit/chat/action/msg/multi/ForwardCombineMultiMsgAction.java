/*
 * Supplies the merge-forward button of the multi-select bar. Its filter enables the button only
 * when three things hold: the selection is non-empty, every message passes
 * ForwardManager.allowForward with the flag true, and no more than INT_100 messages are selected.
 * When the cap is exceeded it also shows a toast.
 */
package com.valratra.im.uikit.chat.action.msg.multi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.internal.core.manager.ForwardManager;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import java.util.List;

/**
 * 合并转发 多条消息
 */
public class ForwardCombineMultiMsgAction implements MsgAction<List<UiMessage>> {

    /**
     * Largest selection that merge-forward accepts. 100 messages pass and 101 are rejected.
     */
    public final static int INT_100 = 100;

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_forward_merge);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_forward_combine, null);
    }

    @Override
    public boolean filter(List<UiMessage> uiMessages) {
        // An empty selection starts out false. Once any message clears the flag, it stays false
        // for the rest of the loop.
        boolean result = uiMessages.size() != 0;
        for (UiMessage uiMessage : uiMessages) {
            // Passes true here, while the step-by-step forward action passes false for the same
            // check.
            if (!ForwardManager.allowForward(uiMessage.getMessage(), true)) {
                result = false;
            }
        }
        // The size check runs after the per-message loop. Any selection of 101 or more messages
        // therefore raises the toast, even when some message already failed. Each evaluation of
        // the filter can show a toast.
        if (uiMessages.size() > INT_100) {
            result = false;
            ToastUtils.show(StringUtil.getString(R.string.rc_combine_forward_over_num));
        }
        return result;
    }
}
