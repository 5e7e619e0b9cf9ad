/*
 * A FrameLayout whose own click listener, set in the constructor, passes taps to an optional
 * OnViewClickListener; children that handle clicks themselves keep those taps.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The "post a request for quotation" banner: a tap anywhere on it reports onViewClick. It is shown
 * or hidden in place (setVisible) or taken out of the layout (setGone).
 */
public class RfqFrameLayout extends FrameLayout {

    public interface OnViewClickListener {
        void onViewClick();
    }

    private OnViewClickListener mListener;

    public RfqFrameLayout(Context context) {
        this(context, null);
    }

    public RfqFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewClick();
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public void setVisible(boolean visible) {
        // INVISIBLE keeps the banner's space in the layout, while setGone frees it;
        // setVisible(true) brings the banner back from either state.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setGone() {
        setVisibility(GONE);
    }
}
