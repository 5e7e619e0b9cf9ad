/*
 * Compound view inflated from its own layout; a list item fills it by calling setBuyerInfo and
 * setPubTime. All constructors run through the three-argument one, which inflates into this frame
 * and looks up the three child views.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.common.model.OppotunityBuyerInfo;
import com.ellatia.seller.R;

/**
 * The buyer line of an opportunity in a list: avatar, nickname and the time it was published.
 */
public class BuyerView extends FrameLayout {

    private ImageView mAvatarIv;
    private TextView mNicknameTv;
    private TextView mTimerTv;

    public BuyerView(Context context) {
        this(context, null);
    }

    public BuyerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.seller_view_opportnity_buyer, this);
        mAvatarIv = findViewById(R.id.iv_opportunity_avatar);
        mNicknameTv = findViewById(R.id.tv_opportunity_nick);
        mTimerTv = findViewById(R.id.tv_item_opportunity_timer);
    }

    /**
     * Shows the buyer's nickname, and the avatar when showAvatar is true.
     */
    public void setBuyerInfo(OppotunityBuyerInfo buyerInfo, boolean showAvatar) {
        // Visibility is set before the null check, so a hidden avatar stays hidden even when there
        // is no buyer.
        mAvatarIv.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
        if (buyerInfo == null) {
            // With no buyer only the nickname is cleared; a shown avatar keeps the image it
            // already had.
            mNicknameTv.setText("");
            return;
        }
        if (showAvatar) {
            // The default avatar is shown both while loading and when the load fails.
            ImageHelper.loadImage(getContext(), buyerInfo.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.seller_default_avatar)
                            .error(R.drawable.seller_default_avatar))
                    .into(mAvatarIv);
        }
        mNicknameTv.setText(buyerInfo.getNickName());
    }

    public void setPubTime(String time, boolean show) {
        mTimerTv.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so showing it later needs no second call.
        mTimerTv.setText(time);
    }
}
