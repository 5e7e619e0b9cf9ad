/*
 * Each bound cell gets the entry's picture, or the core module's default image when no picture is
 * given, plus a throttled tap handler for the entry's URL.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.BuyerHomeConfig;

import java.util.concurrent.TimeUnit;

/**
 * Home industry list: each row shows its picture and opens its URL through RouterManager.
 */
public class HomeIndustryAdapter extends QuickRecyclerAdapter<BuyerHomeConfig.IndustrialConfig> {

    public HomeIndustryAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_home_industry});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BuyerHomeConfig.IndustrialConfig item, int position) {
        if (null != item) {
            // Unlike cells that clear their image, a missing picture falls back to a default
            // drawable, so the cell is never left blank.
            if (StrUtils.isNotEmpty(item.getPic())) {
                ImageHelper.loadImage(mContext, item.getPic(), (ImageView) baseViewHolder.getView(R.id.pic_industry));
            } else {
                ((ImageView) baseViewHolder.getView(R.id.pic_industry)).setImageResource(com.ellatia.core.R.drawable.img_default);
            }
            // Only the first tap in any 500 ms window is passed on to RouterManager.
            RxView.clicks(baseViewHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> RouterManager.open(mContext, item.getUrl()));
        }
    }
}
