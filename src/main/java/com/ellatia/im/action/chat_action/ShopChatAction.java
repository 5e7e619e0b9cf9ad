/*
 * Supplies a fixed shop icon and title for a chat action; neither method reads the conversation
 * argument.
 */
package com.ellatia.im.action.chat_action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.interfaces.ChatAction;
import com.ellatia.im.R;

import io.rong.imlib.model.ConversationIdentifier;

public class ShopChatAction implements ChatAction<ConversationIdentifier> {
    @Override
    public Drawable obtainDrawable(Context context, ConversationIdentifier data) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_shop, null);
    }

    @Override
    public String obtainTitle(Context context, ConversationIdentifier data) {
        // This title is a hard-coded literal rather than a string resource, so it is not
        // translated per locale.
        return "进店";
    }
}
