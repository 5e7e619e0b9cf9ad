/*
 * Builds the mute toggle for a selection of conversations: filter decides the state, and both the
 * title and the icon are picked from it, so the two always agree.
 */
package com.valratra.im.uikit.chatlist.action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.ChatAction;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 免打扰.
 */
public class MuteMultiChatAction implements ChatAction<List<Conversation>> {
    @Override
    public String obtainTitle(Context context, List<Conversation> data) {
        return filter(data) ? context.getString(R.string.rc_notify_open) : context.getString(R.string.rc_notify_close);
    }

    @Override
    public Drawable obtainDrawable(Context context, List<Conversation> data) {
        return filter(data) ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_notification, null) : ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_notification_off, null);
    }

    /**
     * True when at least one selected conversation has its push level blocked, e.g. levels
     * [blocked, default] give true, the rc_notify_open title and the notification icon; a null or
     * empty list gives false, the rc_notify_close side.
     */
    @Override
    public boolean filter(List<Conversation> data) {
        if (data == null || data.size() == 0) {
            return false;
        }
        boolean isOpen = false;
        for (Conversation conversation : data) {
            if (conversation.getPushNotificationLevel() == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED.getValue()) {
                isOpen = true;
            }
        }
        return isOpen;
    }
}
