/*
 * Shows three currency choices, marks the chosen one with a check icon, and stores the choice
 * through AccountManager. On open, doAction marks the stored currency. A click marks and saves the
 * new code, then closes the screen. When the code differs from the stored one, it also schedules a
 * restart of the task at the seller or buyer home after 500 ms.
 */
package com.ellatia.buyer.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzh.nonview.router.Router;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.databinding.BuyerActivityCurrencyBinding;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;

public class CurrencyActivity extends BaseActivity<BuyerActivityCurrencyBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CurrencyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BuyerActivityCurrencyBinding initActivityBinding() {
        return BuyerActivityCurrencyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // Each currency click calls finish() right after setCurrency, so the screen closes once
        // the code is saved and any restart is scheduled.
        click(mBinding.back, unit -> finish());
        click(mBinding.dollar, unit -> {
            setCurrency("USD");
            finish();
        });
        click(mBinding.ruble, unit -> {
            setCurrency("RUB");
            finish();
        });
        click(mBinding.yuan, unit -> {
            setCurrency("CNY");
            finish();
        });
    }

    @Override
    protected void doAction() {
        // The stored code is passed back in, so it matches the stored value and only the check
        // icon is updated, with no save or restart.
        setCurrency(AccountManager.getInstance().getCurrency());
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    /**
     * All three icons are hidden first so at most one is visible. A code outside the three, such
     * as "EUR", shows no icon but is still saved if it differs from the stored code.
     */
    private void setCurrency(String currency) {
        mBinding.ivDollar.setVisibility(View.INVISIBLE);
        mBinding.ivRuble.setVisibility(View.INVISIBLE);
        mBinding.ivYuan.setVisibility(View.INVISIBLE);
        if ("USD".equals(currency)) {
            mBinding.ivDollar.setVisibility(View.VISIBLE);
        } else if ("RUB".equals(currency)) {
            mBinding.ivRuble.setVisibility(View.VISIBLE);
        } else if ("CNY".equals(currency)) {
            mBinding.ivYuan.setVisibility(View.VISIBLE);
        }
        // Re-picking the current currency, for example USD when USD is stored, skips the save and
        // restart, so the click just closes the screen.
        if (!StrUtils.equals(currency, AccountManager.getInstance().getCurrency())) {
            AccountManager.getInstance().saveCurrency(currency);
            // The view is used only as a handle for a 500 ms delayed post. CLEAR_TASK plus
            // NEW_TASK replaces the whole task with a fresh home screen: the seller route for
            // SUPPLIER accounts and the buyer route for every other type.
            mBinding.ivYuan.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //切换货币之后 判断跳转
                    if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
                        Router.create("adnur://seller/MainActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .open(mActivity);
                    } else {
                        Router.create("adnur://BuyerHome")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .open(mActivity);
                    }
                }
            }, 500);
        }
    }
}
