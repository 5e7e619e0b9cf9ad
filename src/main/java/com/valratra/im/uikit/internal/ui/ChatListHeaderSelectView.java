/*
 * Header shown while several conversations in a chat list are selected: the left side holds a
 * cancel button and the number of checked conversations, and the right side holds one icon per
 * chat action that is not flagged for the more window. The list-taking constructor stores the
 * actions and then builds the views; the AttributeSet constructors never assign chatActions, so
 * initView adds nothing for them. notifyStatus must be fed each new selection, because icon clicks
 * and the more popup read the stored conversations rather than asking for them.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chatlist.action.MoreMultiChatAction;
import com.valratra.im.uikit.interfaces.ChatAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.ui.popup.HeaderSelectMorePopup;
import com.valratra.im.uikit.internal.utils.ScreenUtil;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class ChatListHeaderSelectView extends BaseHeaderView {

    /**
     * Actions in display order. Views are found again through a tag equal to the action's simple
     * class name, so two actions of the same class share a tag and lookups reach only the first
     * match.
     */
    private List<ChatAction<List<Conversation>>> chatActions;
    private OnActionClickListener<ChatAction<List<Conversation>>, Void> onMsgMultiActionListener;
    private OnClickListener onCancelClickListener;
    private AppCompatTextView tvCheckedNum;
    /**
     * Last selection passed to notifyStatus; it stays null until that first call, so an earlier
     * click hands null to action.onClick.
     */
    private List<Conversation> conversations;

    public ChatListHeaderSelectView(Context context, List<ChatAction<List<Conversation>>> chatActions) {
        super(context, null);
        this.chatActions = chatActions;
        LayoutInflater inflater = LayoutInflater.from(context);
        initView(inflater);
    }

    public ChatListHeaderSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListHeaderSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Guards against initView running while chatActions is still unset, in which case nothing
        // is inflated.
        if (chatActions == null) {
            return;
        }

        // With attachToRoot true the returned view is the left container itself, so the lookups
        // below search everything just inflated into it.
        View view = inflater
                .inflate(R.layout.rc_view_header_chat_list_select_left, getLeftContainer(), true);

        tvCheckedNum = view.findViewById(R.id.tv_checked_num);
        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            }
        });

        if (chatActions == null) {
            return;
        }
        for (int i = 0, n = chatActions.size(); i < n; i++) {
            final ChatAction<List<Conversation>> action = chatActions.get(i);
            // Actions flagged for the more window get no header icon here.
            if (action.isLocationMoreWindow()) {
                continue;
            }
            ImageView actionView = (ImageView) inflater
                    .inflate(R.layout.rc_view_item_header_chat_list_select_right, null);
            // No selection exists yet, so the drawable is requested with null; notifyStatus later
            // swaps it for one based on the current conversations.
            actionView.setImageDrawable(action.obtainDrawable(getContext(), null));
            actionView.setPadding(ScreenUtil.dip2px(4), ScreenUtil.dip2px(4),
                    ScreenUtil.dip2px(4), ScreenUtil.dip2px(4));
            // This tag is the key notifyStatus uses to find the icon again.
            actionView.setTag(action.getClass().getSimpleName());
            actionView.setOnClickListener(v -> {
                // The action runs with the selection stored at click time, before the popup or
                // listener step.
                action.onClick(conversations);
                if (action instanceof MoreMultiChatAction) {
                    showMorePopup(actionView);
                } else {
                    if (onMsgMultiActionListener != null) {
                        onMsgMultiActionListener.onActionClick(action, null);
                    }
                }
            });
            addRightView(actionView, -1);
            // Read after addRightView because the icon was inflated with no parent and has no
            // layout params until it is added; the cast assumes the right container is a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
            // The margin follows the index in chatActions, not the visible position: with actions
            // [moreWindowAction, A], A sits at i = 1 and still gets the 10 dp left margin although
            // it is the first icon shown.
            if (i != 0) {
                layoutParams.leftMargin = ScreenUtil.dip2px(10);
            }
            layoutParams.gravity = Gravity.CENTER;
            actionView.setLayoutParams(layoutParams);
        }
    }

    public void setChatActionListener(OnActionClickListener<ChatAction<List<Conversation>>,
            Void> listener) {
        this.onMsgMultiActionListener = listener;
    }

    public void setOnCancelClickListener(OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * The list must not be null once the count view exists, since its size is read; e.g. three
     * selected conversations show "3".
     */
    public void notifyStatus(List<Conversation> conversations) {
        this.conversations = conversations;
        if (chatActions != null && getRightContainer() != null) {
            for (int i = 0, n = chatActions.size(); i < n; i++) {
                ChatAction<List<Conversation>> action = chatActions.get(i);
                ImageView view = (ImageView) getRightContainer()
                        .findViewWithTag(action.getClass().getSimpleName());
                if (view != null) {
                    view.setImageDrawable(action.obtainDrawable(getContext(), conversations));
                }
            }
        }

        if (tvCheckedNum != null) {
            tvCheckedNum.setText(String.valueOf(conversations.size()));
        }
    }

    private void showMorePopup(View anchor) {
        HeaderSelectMorePopup popup = new HeaderSelectMorePopup(getContext(), this.chatActions, this.conversations);
        popup.setBackgroundShadow(true);
        // The popup is dismissed before the chosen action and its view are forwarded, so the
        // listener runs with the popup already closed.
        popup.setActionClickListener((action, v) -> {
            popup.dismiss();
            if (onMsgMultiActionListener != null) {
                onMsgMultiActionListener.onActionClick(action, v);
            }
        });
        // Shifts the popup left by the gap between the dimension and the anchor width: if the
        // dimension resolves to 300 px and the anchor is 40 px wide, offX is 260 and the popup's
        // left edge lands 260 px left of the anchor, so a 300 px wide popup ends at the anchor's
        // right edge.
        int offX = anchor == null ? 0 : (int) (getResources().getDimension(R.dimen.rc_size_127) - anchor.getWidth());
        popup.showAsDropDown(anchor, -offX, 0);
    }
}
