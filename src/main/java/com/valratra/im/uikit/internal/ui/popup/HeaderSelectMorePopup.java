/*
 * Header menu for a selection of conversations: one row for each action flagged for the more
 * window, with title and icon computed from the selected conversation list. A tapped row first
 * runs the action's onClick on that list and then reports the action to the base class listener.
 */
package com.valratra.im.uikit.internal.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.ChatAction;
import com.valratra.im.uikit.internal.utils.ScreenUtil;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class HeaderSelectMorePopup extends BasePopupView<ChatAction<List<Conversation>>> {
    private final List<ChatAction<List<Conversation>>> chatActions;
    private final List<Conversation> conversations;

    public HeaderSelectMorePopup(Context context, List<ChatAction<List<Conversation>>> chatActions, List<Conversation> conversations) {
        // Base construction already ran obtainView with both fields null and got an empty layout,
        // so the view is built again below once they are set.
        super(context);
        this.chatActions = chatActions;
        this.conversations = conversations;
        setContentView(obtainView(context));
    }

    @Override
    protected View obtainView(Context context) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rc_view_header_chat_popup, null);
        // Null actions give an empty menu; the conversations list is passed to each action as it
        // is.
        if (chatActions == null) return contentView;
        for (int i = 0; i < chatActions.size(); i++) {
            ChatAction<List<Conversation>> chatAction = chatActions.get(i);
            if (chatAction.isLocationMoreWindow()) {
                TextView textView = (TextView) View.inflate(context, R.layout.rc_view_message_item_action, null);
                textView.setText(chatAction.obtainTitle(context, conversations));
                textView.setCompoundDrawablesWithIntrinsicBounds(chatAction.obtainDrawable(context, conversations), null, null, null);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // 19dp start padding, a 16dp icon gap and a 46dp row height, matching the
                // single-conversation header menu.
                textView.setPadding(ScreenUtil.dip2px(19), 0, 0, 0);
                textView.setCompoundDrawablePadding(ScreenUtil.dip2px(16));
                textView.setHeight(ScreenUtil.dip2px(46));
                textView.setOnClickListener(v -> {
                    // The action is invoked before the listener is told about it.
                    chatAction.onClick(conversations);
                    if (onActionClickListener != null) {
                        onActionClickListener.onActionClick(chatAction, null);
                    }
                });
                contentView.addView(textView);
            }
        }
        return contentView;
    }
}
