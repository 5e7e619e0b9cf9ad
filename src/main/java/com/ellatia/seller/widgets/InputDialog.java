/*
 * Modal text-input dialog with a title, an edit field capped at MAX_COUNT characters, and two
 * buttons. A title or hint set before the dialog is created is buffered in a field and applied in
 * onCreate, once the layout is inflated. setPositiveButton, setNegativeButton and
 * setOnConfirmListener touch the buttons directly, so onCreate must have run before they are
 * called, for example after show(). The confirm paths ignore taps while the trimmed input is
 * empty.
 */
package com.ellatia.seller.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellatia.base.utils.StrUtils;
import com.ellatia.seller.R;

/**
 * 描述：输入对话框
 */
public class InputDialog extends Dialog {
    private TextView mTitleView;
    private EditText mEditText;
    private Button mBtnSure;
    private Button mBtnCancel;
    private CharSequence mTitle;
    private CharSequence mHintText;
    /**
     * Length cap for the edit text, default 10. It is read only in onCreate, so it has to be set
     * before the dialog is created.
     */
    private int MAX_COUNT = 10;

    private OnConfirmListener mOnConfirmListener;

    /**
     * Uses R.style.DialogTheme and stores the character cap before onCreate applies it.
     */
    public InputDialog(Context context, int maxCount, String maxText) {
        super(context, R.style.DialogTheme);
        MAX_COUNT = maxCount;
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public InputDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.seller_dialog_input, null);
        mTitleView = view.findViewById(android.R.id.title);
        mEditText = view.findViewById(android.R.id.edit);
        // button2 serves as the confirm button and button1 as cancel.
        mBtnSure = view.findViewById(android.R.id.button2);
        mBtnCancel = view.findViewById(android.R.id.button1);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        // Back presses and outside taps do not close the dialog; only the buttons do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        // Applies values that setTitle or setHintText stored before the views existed.
        if (mTitle != null) {
            setTitle(mTitle);
        }
        if (mHintText != null) {
            setHintText(mHintText);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitle = title;
        }
    }

    public void setHintText(CharSequence text) {
        if (mEditText != null) {
            mEditText.setHint(text);
            // Setting a hint also clears any text already typed.
            mEditText.setText("");
        } else {
            mHintText = text;
        }
    }

    /**
     * Writes the same click slot as setOnConfirmListener, so whichever is called last decides the
     * confirm behaviour. Here the dialog dismisses before the callback, which receives this dialog
     * and 0 as the button id, not the text.
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener confirmListener) {
        mBtnSure.setText(text);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = StrUtils.trimString(mEditText.getText());
                // Input that is empty after StrUtils.trimString leaves the dialog open and skips
                // the callback.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (confirmListener != null) {
                    dismiss();
                    confirmListener.onClick(InputDialog.this, 0);
                } else {

                    dismiss();
                }
            }
        });
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener cancelListener) {
        mBtnCancel.setText(text);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the cancel callback runs, so the callback sees it
                // already closing.
                if (cancelListener != null) {
                    dismiss();
                    cancelListener.onClick(InputDialog.this, 0);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Unlike setPositiveButton, this passes the trimmed text and calls the listener before
     * dismiss(), so the listener runs while the dialog is still showing.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mOnConfirmListener = listener;
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StrUtils.trimString(mEditText.getText());
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(content);
                }

                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }
}
