/*
 * Delete dialog for selected chat messages. The delete-for-self option is always shown and reports
 * the action supplied at construction. A delete-for-everyone option and its divider appear only
 * when MessageUtil.canRecall accepts the messages, and that option reports a new
 * DeleteAllMsgAction instead. Neither option closes the dialog, which is left to the listener;
 * here only Cancel dismisses it.
 */
package com.valratra.im.uikit.internal.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.internal.utils.MessageUtil;

import java.util.List;

public class DeleteMessageDialog extends BaseDialog<MsgAction> {
    private final List<UiMessage> uiMessages;
    private final MsgAction msgAction;

    public DeleteMessageDialog() {
        this(null, null);
    }

    public DeleteMessageDialog(@NonNull List<UiMessage> uiMessages, @NonNull MsgAction msgAction) {
        this.uiMessages = uiMessages;
        this.msgAction = msgAction;
    }

    @Override
    protected View obtainView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.rc_view_delete_message, null);
        rootView.findViewById(R.id.tv_delete_for_self).setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onActionClick(msgAction, null);
            }
        });

        // The recall check runs once, when the view is built, so its result stays fixed while this
        // view exists.
        boolean canRecall = MessageUtil.canRecall(MessageUtil.obtainMessageFromUiMessage(uiMessages));
        View tvDeleteAll = rootView.findViewById(R.id.tv_delete_for_all);
        tvDeleteAll.setVisibility(canRecall ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.view_divider).setVisibility(canRecall ? View.VISIBLE : View.GONE);
        // The click listener is attached only when the option is visible, so a hidden option can
        // never report.
        if (canRecall) {
            tvDeleteAll.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(new DeleteAllMsgAction(), null);
                }
            });
        }
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return rootView;
    }
}
