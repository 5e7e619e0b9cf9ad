/*
 * Builds the read toggle for a selection of conversations; filter picks between the rc_mark_read
 * and rc_mark_unread title and icon pairs.
 */
package com.valratra.im.uikit.chatlist.action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.ChatAction;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 已读.
 */
public class ReadMultiChatAction implements ChatAction<List<Conversation>> {
    @Override
    public String obtainTitle(Context context, List<Conversation> data) {
        return filter(data) ? context.getString(R.string.rc_mark_read) : context.getString(R.string.rc_mark_unread);
    }

    @Override
    public Drawable obtainDrawable(Context context, List<Conversation> data) {
        return filter(data) ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_read, null) : ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_unread, null);
    }

    @Override
    public boolean filter(List<Conversation> data) {
        // Unlike the mute and pin filters, a null or empty selection counts as true here, so it
        // shows the mark-read side.
        if (data == null || data.size() == 0) {
            return true;
        }
        boolean isRead = false;
        for (Conversation conversation : data) {
            // An unread count of -1 is treated like a positive count, so counts [0, -1] give true;
            // only when every count is 0 or some other non-positive value does filter return
            // false.
            if (conversation.getUnreadMessageCount() > 0|| conversation.getUnreadMessageCount()==-1) {
                isRead = true;
            }
        }
        return isRead;
    }
}
