/*
 * Final confirmation step of account deletion. It receives the account, with the code verified on
 * the previous screen, and the type, and on agree asks DeleteAccountModel to delete the account.
 * When status 4 arrives, the screen closes, clears the stored token and shop id, and opens the
 * home screen for the current account type.
 */
package com.ellatia.account.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.databinding.AccountActivityDeleteAccountTowBinding;
import com.ellatia.account.model.DeleteAccountModel;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.request.AccountRequest;

public class DeleteAccounTowtActivity extends BaseActivity<AccountActivityDeleteAccountTowBinding> {
    private DeleteAccountModel mViewModel;
    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(DeleteAccountModel.class);
        mViewModel.account.setValue(new AccountRequest());
        mViewModel.account.setValue((AccountRequest) bundle.getParcelable("account"));
        // Defaults to 1, the mobile path, when no "type" extra is given.
        mViewModel.type.setValue(bundle.getInt("type", 1));

    }

    @Override
    protected AccountActivityDeleteAccountTowBinding initActivityBinding() {
        return AccountActivityDeleteAccountTowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        // Inserts the app's name into the "you can't log in to" warning.
        mBinding.tvAccountYouCantLogInTo.setText(String.format(mActivity.getResources().getString(R.string.account_you_cant_log_in_to), mActivity.getResources().getString(com.ellatia.common.R.string.app_name)));
        // No input is required on this screen, so agree is enabled from the start.
        mBinding.btnAgree.setEnabled(true);
        click(mBinding.ivClose, unit -> finish());
        // Deletion sends the account the previous screen verified (the email for type 0, else the
        // mobile number with its country code) and the code verified there.
        click(mBinding.btnAgree, unit -> {
            if (mViewModel.type.getValue() == 0) {
                mViewModel.logout(mViewModel.account.getValue().getEmail(), mViewModel.account.getValue().getCode(), "");
            } else {
                // The mobile path passes the country code as the third argument, where the email
                // path passes an empty string.
                mViewModel.logout(mViewModel.account.getValue().getMobileNumber(),mViewModel.account.getValue().getCode(),mViewModel.account.getValue().getCountryCode());
            }
        });

        mViewModel.status.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Status 2 only shows the sent toast; this screen has no code field or countdown.
                if (integer == 2) {
                    ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_sms_sent_successfully));
                }else if (integer == 4) {
                    // finish() only schedules the close, so the rest of this callback still runs
                    // and can use mActivity to open the next screen.
                    finish();
                    // Empty values replace the saved token and shop id, ending the stored session.
                    AccountManager.getInstance().saveToken("");
                    MMKVManager.putString("SHOP_ID", "");
                    if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
                        Router.create("adnur://seller/MainActivity").open(mActivity);
                    } else if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
                        Router.create("adnur://BuyerHome").open(mActivity);
                    }
                }
            }
        });
    }
}
