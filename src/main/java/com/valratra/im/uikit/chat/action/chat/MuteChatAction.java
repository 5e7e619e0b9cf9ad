/*
 * Builds a conversation action whose title and icon switch with the conversation's push
 * notification level. A caller passes the current level in through notifyNotificationLevel before
 * asking for the title or drawable. Both getters compare that stored level with the blocked level,
 * so the entry reflects the last level supplied.
 */
package com.valratra.im.uikit.chat.action.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.ChatAction;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.ConversationIdentifier;

public class MuteChatAction implements ChatAction<ConversationIdentifier> {
    /**
     * The last level passed in. It is null until notifyNotificationLevel runs, and the getters
     * treat null as not blocked.
     */
    private IRongCoreEnum.PushNotificationLevel notificationLevel;

    @Override
    public String obtainTitle(Context context, ConversationIdentifier data) {
        // When notifications are blocked, the entry offers to turn them on; at any other level it
        // offers to turn them off.
        boolean blocked = notificationLevel == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED;
        return blocked ? context.getString(R.string.rc_notify_open) : context.getString(R.string.rc_notify_close);
    }

    @Override
    public Drawable obtainDrawable(Context context, ConversationIdentifier data) {
        boolean blocked = notificationLevel == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED;
        // The icon follows the same test as the title: the notification icon while blocked, the
        // notification-off icon otherwise.
        return ResourcesCompat.getDrawable(context.getResources(), blocked ? R.drawable.rc_icon_notification : R.drawable.rc_icon_notification_off, null);
    }

    public void notifyNotificationLevel(IRongCoreEnum.PushNotificationLevel notificationLevel) {
        this.notificationLevel = notificationLevel;
    }

    @Override
    public boolean isLocationMoreWindow() {
        return true;
    }
}
