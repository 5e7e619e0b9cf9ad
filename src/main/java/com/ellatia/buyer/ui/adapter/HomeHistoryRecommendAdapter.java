/*
 * Binds recommended products to cells with picture and price, and opens the product detail route
 * with the product id when a cell is tapped.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.Product;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HomeHistoryRecommendAdapter extends QuickRecyclerAdapter<Product> {

    public HomeHistoryRecommendAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_home_history_recommend});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Product item, int position) {
        if (null != item) {
            // 图片
            if (StrUtils.isNotEmpty(item.getPicUrl())) {
                // An empty picture URL clears the image instead, so a reused cell does not show
                // another product's picture.
                ImageHelper.loadImage(mContext, item.getPicUrl(),
                        (ImageView) baseViewHolder.getView(R.id.pic_product));
            } else {
                ((ImageView) baseViewHolder.getView(R.id.pic_product)).setImageDrawable(null);
            }
            // 价格
            baseViewHolder.setText(R.id.tv_price, StrUtils.noNullString(item.getPrice()));
            // 点击跳转
            RxView.clicks(baseViewHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    // Taps within 500 ms after a handled tap are ignored; the id travels in the
                    // bundle under productId.
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", item.getId());
                    Router.create("adnur://BuyerProductDetail")
                            .addExtras(bundle).open(mContext);
                }
            });
        }
    }
}
