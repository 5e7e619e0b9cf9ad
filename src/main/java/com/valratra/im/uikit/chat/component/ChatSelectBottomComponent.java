/*
 * Builds the button bar shown under the list in multi-select mode. The default actions (step
 * forward, merge forward, delete) go through an overridable hook before ChatSelectBottomView is
 * created with them. A click passes the action and its message list on to the external listener.
 * notifyStatus hands the current selection to the view.
 */
package com.valratra.im.uikit.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.chat.action.msg.multi.DeleteMultiMsgAction;
import com.valratra.im.uikit.chat.action.msg.multi.ForwardCombineMultiMsgAction;
import com.valratra.im.uikit.chat.action.msg.multi.ForwardStepMultiMsgAction;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.ui.ChatSelectBottomView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选 消息列表的 底部Item操作按钮区域
 */
public class ChatSelectBottomComponent extends BaseComponent {
    private ChatSelectBottomView chatSelectBottomView;
    /**
     * Read at click time. A null listener ignores clicks.
     */
    private OnActionClickListener<MsgAction<List<UiMessage>>, List<UiMessage>> onMultiMsgActionListener;

    public ChatSelectBottomComponent(Context context) {
        super(context);
    }

    public ChatSelectBottomComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs) {
        List<MsgAction<List<UiMessage>>> chatActions = initItemAction();
        // A subclass can change the action list here, before the view is built.
        chatActions = beforeCreateMultiMsgActionView(chatActions);
        chatSelectBottomView = new ChatSelectBottomView(context, chatActions);
        // Going through the field lets the listener be set after the view is created.
        chatSelectBottomView.setMsgMultiActionListener((action, data) -> {
            if (onMultiMsgActionListener != null)
                onMultiMsgActionListener.onActionClick(action, data);
        });
        return chatSelectBottomView;
    }

    public void setMultiMsgActionListener(OnActionClickListener<MsgAction<List<UiMessage> >, List<UiMessage> > onMultiMsgActionListener) {
        this.onMultiMsgActionListener = onMultiMsgActionListener;
    }

    /**
     * Does nothing before onCreateView. Each call hands the current selected messages to the view.
     */
    public void notifyStatus(List<UiMessage> selectUiMessageList) {
        if (chatSelectBottomView != null) {
            chatSelectBottomView.notifyStatus(selectUiMessageList);
        }
    }

    private List<MsgAction<List<UiMessage>>> initItemAction() {
        List<MsgAction<List<UiMessage>>> result = new ArrayList<>();
        // The list order is step forward, merge forward, then delete.
        result.add(new ForwardStepMultiMsgAction());
        result.add(new ForwardCombineMultiMsgAction());
        result.add(new DeleteMultiMsgAction());
        return result;
    }

    /**
     * 生命周期方法
     *
     * @param chatActions 会话 Item Action
     * @return 返回可用的会话 Action
     */
    protected List<MsgAction<List<UiMessage>>> beforeCreateMultiMsgActionView(List<MsgAction<List<UiMessage>>> chatActions) {
        // Returns the defaults unchanged. The returned list is what ChatSelectBottomView receives.
        return chatActions;
    }

}
