/*
 * Binds opportunities into banner pages through a base adapter: onCreateView inflates the layout
 * chosen by the caller, and onBindViewData fills it for one position. Each page shows the buyer
 * name formatted into the seller_is_inquiring_about string, the product name and the buyer avatar.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.ui.widgets.BezelImageView;
import com.ellatia.seller.R;

import java.util.List;

public class SimpleTextBannerAdapter extends BaseAdapter<Opportunity> {

    private int mLayoutResId;
    private OnItemClickListener mItemClickListener;

    public SimpleTextBannerAdapter(Context context, int layoutResId, List<Opportunity> data) {
        super(context, data);
        // The layout must contain the nickname, product name and avatar views that onBindViewData
        // looks up.
        mLayoutResId = layoutResId;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return mInflater.inflate(mLayoutResId, parent, false);
    }

    @Override
    public void onBindViewData(View view, final int position) {
        TextView tvOpportunityNick = (TextView) view.findViewById(R.id.tv_opportunity_nick);
        tvOpportunityNick.setText(String.format(mContext.getResources().getString(R.string.seller_is_inquiring_about), mData.get(position).getBuyerName()));
        TextView tvOpportunityInquiry = (TextView) view.findViewById(R.id.tv_prod_name);
        tvOpportunityInquiry.setText(mData.get(position).getProdName());
        BezelImageView ivOpportunityAvatar = (BezelImageView) view.findViewById(R.id.iv_opportunity_avatar);
        ImageHelper.loadImage(mContext, mData.get(position).getBuyerIcon()).into(ivOpportunityAvatar);
        // Only the product name is clickable. It reports the page position captured at bind time,
        // and nothing happens while no listener is set.
        view.findViewById(R.id.tv_prod_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
