/*
 * A themed dialog with a title and two buttons, built from a view binding in onCreate. The first
 * button only closes it; the second calls the optional listener and then closes. The listener is
 * read at tap time, so it can be set before or after the dialog is shown.
 */
package com.ellatia.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ellatia.core.R;
import com.ellatia.core.databinding.CoreDialogOpenShopBinding;

/**
 * Asks a user without an open shop to set one up; "later" closes it, the other button calls the
 * confirm listener.
 */
public class OpenTipsDialog extends Dialog {

    /**
     * Null until setOnConfirmListener is called; the second button skips the call while it stays
     * null.
     */
    private OnConfirmListener mOnConfirmListener;

    public OpenTipsDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreDialogOpenShopBinding binding = CoreDialogOpenShopBinding.inflate(LayoutInflater.from(getContext()));
        binding.title.setText(R.string.core_set_up_shop_to_continue);
        binding.button2.setText(R.string.core_open_a_store_immediately);
        binding.button1.setText(R.string.core_later);
        binding.button1.setOnClickListener(v -> dismiss());
        binding.button2.setOnClickListener(v -> {
            if (mOnConfirmListener != null) {
                // This dialog collects no text, so the content argument carries nothing.
                mOnConfirmListener.onConfirm("");
            }
            dismiss();
        });
        setContentView(binding.getRoot());
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }
}
