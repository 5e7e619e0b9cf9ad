/*
 * Shows products the user has viewed as cells with picture, price and minimum order text, and
 * opens the product detail route on tap. The route receives the product id in a bundle under
 * productId, with taps throttled to one per 500 ms.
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

public class FootprintAdapter extends QuickRecyclerAdapter<Product> {

    public FootprintAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_footprint});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Product item, int position) {
        // A null item leaves the cell exactly as it was last bound.
        if (null != item) {
            // An empty picture URL skips loading and clears the image of a recycled cell.
            if (StrUtils.isNotEmpty(item.getPicUrl())) {
                ImageHelper.loadImage(mContext, item.getPicUrl(),
                        (ImageView) baseViewHolder.getView(R.id.pic_product));
            } else {
                ((ImageView) baseViewHolder.getView(R.id.pic_product)).setImageDrawable(null);
            }
            baseViewHolder.setText(R.id.product_price, StrUtils.noNullString(item.getPrice()));
            // Quantity and unit are joined without a space, so 50 and pcs give "50pcs (MOQ)"; if
            // both are empty the text is " (MOQ)".
            baseViewHolder.setText(R.id.product_min_order, String.format("%s%s (MOQ)",
                    StrUtils.noNullString(item.getMinOrderQuantity()),
                    StrUtils.noNullString(item.getProdUnit())));
            // 跳转详情
            RxView.clicks(baseViewHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    // The bundle carries only the product id; the detail screen is opened through
                    // the router path.
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", item.getId());
                    Router.create("adnur://BuyerProductDetail")
                            .addExtras(bundle).open(mContext);
                }
            });
        }
    }

}
