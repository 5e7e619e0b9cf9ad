/*
 * Supplies the more entry for a multi-selection of conversations, with a fixed title string and
 * icon; both methods ignore the passed list, and unlike the delete and pin entries it keeps the
 * interface's own isLocationMoreWindow and filter.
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
 * 更多.
 */
public class MoreMultiChatAction implements ChatAction<List<Conversation>> {
    @Override
    public String obtainTitle(Context context, List<Conversation> data) {
        return context.getString(R.string.rc_more);
    }

    @Override
    public Drawable obtainDrawable(Context context, List<Conversation> data) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_more, null);
    }
}
