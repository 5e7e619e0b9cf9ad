/*
 * Supplies the delete button of the multi-select bar: a localized title, an icon, and a filter
 * that enables the button for any non-empty selection.
 */
package com.valratra.im.uikit.chat.action.msg.multi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;

import java.util.List;

/**
 * 删除 多条消息
 */
public class DeleteMultiMsgAction implements MsgAction<List<UiMessage>> {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_delete);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_delete, null);
    }

    @Override
    public boolean filter(List<UiMessage> uiMessage) {
        // A null or empty selection disables the button. Any non-empty list enables it, because no
        // message in it is inspected.
        return uiMessage != null && uiMessage.size() > 0;
    }

}
