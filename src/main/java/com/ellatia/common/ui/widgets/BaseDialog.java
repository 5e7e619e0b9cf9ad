/*
 * Wraps one Android Dialog created in the constructor with the common_dialog style. Subclasses set
 * content on mDialog. show and dismiss check isShowing first, so calling either one twice in a row
 * does nothing extra.
 */
package com.ellatia.common.ui.widgets;

import android.app.Dialog;
import android.content.Context;

import com.ellatia.common.R;

/**
 * Holds a plain dialog (common_dialog style) that subclasses fill with setContentView.
 */
public class BaseDialog {

    protected Context mContext;
    protected Dialog mDialog;

    public BaseDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.common_dialog);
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
