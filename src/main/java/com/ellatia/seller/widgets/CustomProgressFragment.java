/*
 * Dialog fragment showing a title, a progress bar and a progress text that callers update through
 * setters once the views exist. Each setter ignores calls made while its view is missing. A cancel
 * listener can be supplied before or after the dialog is built: onCreateDialog attaches a stored
 * one, and onCancel also forwards to it. The instance is retained across configuration changes,
 * ignores outside touches, and is centered on screen in onStart.
 */
package com.ellatia.seller.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.seller.R;

public class CustomProgressFragment extends BaseBottomDialog {
    private TextView tvTitle;
    private ProgressBar pbProgress;
    /**
     * Text view for the progress value shown next to the bar.
     */
    private TextView pbProgressNum;

    public CustomProgressFragment() {
    }



    public void setTvTitle(String t) {
        // Ignored before the views are bound, and an empty title leaves the current text in place.
        if (this.tvTitle != null && !TextUtils.isEmpty(t)) {
            this.tvTitle.setText(t);
        }

    }

    public void setPbProgress(int t) {
        // Values outside the bar's range are clamped by ProgressBar. Calls made before binding are
        // dropped.
        if (this.pbProgress != null) {
            this.pbProgress.setProgress(t);
        }

    }

    public void setPbProgressNum(String t) {
        if (this.tvTitle != null && !TextUtils.isEmpty(t)) {
            this.pbProgressNum.setText(t);
        }

    }

    private DialogInterface.OnCancelListener mOnCancelListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it mOnCancelListener, across configuration changes.
        setRetainInstance(true);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        // Applies at once if the dialog already exists; otherwise onCancel forwards to it.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(mOnCancelListener);
        }

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    public boolean isShowing() {
        // Reports Fragment.isVisible, which requires the fragment to be added and not hidden, and
        // its view to be attached and visible.
        return isVisible();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_custom_progress;
    }

    @Override
    public void bindView(View v) {
        // init is also called from onViewCreated. It only looks up views, so running it twice
        // leaves the same references.
        init(v);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 17 is Gravity.CENTER, which centers the dialog window.
        wl.gravity = 17;
        window.setAttributes(wl);
    }

    private void init(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        pbProgress = view.findViewById(R.id.pb_progress);
        pbProgressNum = view.findViewById(R.id.pb_progress_num);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        @SuppressLint("RestrictedApi") Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window no longer cancel it. This call does not change back-key
        // cancelling.
        dialog.setCanceledOnTouchOutside(false);
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }

        return dialog;
    }




}
