/*
 * Builds the pin toggle for a selection of conversations, choosing the title and icon from filter
 * so both show the same state, and returns true from isLocationMoreWindow.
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
 * 置顶.
 */
public class PinMultiChatAction implements ChatAction<List<Conversation>> {
    @Override
    public String obtainTitle(Context context, List<Conversation> data) {
        return filter(data) ? context.getString(R.string.rc_top_set) : context.getString(R.string.rc_top_cancel);
    }

    @Override
    public Drawable obtainDrawable(Context context, List<Conversation> data) {
        return filter(data) ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_top, null) : ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_top_off, null);
    }

    @Override
    public boolean isLocationMoreWindow() {
        return true;
    }

    /**
     * True when any selected conversation is not pinned: isTop values [true, false] give true and
     * the rc_top_set title; all pinned, or a null or empty list, give false and rc_top_cancel.
     */
    @Override
    public boolean filter(List<Conversation> data) {
        if (data == null || data.size() == 0) {
            return false;
        }
        boolean isOpen = false;
        for (Conversation conversation : data) {
            if (!conversation.isTop()) {
                isOpen = true;
            }
        }
        return isOpen;
    }
}
