/*
 * Supplies the title and "more" icon for a conversation-level action, read from fixed resources
 * with the conversation argument unused.
 */
package com.valratra.im.uikit.chat.action.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.ChatAction;

import io.rong.imlib.model.ConversationIdentifier;

/**
 * Unlike the delete, mute and search actions, this class does not override isLocationMoreWindow,
 * so its placement follows the ChatAction interface's own behaviour.
 */
public class MoreChatAction implements ChatAction<ConversationIdentifier> {
    @Override
    public String obtainTitle(Context context, ConversationIdentifier conversationIdentifier) {
        return context.getString(R.string.rc_more);
    }

    @Override
    public Drawable obtainDrawable(Context context, ConversationIdentifier conversationIdentifier) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_more, null);
    }
}
