/*
 * A plain Dialog with a title, a confirm button and a cancel button, inflated from a layout and
 * made non-cancelable by the back key or by touching outside. The title can be given before or
 * after onCreate. setTitle writes straight to the title view once it exists and otherwise stores
 * the text in mTitle, which onCreate applies after inflation. Confirm calls the OnConfirmListener,
 * if one is set, with an empty string and then dismisses; cancel only dismisses.
 */
package com.ellatia.seller.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellatia.seller.R;

public class OpenTipsDialog extends Dialog {

    private OnConfirmListener mOnConfirmListener;
    private CharSequence mTitle;
    private TextView mTitleView;
    private Button mBtnSure;
    private Button mBtnCancel;

    public OpenTipsDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public OpenTipsDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        // The title is only stored here because the views do not exist until onCreate.
        mTitle = title;
    }

    public OpenTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public OpenTipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent and then attached through setContentView
        // below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.seller_dialog_open_shop, null);
        mTitleView = (TextView) view.findViewById(android.R.id.title);
        // The confirm action is bound to the view with id button2, and cancel to button1.
        mBtnSure = view.findViewById(android.R.id.button2);
        mBtnCancel = view.findViewById(android.R.id.button1);
        // With both flags false, the dialog closes only when one of the two buttons or code calls
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, while the dialog is still showing, and always
                // receives an empty string.
                if (mOnConfirmListener != null)
                    mOnConfirmListener.onConfirm("");
                dismiss();
            }
        });
        setContentView(view);
        // mTitleView is set at this point, so setTitle writes to the view instead of storing the
        // text again.
        if (mTitle != null) {
            setTitle(mTitle);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(View.VISIBLE);
        } else
            mTitle = title;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String data);
    }
}
