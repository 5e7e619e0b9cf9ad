/*
 * Inflates the given layout once in the constructor and sets it as the dialog's content. getView
 * and setONclickListener both look up ids inside that one view.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A centred dialog showing the caller's layout; the caller fills its views (getView) and handles
 * their clicks (setONclickListener).
 */
public class CustomTipsDialog extends BaseDialog {

    private final View mContentView;

    public CustomTipsDialog(Context context, int layoutRes) {
        super(context);
        // Inflated with no parent, so the root's own layout_ attributes are not applied.
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null);
        mDialog.setContentView(mContentView);
    }

    public View getView(int id) {
        return mContentView.findViewById(id);
    }

    public void setONclickListener(int id, View.OnClickListener listener) {
        View view = mContentView.findViewById(id);
        // An id missing from the layout is skipped quietly instead of throwing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
