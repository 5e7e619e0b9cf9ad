/*
 * Binds each foreign-trade inquiry row with the buyer avatar, product picture, name, time, title
 * and price. It also shows reply and read labels, each derived from a string flag. Tapping a row
 * opens the inquiry detail screen for that inquiry number.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.common.model.InquiryList;
import com.ellatia.common.ui.adapter.QuickRecyclerHeadFootAdapter;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.activity.InquiryDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * @Description:外贸询盘
 */
public class ForeignTradeInquiriesListAdapter extends QuickRecyclerHeadFootAdapter<InquiryList.ListDTO> {


    public ForeignTradeInquiriesListAdapter(Context ctx) {
        // Every row uses the single inquiry item layout.
        super(ctx, new int[]{R.layout.seller_item_foreign_trade_inquiries_list});
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryList.ListDTO item, int position) {
        // loading得头像
        ImageView icon = helper.getView(R.id.foreign_trade_inquiries_icon);
        // The default avatar serves as both placeholder and error image, so an empty or failing
        // icon URL still shows an avatar.
        ImageHelper.loadImage(mContext, item.getBuyerIcon(), icon, R.drawable.seller_default_avatar, R.drawable.seller_default_avatar);
        // loading产品图片
        ImageView ivProduct = helper.getView(R.id.riv_product);
        // The product picture gets corners rounded by 5 dp, converted to pixels for the current
        // screen density.
        ImageHelper.loadImage(mContext, item.getProdPic(), ivProduct, com.ellatia.core.R.drawable.img_default, com.ellatia.core.R.drawable.img_default, (int) ScreenUtils.dpToPx(5));
        //名字
        helper.setText(R.id.tv_name, item.getBuyerName());
        //时间
        helper.setText(R.id.tv_time, item.getCreateTime());
        //标题
        helper.setText(R.id.tv_title, item.getProdName());
        //价格
        helper.setText(R.id.tv_price, item.getProdPrice());
        //是否回复
        if (item.getStatus().equals("0")) {
            // Only the exact string "0" counts as not replied; any other value, such as "1", shows
            // the replied label.
            helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.seller_no_reply));
        } else {
            helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.seller_replied));
        }

        //是否已读
        if (item.getSellerRead().equals("0")) {
            // The read flag follows the same rule: "0" is unread and every other value is read.
            helper.setText(R.id.tv_reading_status, mContext.getResources().getString(R.string.seller_foreign_trade_inquiries_unread));
        } else {
            helper.setText(R.id.tv_reading_status, mContext.getResources().getString(R.string.seller_foreign_trade_inquiries_read));
        }

        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens the detail screen once.
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Rows without an inquiry number ignore taps instead of opening a detail
                        // screen with no key.
                        if (!TextUtils.isEmpty(item.getInquiryNo())) {
                            InquiryDetailsActivity.start(mContext, item.getInquiryNo());
                        }
                    }
                });


    }


}
