/*
 * Binds the products of a topic list into rows reusing the shop product layout with name, price,
 * minimum order with unit and picture; tapping a row opens the product detail route for it. Unlike
 * ShopProductAdapter it never sets the video badge, so the badge keeps whatever visibility the
 * layout or a recycled row gives it.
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

/**
 * 商品专题列表
 *
 */
public class SubjectProductAdapter extends QuickRecyclerAdapter<Product> {

    public SubjectProductAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_shop_product});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, Product item, int position) {
        if (item != null) {
            // The MOQ text joins quantity, unit and (MOQ) with spaces, e.g. 10 and sets give 10
            // sets (MOQ).
            holder.setText(R.id.tv_product_name, StrUtils.noNullString(item.getName()))
                    .setText(R.id.tv_product_price, StrUtils.noNullString(item.getPrice()))
                    .setText(R.id.tv_product_moq, StrUtils.noNullString(item.getMinOrderQuantity()) + " " + StrUtils.noNullString(item.getProdUnit()) + "(MOQ)");

            // An empty URL clears the picture so a recycled row does not show another product's
            // image.
            if (StrUtils.isNotEmpty(item.getPicUrl())) {
                ImageHelper.loadImage(mContext, item.getPicUrl(), holder.<ImageView>getView(R.id.pic_product));
            } else {
                holder.<ImageView>getView(R.id.pic_product).setImageDrawable(null);
            }

            // One accepted tap per 500 ms; the route receives the product id as the productId
            // string extra.
            RxView.clicks(holder.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", item.getId());
                            Router.create("adnur://BuyerProductDetail")
                                    .addExtras(bundle).open(mContext);
                        }
                    });
        }
    }
}
