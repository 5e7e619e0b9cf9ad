/*
 * Shows an unread count as text, hiding the view when the count is zero or less.
 */
package com.valratra.im.uikit.internal.widget.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread count bubble of the message list, shown only while the count is above zero.
 */
public class MessageBubbleView extends AppCompatTextView {

    public MessageBubbleView(Context context) {
        super(context);
    }

    public MessageBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnReadCount(int count) {
        setVisibility(count > 0 ? VISIBLE : GONE);
        // Counts above 99 show "99+", so 150 reads "99+". The text is set even while hidden.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
