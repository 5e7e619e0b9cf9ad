/*
 * Shows a buyer's avatar, nickname and purchase count in one compound view. The constructor
 * inflates the layout into this FrameLayout and finds the three child views. setBuyerInfo then
 * fills them from an OppotunityBuyerInfo, loading the avatar through ImageHelper with a default
 * image.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.common.model.OppotunityBuyerInfo;
import com.ellatia.seller.R;

public class OpporDetailBuyerView extends FrameLayout {

    private ImageView mAvatarIv;
    private TextView mNicknameTv;
    private TextView mTotalNiches;

    public OpporDetailBuyerView(Context context) {
        this(context, null);
    }

    public OpporDetailBuyerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpporDetailBuyerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly to this FrameLayout.
        inflate(context, R.layout.seller_view_opportnity_buyer_new, this);
        mAvatarIv = findViewById(R.id.iv_opportunity_detail_avatar);
        mNicknameTv = findViewById(R.id.tv_opportunity_detail_nick);
        mTotalNiches = findViewById(R.id.tv_opportunity_detail_total);
    }

    /**
     * The info object must not be null, because all three getters are called on it without a
     * check.
     */
    public void setBuyerInfo(OppotunityBuyerInfo oppotunityBuyerInfo){
        // The default avatar is shown both while the image loads and when the load fails.
        ImageHelper.loadImage(getContext(), oppotunityBuyerInfo.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.seller_default_avatar)
                        .error(R.drawable.seller_default_avatar))
                .into(mAvatarIv);

        mNicknameTv.setText(oppotunityBuyerInfo.getNickName());
        // The total is put into the resource string's format specifier with String.format, using
        // the default locale.
        mTotalNiches.setText(String.format(getContext().getResources().getString(R.string.seller_purchased_s_times), oppotunityBuyerInfo.getTotalNiches() ));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up again here once inflation from XML has finished.
        mAvatarIv = findViewById(R.id.iv_opportunity_detail_avatar);
        mNicknameTv = findViewById(R.id.tv_opportunity_detail_nick);
        mTotalNiches = findViewById(R.id.tv_opportunity_detail_total);
    }
}
