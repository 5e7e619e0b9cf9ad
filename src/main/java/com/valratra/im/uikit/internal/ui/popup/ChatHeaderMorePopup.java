/*
 * Header menu for a single conversation: it builds one row, in list order, for each chat action
 * flagged for the more window, and reports a tapped row's action to the listener held by the base
 * class. A mute action is given the current push notification level before its row is built.
 * Titles and drawables are requested with a null data argument.
 */
package com.valratra.im.uikit.internal.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.action.chat.MuteChatAction;
import com.valratra.im.uikit.interfaces.ChatAction;
import com.valratra.im.uikit.internal.utils.ScreenUtil;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

public class ChatHeaderMorePopup extends BasePopupView<ChatAction<ConversationIdentifier>> {
    private final List<ChatAction<ConversationIdentifier>> chatActions;
    private IRongCoreEnum.PushNotificationLevel notificationLevel;

    public ChatHeaderMorePopup(Context context, List<ChatAction<ConversationIdentifier>> chatActions, IRongCoreEnum.PushNotificationLevel level) {
        // The base constructor already called obtainView while chatActions was still null and got
        // an empty layout, so the content view is rebuilt here once the list and level are set.
        super(context);
        this.chatActions = chatActions;
        this.notificationLevel = level;
        setContentView(obtainView(context));
    }

    @Override
    protected View obtainView(Context context) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rc_view_header_chat_popup, null);
        // A null list gives an empty menu, as an empty list does.
        if (chatActions == null) return contentView;
        for (int i = 0; i < chatActions.size(); i++) {
            ChatAction<ConversationIdentifier> chatAction = chatActions.get(i);
            if (chatAction.isLocationMoreWindow()) {
                // Hands the mute action the level before its title and drawable are read below.
                if (chatAction instanceof MuteChatAction) {
                    ((MuteChatAction) chatAction).notifyNotificationLevel(notificationLevel);
                }
                TextView textView = (TextView) View.inflate(context, R.layout.rc_view_message_item_action, null);
                textView.setText(chatAction.obtainTitle(context, null));
                textView.setCompoundDrawablesWithIntrinsicBounds(chatAction.obtainDrawable(context, null), null, null, null);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // 19dp start padding and a 16dp gap between icon and text; each row is 46dp tall.
                textView.setPadding(ScreenUtil.dip2px(19), 0, 0, 0);
                textView.setCompoundDrawablePadding(ScreenUtil.dip2px(16));
                textView.setHeight(ScreenUtil.dip2px(46));
                textView.setOnClickListener(v -> {
                    if (onActionClickListener != null) {
                        // Only the listener is told; unlike the multi-select header menu, the
                        // action's own onClick is not called here.
                        onActionClickListener.onActionClick(chatAction, null);
                    }
                });
                contentView.addView(textView);
            }
        }
        return contentView;
    }
}
