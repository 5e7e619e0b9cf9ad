/*
 * Describes the translate action for a message, with a title and icon from resources and a filter
 * that admits only untranslated text or quoting messages.
 */
package com.ellatia.im.action.msg_action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.im.R;

import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

/**
 * 翻译消息
 */
public class TranslatorMsgAction implements MsgAction<UiMessage> {
    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_translate);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_translator, null);
    }

    @Override
    public boolean filter(UiMessage data) {
        // Both conditions must hold: the content is a TextMessage or ReferenceMessage, and
        // StrUtils.isEmpty reports no translated content yet. For example, a TextMessage that
        // already carries a translation fails and is filtered out.
        return (data.getMessage().getContent() instanceof TextMessage || data.getMessage().getContent() instanceof ReferenceMessage)
                && StrUtils.isEmpty(data.getTranslatedContent());
    }
}
