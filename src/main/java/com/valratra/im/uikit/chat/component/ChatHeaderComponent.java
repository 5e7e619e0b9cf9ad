package com.valratra.im.uikit.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.chat.action.chat.DeleteChatAction;
import com.valratra.im.uikit.chat.action.chat.MoreChatAction;
import com.valratra.im.uikit.chat.action.chat.MuteChatAction;
import com.valratra.im.uikit.chat.action.chat.SearchChatAction;
import com.valratra.im.uikit.interfaces.ChatAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.core.chat.handler.ChatStatusHandler;
import com.valratra.im.uikit.internal.ui.ChatHeaderView;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页Header 组件
 */
public class ChatHeaderComponent extends BaseComponent {
    /**
     * Null until onCreateView runs, so every forwarding method below does nothing before then.
     */
    private ChatHeaderView chatHeaderView;
    private View.OnClickListener onBackClickListener;
    /**
     * Read at click time, so it may be set before or after the view is created.
     */
    private OnActionClickListener<ChatAction<ConversationIdentifier>, Void> onActionClickListener;
    private List<ChatAction<ConversationIdentifier>> chatActions;

    public ChatHeaderComponent(Context context) {
        super(context);
    }

    public ChatHeaderComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the default header actions, passes them through the subclass hook, creates
     * ChatHeaderView with the result, and wires the back and action clicks to the listeners set
     * from outside. Analytics events are reported only when the runtime class is exactly
     * ChatHeaderComponent.
     */
    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs) {
        // True only for this exact class. Subclasses get false and skip both analytics reports.
        boolean isHere = ChatHeaderComponent.class.getName().equals(getClass().getName());
        chatActions = initChatAction();
        // The defaults are built first, so the hook can remove, reorder or add actions before the
        // view receives them.
        chatActions = beforeCreateChatActionView(chatActions);
        if (isHere) {
            BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list_navi-S");
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_1));
        chatHeaderView = new ChatHeaderView(context, chatActions);
        // Going through the field lets the back listener be replaced after creation. A null
        // listener ignores the click.
        chatHeaderView.setOnBackClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onClick(v);
            }
        });
        chatHeaderView.setOnChatActionListener((action, data) -> {
            if (isHere) {
                // Only mute, search and delete clicks are reported; the More action is not.
                boolean hereAction = action instanceof MuteChatAction
                        || action instanceof SearchChatAction
                        || action instanceof DeleteChatAction;
                if (hereAction) {
                    BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_navi_click-S");
                }
            }
            // The analytics report is sent before the click reaches the external listener.
            if (onActionClickListener != null) {
                onActionClickListener.onActionClick(action, data);
            }
        });

        return chatHeaderView;
    }

    /**
     * 添加左侧View
     *
     * @param view  view
     * @param index 0 在原有 左侧View 最前面添加 ，-1 在原有 左侧View 最后面添加
     */
    public void addLeftView(View view, int index) {
        // Does nothing if called before onCreateView.
        if (chatHeaderView != null) {
            chatHeaderView.addLeftView(view, index);
        }
    }


    /**
     * 添加中心的View
     *
     * @param view  view
     * @param index 0 在原有 中心View 最前面添加 ，-1 在原有 中心View 最后面添加
     */
    public void addCenterView(View view, int index) {
        if (chatHeaderView != null) {
            chatHeaderView.addCenterView(view, index);
        }
    }

    /**
     * 移除左侧View
     *
     * @param index 0 移除左侧从开始的View ，-1 移除左侧倒数的 View
     */
    public void removeLeftView(int index) {
        if (chatHeaderView != null) {
            chatHeaderView.removeLeftView(index);
        }
    }


    /**
     * 移除中心的View
     *
     * @param index 0 移除中心的View 从开始的View ，-1 移除中心的View 倒数的 View
     */
    public void removeCenterView(int index) {
        if (chatHeaderView != null) {
            chatHeaderView.removeCenterView(index);
        }
    }

    /**
     * Forwards the conversation identifier to the view. It does nothing before onCreateView.
     */
    public void addChatData(ConversationIdentifier chatData) {
        if (chatHeaderView != null) {
            chatHeaderView.addChatData(chatData);
        }
    }

    /**
     * Passes the chat status to the view's switchStatus. It does nothing before the view exists.
     */
    public void notifyStatus(ChatStatusHandler.Status status) {
        if (chatHeaderView != null) {
            chatHeaderView.switchStatus(status);
        }
    }

    public void notifyNotificationLevel(IRongCoreEnum.PushNotificationLevel level) {
        if (chatHeaderView != null) {
            chatHeaderView.notifyNotificationLevel(level);
        }
    }

    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        this.onBackClickListener = onClickListener;
    }

    public void setOnActionClickListener(OnActionClickListener<ChatAction<ConversationIdentifier>, Void> actionClickListener) {
        this.onActionClickListener = actionClickListener;
    }

    private List<ChatAction<ConversationIdentifier>> initChatAction() {
        List<ChatAction<ConversationIdentifier>> result = new ArrayList<>();
        // The default actions are More, Mute, Search and Delete, in that order, as given to
        // ChatHeaderView.
        result.add(new MoreChatAction());
        result.add(new MuteChatAction());
        result.add(new SearchChatAction());
        result.add(new DeleteChatAction());
        return result;
    }

    /**
     * 生命周期方法
     *
     * @param chatActions 会话title Action
     * @return 返回可用的会话 Action
     */
    protected List<ChatAction<ConversationIdentifier>> beforeCreateChatActionView(List<ChatAction<ConversationIdentifier>> chatActions) {
        // Returns the list unchanged by default. Whatever list an override returns is the one the
        // view receives.
        return chatActions;
    }

}
