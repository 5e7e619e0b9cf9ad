/*
 * Sets its layout and turns off both the back key and touches outside. As a result, only an
 * explicit dismiss closes it, and the caller must dismiss it when the upload ends or fails.
 */
package com.ellatia.common.ui.views;

import android.content.Context;

import com.ellatia.common.R;
import com.ellatia.common.ui.widgets.BaseDialog;

/**
 * The "uploading" dialog: a spinner that can't be cancelled while a file goes up.
 */
public class UploadDialog extends BaseDialog {

    public UploadDialog(Context context) {
        super(context);
        mDialog.setContentView(R.layout.common_dialog_upload);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }
}
