/*
 * Builds the top bar of the conversation list around a ChatListHeaderView created in onCreateView,
 * and relays slot edits and connection status to it. Every add, remove and status method does
 * nothing until onCreateView has run. Search taps go to the listener set through
 * setSearchClickListener, which is read at tap time, so it may be set before or after the view
 * exists.
 */
package com.valratra.im.uikit.chatlist.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.internal.core.chatlist.handler.ConnectStatusHandler;
import com.valratra.im.uikit.internal.ui.ChatListHeaderView;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;

public class ChatListHeaderComponent extends BaseComponent {
    private ChatListHeaderView chatListHeaderView;
    private View.OnClickListener onSearchClickListener;

    public ChatListHeaderComponent(@NonNull Context context) {
        super(context);
    }

    public ChatListHeaderComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, AttributeSet attributeSet) {
        // Only the exact class, not a subclass, sends the display and click tracking reports.
        boolean isOriginal = ChatListHeaderComponent.class.getName().equals(getClass().getName());
        if (isOriginal) {
            BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list_navi-S");
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_1));
        // The attribute set given to onCreateView is passed on to the header view.
        chatListHeaderView = new ChatListHeaderView(context, attributeSet);
        chatListHeaderView.setOnSearchClickListener(view -> {
            if (isOriginal) {
                BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list_navi_click-S");
                BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list_search_click-S");
            }
            // With no listener set, the tap has no effect beyond the tracking reports of the exact
            // class.
            if (onSearchClickListener != null) {
                onSearchClickListener.onClick(view);
            }

        });
        return chatListHeaderView;
    }

    /**
     * The index chooses the position within the left slot; the center and right variants below
     * work the same way.
     */
    public void addLeftView(View view, int index) {
        if (chatListHeaderView != null) {
            chatListHeaderView.addLeftView(view, index);
        }
    }

    public void addCenterView(View view, int index) {
        if (chatListHeaderView != null) {
            chatListHeaderView.addCenterView(view, index);
        }
    }

    public void addRightView(View view, int index) {
        if (chatListHeaderView != null) {
            chatListHeaderView.addRightView(view, index);
        }
    }

    public void removeLeftView(int index) {
        if (chatListHeaderView != null) {
            chatListHeaderView.removeLeftView(index);
        }
    }

    public void removeCenterView(int index) {
        if (chatListHeaderView != null) {
            chatListHeaderView.removeCenterView(index);
        }
    }

    public void removeRightView(int index) {
        if (chatListHeaderView != null) {
            chatListHeaderView.removeRightView(index);
        }
    }

    /**
     * Passes the status to switchStatus on the header view; calls made before onCreateView are
     * lost, not replayed later.
     */
    public void notifyConnectStatus(ConnectStatusHandler.ConnectStatus status) {
        if (chatListHeaderView != null) {
            chatListHeaderView.switchStatus(status);
        }
    }

    public void setSearchClickListener(View.OnClickListener onClickListener) {
        this.onSearchClickListener = onClickListener;
    }
}
