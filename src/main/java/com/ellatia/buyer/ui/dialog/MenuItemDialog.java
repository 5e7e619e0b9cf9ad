/*
 * Small dialog offering a remove action and a cancel action. The constructor inflates the content
 * into the BaseDialog's mDialog; remove notifies OnMenuItemClickListener before closing, while
 * cancel only closes.
 */
package com.ellatia.buyer.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.BaseDialog;

public class MenuItemDialog extends BaseDialog {

    private OnMenuItemClickListener onMenuItemClickListener;

    public MenuItemDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.buyer_dialog_menu_item, null);
        mDialog.setContentView(contentView);
        TextView tvRemove = contentView.findViewById(R.id.remove);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        // The listener is read at click time, so it may be set after construction; with none set,
        // remove just dismisses.
        tvRemove.setOnClickListener(v -> {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.OnMenuClick();
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void OnMenuClick();
    }
}
