/*
 * Header of the conversation list: a title on the left that switchStatus overwrites with the
 * connection status description, and a search button on the right whose clicks go to a listener
 * supplied later. initView is not called in this class; it fills the inherited left and right
 * containers.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.core.chatlist.handler.ConnectStatusHandler;

public class ChatListHeaderView extends BaseHeaderView {

    private AppCompatTextView tvTitle;
    private View.OnClickListener onSearchClickListener;
    public ChatListHeaderView(Context context) {
        this(context, null);
    }
    public ChatListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ChatListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        View view = inflater
                .inflate(R.layout.rc_view_header_chat_list_left, llLeftContainer, true);
        tvTitle = view.findViewById(R.id.tv_title);
        view = inflater.inflate(R.layout.rc_view_header_chat_list_right,
                llRightContainer, true);
        View search = view.findViewById(R.id.btn_search);
        // The listener is read at click time, so setOnSearchClickListener may be called after the
        // views are built.
        search.setOnClickListener(v -> {
            if (onSearchClickListener != null) {
                onSearchClickListener.onClick(v);
            }
        });
    }

    /**
     * status must be non-null; only a missing title view is tolerated.
     */
    public void switchStatus(ConnectStatusHandler.ConnectStatus status) {
        if (tvTitle != null) {
            tvTitle.setText(status.description);
        }
    }

    public void setOnSearchClickListener(View.OnClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }
}
