/*
 * Binds one recommended seller per row: the shop avatar (or a default drawable when there is no
 * URL), the shop name and up to three product thumbnails. A tap on the row opens the shop detail
 * screen. Rows are recycled, so each bind first hides all three thumbnail slots and then shows
 * only as many as the seller has pictures.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.activity.home.ShopDetailActivity;
import com.ellatia.common.entity.response.RecommendSeller;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HomeSupplierRecommendAdapter extends QuickRecyclerAdapter<RecommendSeller> {
    public HomeSupplierRecommendAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_home_supplier_recommend});
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendSeller item, int pos) {
        if (item != null) {
            if (StrUtils.isNotEmpty(item.getShopPic())) {
                ImageHelper.loadImage(mContext, item.getShopPic(), holder.getView(R.id.pic_avatar));
            } else {
                holder.<ImageView>getView(R.id.pic_avatar).setImageResource(com.ellatia.core.R.drawable.img_default);
            }
            holder.setText(R.id.tv_name, StrUtils.noNullString(item.getShopName()));

            RoundCornerImageView pic_product_one = holder.getView(R.id.pic_product_one);
            // Hiding all three slots first matters because rows are recycled. Without it, a row
            // that last showed a seller with three pictures would keep two stale thumbnails when
            // it is bound to a seller with one.
            pic_product_one.setVisibility(View.INVISIBLE);
            RoundCornerImageView pic_product_two = holder.getView(R.id.pic_product_two);
            pic_product_two.setVisibility(View.INVISIBLE);
            RoundCornerImageView pic_product_three = holder.getView(R.id.pic_product_three);
            pic_product_three.setVisibility(View.INVISIBLE);
            // The list maps picture index to slot, so product picture i lands in slot i.
            List<RoundCornerImageView> list = new ArrayList<>();
            list.add(pic_product_one);
            list.add(pic_product_two);
            list.add(pic_product_three);

            List<RecommendSeller.ProductPic> data = item.getProductPic();
            if (data != null) {
                // Caps the loop at three slots. Five pictures show the first three, one picture
                // shows only the first slot, and a null list leaves all three hidden.
                int count = Math.min(3, data.size());
                for (int i = 0; i < count; i++) {
                    RecommendSeller.ProductPic p = data.get(i);
                    list.get(i).setVisibility(View.VISIBLE);
                    // An empty picture URL leaves the slot visible and clears its image.
                    if (StrUtils.isNotEmpty(p.getProdPic())) {
                        ImageHelper.loadImage(mContext, p.getProdPic(), list.get(i));
                    } else {
                        list.get(i).setImageDrawable(null);
                    }
                }
            }
            // Each bind adds a click subscription. throttleFirst lets through only the first tap
            // in each one-second window, so a double tap opens the shop once. The shop id comes
            // from the item captured at bind time.
            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            ShopDetailActivity.startActivity(mContext, item.getShopId());
                        }
                    });
        }
    }
}
