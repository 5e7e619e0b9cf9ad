/*
 * Header for message multi-select with a cancel button and a count of checked messages. Every
 * constructor chains to the three-argument one, which inflates the layout into this view, so the
 * views exist right after construction. Cancel clicks are forwarded to whichever listener is set
 * at click time, and notifyStatus only rewrites the count text.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.valratra.im.uikit.R;

public class ChatSelectHeaderView extends FrameLayout {

    private OnClickListener onCancelClickListener;
    private AppCompatTextView tvCheckedNum;

    public ChatSelectHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ChatSelectHeaderView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSelectHeaderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        initView(inflater);
    }

    private void initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rc_view_chat_select_header, this, true);
        tvCheckedNum = view.findViewById(R.id.tv_checked_num);

        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            }
        });
    }

    /**
     * The count is shown as given, with no range check: 0 shows "0" and a negative value shows its
     * minus sign.
     */
    public void notifyStatus(int count) {
        if (tvCheckedNum != null) {
            tvCheckedNum.setText(String.valueOf(count));
        }
    }

    public void setOnCancelClickListener(OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
