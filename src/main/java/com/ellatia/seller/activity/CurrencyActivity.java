/*
 * Ticks the stored currency on launch and saves a new one when tapped. setCurrency only saves and
 * restarts when the code differs from the stored one. So the launch call just sets the ticks, and
 * tapping the currency already ticked does nothing more.
 */
package com.ellatia.seller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzh.nonview.router.Router;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.seller.databinding.SellerActivityCurrencyBinding;

/**
 * The seller's currency (US dollar, ruble or yuan); a new choice is stored and the seller home is
 * opened afresh so that it shows the new currency.
 */
public class CurrencyActivity extends BaseActivity<SellerActivityCurrencyBinding> {

    @Override
    protected SellerActivityCurrencyBinding initActivityBinding() {
        return SellerActivityCurrencyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        click(mBinding.back, unit -> finish());
        click(mBinding.dollar, unit -> setCurrency("USD"));
        click(mBinding.ruble, unit -> setCurrency("RUB"));
        click(mBinding.yuan, unit -> setCurrency("CNY"));
    }

    @Override
    protected void doAction() {
        setCurrency(AccountManager.getInstance().getCurrency());
    }

    @Override
    protected void getExtras(Bundle extras) {
    }

    private void setCurrency(String currency) {
        // For a known code exactly one tick is visible; INVISIBLE keeps each tick's space in the
        // layout.
        mBinding.ivDollar.setVisibility("USD".equals(currency) ? View.VISIBLE : View.INVISIBLE);
        mBinding.ivRuble.setVisibility("RUB".equals(currency) ? View.VISIBLE : View.INVISIBLE);
        mBinding.ivYuan.setVisibility("CNY".equals(currency) ? View.VISIBLE : View.INVISIBLE);
        if (!StrUtils.equals(currency, AccountManager.getInstance().getCurrency())) {
            AccountManager.getInstance().saveCurrency(currency);
            // Clearing the task and starting a new one replaces the whole back stack, this screen
            // included, with a fresh seller home.
            Router.create("adnur://seller/MainActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .open(mActivity);
        }
    }
}
