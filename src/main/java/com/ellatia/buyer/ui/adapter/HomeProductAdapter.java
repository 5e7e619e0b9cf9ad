/*
 * Binds home product cards with name, price, minimum order text, a video marker and a picture, and
 * opens the product detail route on tap. Every field is set on each bind, including hiding the
 * marker and clearing the picture, so reused cards keep nothing from earlier items.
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

public class HomeProductAdapter extends QuickRecyclerAdapter<Product> {

    public HomeProductAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_home_product});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Product item, int position) {
        if (null != item) {
            // The MOQ line puts a space between quantity and unit and none before the suffix, so
            // 50 and pcs give "50 pcs(MOQ)".
            baseViewHolder.setText(R.id.tv_product_name, StrUtils.noNullString(item.getName()))
                    .setText(R.id.tv_product_price, StrUtils.noNullString(item.getPrice()))
                    .setText(R.id.tv_product_moq, StrUtils.noNullString(item.getMinOrderQuantity()) + " " + StrUtils.noNullString(item.getProdUnit()) + "(MOQ)");
            // 是否有视频
            if (StrUtils.isNotEmpty(item.getVideoUrl())) {
                // The marker depends only on whether a video URL is present, not on the video
                // itself.
                baseViewHolder.setVisible(R.id.product_has_video, true);
            } else {
                baseViewHolder.setVisible(R.id.product_has_video, false);
            }
            // 图片
            if (StrUtils.isNotEmpty(item.getPicUrl())) {
                ImageHelper.loadImage(mContext, item.getPicUrl(),
                        (ImageView) baseViewHolder.getView(R.id.pic_product));
            } else {
                ((ImageView) baseViewHolder.getView(R.id.pic_product)).setImageDrawable(null);
            }
            // 点击跳转
            RxView.clicks(baseViewHolder.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            // Taps within 500 ms of a handled tap are dropped; the product id is
                            // passed under the key productId.
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", item.getId());
                            Router.create("adnur://BuyerProductDetail")
                                    .addExtras(bundle).open(mContext);
                        }
                    });
        }
    }

}
