/*
 * Supplies the delete entry for a multi-selection of conversations: a fixed title string and
 * delete icon, neither of which depends on the selected list.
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
 * 删除.
 */
public class DeleteMultiChatAction implements ChatAction<List<Conversation>> {
    @Override
    public String obtainTitle(Context context, List<Conversation> data) {
        return context.getString(R.string.rc_delete_chat);
    }

    @Override
    public Drawable obtainDrawable(Context context, List<Conversation> data) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_delete, null);
    }

    /**
     * Overrides isLocationMoreWindow to return true; the selection is not consulted, so the answer
     * is the same for any list.
     */
    @Override
    public boolean isLocationMoreWindow() {
        return true;
    }
}
