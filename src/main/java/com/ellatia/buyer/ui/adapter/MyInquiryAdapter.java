/*
 * Binds one inquiry per row: shop name, send time, product name and price, the seller's read
 * state, the reply state and the product picture. A row tap opens inquiry detail by inquiry
 * number. A tap on "chat now" opens a chat with the shop through RIMManager, passing "2" as the
 * third argument. Both taps go through at most once per second.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.activity.mine.MyInquiryDetailActivity;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.im.RIMManager;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MyInquiryAdapter extends QuickRecyclerAdapter<ForeignInquiryDetail> {
    public MyInquiryAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_my_inquiry});
    }

    @Override
    protected void convert(BaseViewHolder holder, ForeignInquiryDetail item, int pos) {
        if (item != null) {
            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            MyInquiryDetailActivity.startActivity(mContext, item.getInquiryNo());
                        }
                    });
            RxView.clicks(holder.getView(R.id.chat_now))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            // Chats are keyed by the shop id, not by the inquiry number.
                            RIMManager.get().gotoChat(mContext, item.getShopId(), "2");
                        }
                    });

            holder.setText(R.id.factory_name, StrUtils.noNullString(item.getShopName()))
                    .setText(R.id.send_time, StrUtils.noNullString(item.getCreateTime()))
                    .setText(R.id.product_name, StrUtils.noNullString(item.getProdName()))
                    .setText(R.id.product_price, StrUtils.noNullString(item.getProdPrice()));
            // Only the string "1" shows the read label; any other value shows unread.
            if (StrUtils.equals("1", item.getSellerRead())) {
                holder.setText(R.id.read_status, mResources.getString(R.string.buyer_read));
            } else {
                holder.setText(R.id.read_status, mResources.getString(R.string.buyer_unread));
            }
            // The same rule applies here: a status of "1" means the supplier has replied, and
            // anything else shows the waiting text.
            if (StrUtils.equals("1", item.getStatus())) {
                holder.setText(R.id.reply_tips, mResources.getString(R.string.buyer_supplier_has_replied));
            } else {
                holder.setText(R.id.reply_tips, mResources.getString(R.string.buyer_waiting_for_supplier));
            }
            if (StrUtils.isNotEmpty(item.getProdPic())) {
                ImageHelper.loadImage(mContext, item.getProdPic(), holder.getView(R.id.pic_product));
            } else {
                // Clearing the image keeps a recycled row from showing the previous inquiry's
                // picture.
                holder.<ImageView>getView(R.id.pic_product).setImageDrawable(null);
            }
        }
    }
}
