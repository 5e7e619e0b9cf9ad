/*
 * Shows a bottom dialog meant for picking a market in the city whose code is passed when the
 * dialog is created. newInstance puts the code in the fragment arguments, and onCreate reads it
 * back into mCode. onViewCreated finds the views, wires the cancel and complete buttons, and then
 * calls getShopMarket. That method builds a parameter map that holds the city code and passes it,
 * with an operation name, to ParamsManager.composeParams. Because onCreate runs before
 * onViewCreated, mCode is already set when the request parameters are built.
 */
package com.ellatia.seller.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ShopMarket;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.ui.widgets.NumberPickerView;
import com.ellatia.seller.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketPickDialog extends BaseBottomDialog {

    /**
     * Arguments key under which newInstance stores the city code and from which onCreate reads it
     * back.
     */
    private static final String KEY_CODE = "CODE";
    private TextView              mTvCancel;
    private TextView              mTvComplete;
    private NumberPickerView      mWvMarket;
    private ProgressBar           mProgressBar;
    private List<ShopMarket>      mShopMarketList;
    private String                mCode;

    /**
     * The code travels in the arguments Bundle, not in a constructor, so it survives when the
     * framework recreates the fragment from its arguments.
     */
    public static MarketPickDialog newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CODE, code);
        MarketPickDialog marketPickDialog = new MarketPickDialog();
        marketPickDialog.setArguments(bundle);
        return marketPickDialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_market_picker;
    }

    @Override
    public void bindView(View v) {
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the dialog was built without newInstance, this check fails and mCode stays null.
        if (bundle != null && bundle.containsKey(KEY_CODE)) {

            mCode = bundle.getString(KEY_CODE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up here because bindView is left empty.
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvComplete = (TextView) view.findViewById(R.id.tv_complete);
        mWvMarket = (NumberPickerView) view.findViewById(R.id.wv_market);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mShopMarketList != null) {

                }
            }
        });

        // This call comes last, after the listeners are in place and after onCreate has filled
        // mCode.
        getShopMarket();
    }

    private void getShopMarket() {

        // A HashMap accepts null values, so the "city" entry is present even when no code was
        // passed.
        Map<String, Object> params = new HashMap<>();
        params.put("city", mCode);
        ParamsManager.composeParams("mtop.external.base.getMarketsNew", params);
    }
}
