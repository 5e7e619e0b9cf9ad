/*
 * Fills the product cells inside a followed supplier's grid from the list passed in at
 * construction. Each cell shows the product picture and display price, and a tap opens the product
 * detail route with the product id in a bundle.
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
import com.ellatia.common.entity.response.FollowSeller;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class FollowSupplierProductAdapter extends QuickRecyclerAdapter<FollowSeller.SellerProduct> {

    public FollowSupplierProductAdapter(Context context, List<FollowSeller.SellerProduct> datas) {
        // Rows come straight from the supplier's product list given here, with the single supplier
        // product layout.
        super(context, datas, new int[]{R.layout.buyer_adapter_supplier_product});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, FollowSeller.SellerProduct item, int position) {
        // A null item leaves the cell exactly as it was last bound.
        if (null != item) {
            if (StrUtils.isNotEmpty(item.getPicUrl())) {
                // When there is no picture URL, nothing is loaded and the recycled view's
                // image is cleared instead.
                ImageHelper.loadImage(mContext, item.getPicUrl(), (ImageView) baseViewHolder.getView(R.id.product_pic));
            } else {
                ((ImageView) baseViewHolder.getView(R.id.product_pic)).setImageDrawable(null);
            }
            // The price shown is the product's display price text, not a computed value.
            baseViewHolder.setText(R.id.product_price, StrUtils.noNullString(item.getPriceDisp()));
            // 跳转产品详情
            RxView.clicks(baseViewHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    // Taps within 500 ms of a handled tap are dropped; the route receives the
                    // product id under the key productId.
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", item.getId());
                    Router.create("adnur://BuyerProductDetail")
                            .addExtras(bundle).open(mContext);
                }
            });
        }
    }

}
