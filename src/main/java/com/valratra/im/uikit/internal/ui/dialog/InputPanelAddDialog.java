/*
 * Dialog that lists extra input actions, one tappable row per InputMoreAction, plus a cancel
 * button. Each row takes its title and left icon from its action. A tap first calls the action's
 * own onClick with the row view, then reports the same action to onActionClickListener. The dialog
 * inherits bottom gravity from BaseDialog unless that is changed.
 */
package com.valratra.im.uikit.internal.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.InputMoreAction;
import com.valratra.im.uikit.internal.utils.ScreenUtil;

import java.util.List;

public class InputPanelAddDialog extends BaseDialog<InputMoreAction> {
    private final List<InputMoreAction> inputMoreActionList;

    public InputPanelAddDialog() {
        this(null);
    }

    public InputPanelAddDialog(@Nullable List<InputMoreAction> inputMoreActionList) {
        this.inputMoreActionList = inputMoreActionList;
    }

    @Override
    protected View obtainView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rc_view_input_add_popup, null);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // With a null list, as when the dialog is recreated, only the cancel button is shown.
        if (inputMoreActionList == null) {
            return rootView;
        }
        LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
        // Rows are appended to ll_container in list order, so the list order is the on-screen
        // order.
        for (int i = 0; i < inputMoreActionList.size(); i++) {
            InputMoreAction action = inputMoreActionList.get(i);
            // Each row's size and spacing are set in code from dp converted to px: 67 dp tall, 28
            // dp left padding and 16 dp between the icon and the text.
            TextView actionView = (TextView) View.inflate(context, R.layout.rc_view_item_input_add, null);
            actionView.setText(action.obtainTitle(context));
            actionView.setCompoundDrawablesWithIntrinsicBounds(action.obtainDrawable(context), null, null, null);
            actionView.setGravity(Gravity.CENTER_VERTICAL);
            actionView.setPadding(ScreenUtil.dip2px(28.0f), 0, 0, 0);
            actionView.setCompoundDrawablePadding(ScreenUtil.dip2px(16.0f));
            actionView.setHeight(ScreenUtil.dip2px(67.0f));
            // The lambda captures this row's own action and view, so each row reports its own
            // action. The dialog stays open after a tap unless the listener dismisses it.
            actionView.setOnClickListener(v -> {
                action.onClick(actionView);
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(action, null);
                }
            });
            llContainer.addView(actionView);
        }
        return rootView;
    }
}
