/*
 * Builds the header shown in multi-select mode. It reports an analytics event when the exact class
 * is used, wires the cancel button to a listener set from outside, and forwards the
 * selected-message count to the view.
 */
package com.valratra.im.uikit.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.internal.ui.ChatSelectHeaderView;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;

/**
 * 多选,消息列表Header 组件
 */
public class ChatSelectHeaderComponent extends BaseComponent {
    private ChatSelectHeaderView chatSelectHeaderView;
    private View.OnClickListener onCancelClickListener;

    public ChatSelectHeaderComponent(Context context) {
        super(context);
    }

    public ChatSelectHeaderComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs) {
        // True only for this exact class, so subclasses skip the analytics report.
        boolean isHere = ChatSelectHeaderComponent.class.getName().equals(getClass().getName());
        if (isHere) {
            BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_navi-S");
        }
        chatSelectHeaderView = new ChatSelectHeaderView(context, null);
        // The field is read at click time, so the cancel listener can be set later. A null
        // listener ignores the click.
        chatSelectHeaderView.setOnCancelClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            }
        });
        return chatSelectHeaderView;
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.onCancelClickListener = onClickListener;
    }

    /**
     * Forwards the count to the view. It does nothing before onCreateView has created the view.
     */
    public void notifyStatus(int messageCount) {
        if (chatSelectHeaderView != null) {
            chatSelectHeaderView.notifyStatus(messageCount);
        }
    }
}
