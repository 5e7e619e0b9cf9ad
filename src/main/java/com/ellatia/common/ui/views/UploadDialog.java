package com.ellatia.common.ui.views;

import android.app.Dialog;
import android.content.Context;

import com.ellatia.common.R;

/**
 * The "uploading" dialog: a spinner that can't be cancelled while a file goes up.
 */
public class UploadDialog {

    private final Dialog mDialog;

    public UploadDialog(Context context) {
        mDialog = new Dialog(context, R.style.common_dialog);
        mDialog.setContentView(R.layout.common_dialog_upload);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
