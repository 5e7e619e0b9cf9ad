/*
 * Supplies the title and delete icon for a conversation-level action. Both come from fixed
 * resources, so the ConversationIdentifier argument is ignored and every conversation gets the
 * same entry.
 */
package com.valratra.im.uikit.chat.action.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.ChatAction;

import io.rong.imlib.model.ConversationIdentifier;

public class DeleteChatAction implements ChatAction<ConversationIdentifier> {

    @Override
    public String obtainTitle(Context context, ConversationIdentifier data) {
        return context.getString(R.string.rc_clear_message);
    }

    @Override
    public Drawable obtainDrawable(Context context, ConversationIdentifier data) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_delete, null);
    }

    /**
     * Always true, so code that checks isLocationMoreWindow treats this entry as belonging to the
     * more window.
     */
    @Override
    public boolean isLocationMoreWindow() {
        return true;
    }
}
