/*
 * Builds the header shown while conversations are multi-selected: a cancel button and a row of
 * actions that work on the selection. onCreateView assembles the default action list, lets a
 * subclass adjust it, and hands it to ChatListHeaderSelectView. notifyStatus must be called
 * whenever the selection changes; it stores the selected conversations and refreshes the view. A
 * tapped action is passed to the listener together with that action's filter result over the
 * stored selection.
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
import com.valratra.im.uikit.chatlist.action.DeleteMultiChatAction;
import com.valratra.im.uikit.chatlist.action.MoreMultiChatAction;
import com.valratra.im.uikit.chatlist.action.MuteMultiChatAction;
import com.valratra.im.uikit.chatlist.action.PinMultiChatAction;
import com.valratra.im.uikit.chatlist.action.ReadMultiChatAction;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.interfaces.ChatAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.ui.ChatListHeaderSelectView;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatListHeaderSelectComponent extends BaseComponent {
    /**
     * Last selection given to notifyStatus; null until then, and the filters receive that null on
     * a tap made before any call.
     */
    private List<Conversation> conversations;
    private ChatListHeaderSelectView headerView;
    private boolean isOriginalComponent;
    private View.OnClickListener onCancelClickListener;
    private OnActionClickListener<ChatAction<List<Conversation>>, Boolean> onChatActionListener;

    public ChatListHeaderSelectComponent(@NonNull Context context) {
        super(context);
    }

    public ChatListHeaderSelectComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, AttributeSet attributeSet) {
        isOriginalComponent = ChatListHeaderSelectComponent.class.getName().equals(getClass().getName());
        // The hook runs on the default list before the view is created, so adding, removing or
        // reordering actions must happen there.
        List<ChatAction<List<Conversation>>> actions = beforeCreateChatActionView(initItemAction());
        headerView = new ChatListHeaderSelectView(context, actions);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_1));
        headerView.setOnCancelClickListener(view -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(view);
            }
        });
        headerView.setChatActionListener((action, view1) -> {
            //埋点
            if (isOriginalComponent && (action instanceof MuteMultiChatAction || action instanceof ReadMultiChatAction
                    || action instanceof PinMultiChatAction || action instanceof DeleteMultiChatAction)) {
                BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list_item_option_click-S");
            }


            if (onChatActionListener != null) {
                // The Boolean is computed at tap time from the stored selection, e.g. a selection
                // in which one conversation is unpinned gives true for the pin action.
                onChatActionListener.onActionClick(action, action.filter(conversations));
            }
        });
        return headerView;
    }

    @Nullable
    @Override
    public View getRootView() {
        return headerView;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnChatActionListener(OnActionClickListener<ChatAction<List<Conversation>>, Boolean> actionListener) {
        this.onChatActionListener = actionListener;
    }

    /**
     * Each model's mCore goes into a new list, so later adds or removals on the caller's list do
     * not alter the stored selection.
     */
    public void notifyStatus(List<BaseChatModel> selectChatModels) {
        List<Conversation> cores = new ArrayList<>();
        for (BaseChatModel model : selectChatModels) {
            cores.add(model.mCore);
        }
        this.conversations = cores;
        if (headerView != null) {
            headerView.notifyStatus(cores);
        }
    }

    /**
     * Default order is mute, read, more, pin, delete; the view receives them in this order unless
     * the hook changes it.
     */
    private List<ChatAction<List<Conversation>>> initItemAction() {
        List<ChatAction<List<Conversation>>> actions = new ArrayList<>();
        actions.add(new MuteMultiChatAction());
        actions.add(new ReadMultiChatAction());
        actions.add(new MoreMultiChatAction());
        actions.add(new PinMultiChatAction());
        actions.add(new DeleteMultiChatAction());
        return actions;
    }

    protected List<ChatAction<List<Conversation>>> beforeCreateChatActionView(
            List<ChatAction<List<Conversation>>> actions) {
        return actions;
    }
}
