/*
 * Supplies the product-detail banner with its page views: it keeps the parent adapter's behaviour
 * and only swaps in the buyer-side page layout, inflated against parent for its layout params but
 * not attached to it.
 */
package com.ellatia.buyer.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.ProductDetailBannerAdapter;
import com.ellatia.common.ui.widgets.banner.BannerPager;

/**
 * 商品详情页轮播
 *
 */
public class ProductPicBannerAdapter extends ProductDetailBannerAdapter {

    public ProductPicBannerAdapter(Activity context) {
        super(context);
    }

    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new BannerPager.BannerViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.buyer_adapter_product_pic_banner,
                        parent, false));
    }
}
