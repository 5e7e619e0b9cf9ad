/*
 * Bottom bar for message multi-select: each message action becomes one equally weighted cell with
 * its icon above its title. notifyStatus stores the selection and enables or dims each cell
 * according to the action's filter. A click runs the action with the stored selection; the delete
 * action then goes through a confirmation dialog, while every other action goes straight to the
 * listener. The AttributeSet constructors leave the action list null, so they inflate only an
 * empty bar.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.action.msg.multi.DeleteMultiMsgAction;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.ui.dialog.DeleteMessageDialog;
import com.valratra.im.uikit.internal.utils.ScreenUtil;

import java.util.List;

public class ChatSelectBottomView extends FrameLayout {

    /**
     * Tags are the actions' simple class names, so two actions of the same class share one tag and
     * notifyStatus updates only the first match.
     */
    private List<MsgAction<List<UiMessage>>> messageMsgActions;
    /**
     * Null until notifyStatus is first called, so clicks before then pass null to the action and
     * the listener.
     */
    private List<UiMessage> selectUiMessage;
    private LinearLayout contentView;
    private OnActionClickListener<MsgAction<List<UiMessage>>, List<UiMessage>>
            onMsgMultiActionListener;

    public ChatSelectBottomView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSelectBottomView(@NonNull Context context,
            List<MsgAction<List<UiMessage>>> messageMsgActions) {
        super(context, null);
        this.messageMsgActions = messageMsgActions;
        LayoutInflater inflater = LayoutInflater.from(context);
        initView(inflater);
    }

    public ChatSelectBottomView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        initView(inflater);
    }

    private void initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rc_view_chat_select_bottom, this, true);
        contentView = view.findViewById(R.id.ll_container);
        if (messageMsgActions != null) {
            for (int i = 0, n = messageMsgActions.size(); i < n; i++) {
                final MsgAction<List<UiMessage>> action = messageMsgActions.get(i);
                // The item is inflated without a parent and only receives LinearLayout params once
                // added to contentView below.
                FrameLayout child = (FrameLayout) inflater
                        .inflate(R.layout.rc_view_item_chat_select_bottom, null);
                TextView itemView = child.findViewById(R.id.tv_opt);
                itemView.setText(action.obtainTitle(getContext()));

                // Placing the drawable in the top slot puts the icon above the text.
                itemView.setCompoundDrawablesWithIntrinsicBounds(null,
                        action.obtainDrawable(getContext()),
                        null,
                        null);

                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setPadding(ScreenUtil.dip2px(6), ScreenUtil.dip2px(6),
                        ScreenUtil.dip2px(6), ScreenUtil.dip2px(6));
                itemView.setCompoundDrawablePadding(ScreenUtil.dip2px(6));
                itemView.setTag(action.getClass().getSimpleName());
                // Here LayoutParams means FrameLayout.LayoutParams; the cast relies on the text
                // view's parent in the item layout being a FrameLayout.
                LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                itemView.setLayoutParams(layoutParams);
                itemView.setOnClickListener((v) -> {
                    action.onClick(itemView, selectUiMessage);
                    if (action instanceof DeleteMultiMsgAction) {
                        showDeleteView(selectUiMessage, action);
                    } else {
                        if (onMsgMultiActionListener != null) {
                            onMsgMultiActionListener.onActionClick(action, selectUiMessage);
                        }
                    }
                });
                contentView.addView(child);
                // Equal weight 1 on every cell splits the container's spare space evenly among
                // them; the cast assumes ll_container is a LinearLayout.
                LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) child.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                params.weight = 1;
                child.setLayoutParams(params);
            }

        }
    }

    public void setMsgMultiActionListener(
            OnActionClickListener<MsgAction<List<UiMessage>>, List<UiMessage>> listener) {
        this.onMsgMultiActionListener = listener;
    }

    /**
     * Each action's filter decides its state: an action whose filter rejects the list is disabled
     * and drawn at half opacity, one that accepts it is enabled at full opacity.
     */
    public void notifyStatus(List<UiMessage> uiMessageList) {
        this.selectUiMessage = uiMessageList;
        if (messageMsgActions == null || contentView == null) {
            return;
        }
        for (int i = 0, n = messageMsgActions.size(); i < n; i++) {
            MsgAction<List<UiMessage>> action = messageMsgActions.get(i);
            // findViewWithTag searches descendants, so it reaches the text view nested inside each
            // cell.
            TextView view = contentView.findViewWithTag(action.getClass().getSimpleName());
            if (view != null) {
                boolean pass = action.filter(uiMessageList);
                view.setEnabled(pass);
                view.setAlpha(pass ? 1.0F : 0.5F);
            }
        }
    }

    /**
     * The listener receives the action reported by the dialog together with selectUiMessage as
     * read when the dialog button is pressed, which can differ from uiMessages if notifyStatus ran
     * while the dialog was open.
     */
    private void showDeleteView(List<UiMessage> uiMessages, MsgAction<List<UiMessage>> msgAction) {
        DeleteMessageDialog deleteMessageDialog = new DeleteMessageDialog(uiMessages, msgAction);
        deleteMessageDialog
                .setActionClickListener((action, v) -> {
                    deleteMessageDialog.dismiss();
                    if (onMsgMultiActionListener != null) {
                        onMsgMultiActionListener.onActionClick(action, this.selectUiMessage);
                    }
                });
        deleteMessageDialog.show(getContext());
    }
}
