/*
 * Lists invited friends with avatar, account and join time, and hides the divider under the last
 * row.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;

import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.InviteFriendsResponse;
import com.ellatia.common.ui.widgets.RoundImageView;

public class MyInvitationAdapter extends QuickRecyclerAdapter<InviteFriendsResponse.InviteInfo> {
    public MyInvitationAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_my_invitation});
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteFriendsResponse.InviteInfo item, int pos) {
        if (item != null) {
            // The divider is hidden only at the last position. With four items, position 3 hides
            // it and positions 0 to 2 show it.
            holder.setVisible(R.id.view_line, pos != mData.size() - 1);
            RoundImageView iv_avatar = holder.getView(R.id.iv_avatar);
            ImageHelper.loadImage(mContext, item.getIcon(), iv_avatar);

            // An account with a mobile number shows the country code and number separated by a
            // space, so code 86 and number 1234 give "86 1234". Otherwise it shows the email, or
            // empty text when the email is null.
            if (StrUtils.isNotEmpty(item.getMobil())) {
                holder.setText(R.id.tv_account, String.format("%s %s", item.getCountryCode(), item.getMobil()));
            } else {
                holder.setText(R.id.tv_account, StrUtils.noNullString(item.getEmail()));
            }

            holder.setText(R.id.tv_time, StrUtils.noNullString(item.getCreateTime()));
        }
    }
}
