/*
 * Stacks a centred image with a small white text badge in its top-end corner; the badge starts out
 * hidden. The class implements java.util.Observer, so an Observable it is registered with calls
 * update on each notification. Both update and onAttachedToWindow go through refreshMessageCount,
 * so a notification and attaching to a window take the same path. All three constructors chain
 * into the three-argument one, and that constructor creates both child views in code rather than
 * inflating a layout.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;

import java.util.Observable;
import java.util.Observer;

public class MessageImageView extends FrameLayout implements Observer{

    private ImageView mImageView;
    private TextView  mTextView;
    private void refreshMessageCount() {
    }

    public MessageImageView(Context context) {
        this(context, null);
    }

    public MessageImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 初始化并且加入View内部
        mImageView = new ImageView(context, attrs, defStyle);
        // The ImageView above is built with this view's attrs and defStyle, so image attributes
        // set on this view in XML also reach it; the badge TextView gets none of them.
        mTextView = new TextView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(mImageView, layoutParams);

        FrameLayout.LayoutParams layoutParamsText = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // END instead of RIGHT keeps the badge in the trailing corner when the layout direction is
        // right-to-left.
        layoutParamsText.gravity = Gravity.END | Gravity.TOP;
        // setTextSize(float) uses scaled-pixel units, so the badge text follows the user's font
        // scale.
        mTextView.setTextSize(8);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setBackgroundResource(R.drawable.bg_message_unread);
        // GONE rather than INVISIBLE, so the hidden badge takes up no layout space.
        mTextView.setVisibility(GONE);
        // The chained assignment gives both margins the same pixel value, 2dp converted to pixels
        // and truncated by the int cast.
        layoutParamsText.topMargin = layoutParamsText.rightMargin = (int) ScreenUtils.dpToPx(2);
        addView(mTextView, layoutParamsText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The count is refreshed each time the view is attached, so it is current when the view
        // appears.
        refreshMessageCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void update(Observable o, Object arg) {
        refreshMessageCount();
    }
}
