/*
 * Builds the chat screen's view tree from one layout and keeps references to its seven component
 * views, which callers reach through the getters. onCreateView must run first: it inflates the
 * layout, looks up each component by id and hides the mention list. Before that call every getter
 * returns null and both switch methods do nothing. The two switch methods trade the normal header
 * and input panel for their selection-mode counterparts.
 */
package com.valratra.im.uikit.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseModule;
import com.valratra.im.uikit.chat.component.ChatHeaderComponent;
import com.valratra.im.uikit.chat.component.ChatSelectBottomComponent;
import com.valratra.im.uikit.chat.component.ChatSelectHeaderComponent;
import com.valratra.im.uikit.chat.component.InputPanelComponent;
import com.valratra.im.uikit.chat.component.MentionMemberComponent;
import com.valratra.im.uikit.chat.component.MessageListComponent;
import com.valratra.im.uikit.chat.component.PageStatusComponent;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;

public class ChatModule extends BaseModule {
    protected final Context mContext;
    /**
     * True only when the runtime class is exactly ChatModule and not a subclass; this decides
     * whether onCreateView sends its usage report.
     */
    private final boolean isOriginalComponent;

    private ChatHeaderComponent headerComponent;
    private ChatSelectHeaderComponent selectHeaderComponent;
    private MessageListComponent messageListComponent;
    private MentionMemberComponent mentionMemberComponent;
    private InputPanelComponent inputPanelComponent;
    private ChatSelectBottomComponent selectBottomComponent;
    private PageStatusComponent pageStatusComponent;

    public ChatModule(Context context) {
        mContext = context;
        // The names are compared rather than the classes, so a subclass such as MyChatModule
        // yields false even though it inherits this constructor.
        isOriginalComponent = ChatModule.class.getName().equals(getClass().getName());
    }

    @Override
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Only the unsubclassed module reports the conversation-screen event, so a subclass that
        // builds its own screen does not report it.
        if (isOriginalComponent) {
            BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation-S");
        }
        // With a null parent, LayoutInflater ignores the attach flag and returns the inflated
        // layout's own root view.
        View root = inflater.inflate(getLayoutResId(), null, true);
        headerComponent = root.findViewById(R.id.rc_header_component);
        selectHeaderComponent = root.findViewById(R.id.rc_select_header_component);
        messageListComponent = root.findViewById(R.id.rc_message_list_component);
        mentionMemberComponent = root.findViewById(R.id.rc_mention_member_component);
        inputPanelComponent = root.findViewById(R.id.rc_message_input_component);
        selectBottomComponent = root.findViewById(R.id.rc_select_bottom_component);
        pageStatusComponent = root.findViewById(R.id.rc_page_status_component);
        // Any layout returned by an overriding getLayoutResId must contain
        // rc_mention_member_component, or findViewById returns null and this call throws; the
        // mention list then stays hidden until something shows it.
        mentionMemberComponent.setVisibility(View.GONE);
        return root;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rc_chat_module;
    }

    @MainThread
    public void switchSelectHeaderMode(boolean onSelectMode) {
        // Before onCreateView the components are null, and this check turns the call into a no-op
        // instead of a crash.
        if (getHeaderComponent() != null && getSelectHeaderComponent() != null) {
            getHeaderComponent().setVisibility(onSelectMode ? View.GONE : View.VISIBLE);
            getSelectHeaderComponent().setVisibility(onSelectMode ? View.VISIBLE : View.GONE);
        }
    }

    @MainThread
    public void switchSelectBottomMode(boolean onSelectMode) {
        if (getSelectBottomComponent() != null && getInputPanelComponent() != null) {
            getInputPanelComponent().setVisibility(onSelectMode ? View.GONE : View.VISIBLE);
            getSelectBottomComponent().setVisibility(onSelectMode ? View.VISIBLE : View.GONE);
        }
    }

    public ChatHeaderComponent getHeaderComponent() {
        return headerComponent;
    }

    public ChatSelectHeaderComponent getSelectHeaderComponent() {
        return selectHeaderComponent;
    }

    public ChatSelectBottomComponent getSelectBottomComponent() {
        return selectBottomComponent;
    }

    public MessageListComponent getMessageListComponent() {
        return messageListComponent;
    }

    public MentionMemberComponent getMentionMemberComponent() {
        return mentionMemberComponent;
    }

    public InputPanelComponent getInputPanelComponent() {
        return inputPanelComponent;
    }

    public PageStatusComponent getPageStatusComponent() {
        return pageStatusComponent;
    }

}
