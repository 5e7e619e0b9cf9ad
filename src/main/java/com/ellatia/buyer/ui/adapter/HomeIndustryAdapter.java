package com.ellatia.buyer.ui.adapter;

import android.content.Context;

import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.BuyerHomeConfig;

/**
 * Home industry list; convert binds nothing, so every row shows only the layout's static content.
 */
public class HomeIndustryAdapter extends QuickRecyclerAdapter<BuyerHomeConfig.IndustrialConfig> {

    public HomeIndustryAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_home_industry});
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BuyerHomeConfig.IndustrialConfig item, int position) {

    }
}
