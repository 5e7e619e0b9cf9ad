/*
 * Shows the avatar and name from the intent extras and the address being verified. It lets the
 * user switch between email and mobile verification when the account has both, requests a code,
 * and checks it through checkAuthCode. When status 3 reports a valid code, the code is stored on
 * the account, and the account and current type are passed to the second deletion screen.
 */
package com.ellatia.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.databinding.AccountActivityDeleteAccountBinding;
import com.ellatia.account.model.DeleteAccountModel;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.request.AccountRequest;

import java.util.Arrays;

/**
 * First step of account deletion. It verifies the user with a code sent to the email (type 0) or
 * the mobile number (other types), then hands the account, code and type to the second step.
 */
public class DeleteAccountActivity extends BaseActivity<AccountActivityDeleteAccountBinding> {
    private DeleteAccountModel mViewModel;
    /**
     * Submit is enabled only when the code has exactly this many characters.
     */
    private final int MIN_SMS = 4;
    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(DeleteAccountModel.class);
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);

        // A missing "type" extra gives 0, the email path.
        int type = bundle.getInt("type", 0);
        mViewModel.type.setValue(type);
        mViewModel.account.setValue((AccountRequest)bundle.getParcelable("account"));
    }

    @Override
    protected AccountActivityDeleteAccountBinding initActivityBinding() {
        return AccountActivityDeleteAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void initViews() {
        // Avatar and name are read straight from the intent extras; empty or missing values keep
        // the layout's defaults.
        Bundle bu = getIntent().getExtras();
        if (bu != null) {
            String headImage = bu.getString("headImage", "");
            String name = bu.getString("name", "");
            if (!TextUtils.isEmpty(headImage)) {
                ImageHelper.loadImage(mActivity, headImage).into(mBinding.biHead);
            }

            if (!TextUtils.isEmpty(name)) {
                mBinding.tvName.setText(name);
            }
        }
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        click(mBinding.ivClose, unit -> finish());

        // The tips label names the other method, because clicking it flips the type (see the click
        // handler below), while the info line shows the email or number being verified.
        mViewModel.type.observe(this, integer -> {
            if (integer == 0) {
                mBinding.tvDeleteAccountTips.setText(mActivity.getResources().getString(R.string.account_verify_with_mobile_number));
                mBinding.tvFverifyYourAccountInfo.setText(String.format(mActivity.getResources().getString(R.string.account_before_deleting_your), mViewModel.account.getValue().getEmail()));
            } else {
                mBinding.tvFverifyYourAccountInfo.setText(String.format(mActivity.getResources().getString(R.string.account_before_deleting_your), mViewModel.account.getValue().getMobileNumber()));
                mBinding.tvDeleteAccountTips.setText(mActivity.getResources().getString(R.string.account_verify_with_email));
            }
        });
        // The switch label is hidden unless the account has both an email and a mobile number,
        // since otherwise there is nothing to switch to.
        if (TextUtils.isEmpty(mViewModel.account.getValue().getEmail()) || TextUtils.isEmpty(mViewModel.account.getValue().getMobileNumber())) {
            mBinding.tvDeleteAccountTips.setVisibility(View.GONE);
        }


        // The field takes up to 10 characters, but submit follows MIN_SMS; for example, five
        // digits disable it again.
        mBinding.vcfSms.setEditLayout(10, Arrays.<EditText>asList(), null, null, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String str) {
                if (TextUtils.isEmpty(str)||str.length()!=MIN_SMS) {
                    mBinding.btnPhoneLogin.setEnabled(false);

                }else {
                    mBinding.btnPhoneLogin.setEnabled(true);
                }
            }
        });
        mBinding.vcfSms.getPhoneLoginGetSmsCode().setOnClickListener(v -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            if (mViewModel.type.getValue() == 0) {
                mViewModel.getAuthCode(mViewModel.account.getValue().getEmail(),8);
            } else {
                // The phone path sends the country code and number joined as one string, so code
                // "86" with number "123" becomes "86123".
                mViewModel.getAuthCode(mViewModel.account.getValue().getCountryCode() + mViewModel.account.getValue().getMobileNumber(),7);
            }
        });
        click(mBinding.btnPhoneLogin, unit -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            if (mViewModel.type.getValue()==0){
                mViewModel.checkAuthCode(mViewModel.account.getValue().getEmail(), mBinding.vcfSms.getTxt(), "", 8);
                
            }else {
                // Checking sends the number and the country code as separate arguments, unlike the
                // code request above.
                mViewModel.checkAuthCode(mViewModel.account.getValue().getMobileNumber(), mBinding.vcfSms.getTxt(), mViewModel.account.getValue().getCountryCode(), 7);

            }
        });
        // Flipping the type re-runs the type observer, which swaps both texts and changes which
        // address later requests use.
        click(mBinding.tvDeleteAccountTips, unit -> {
            if (mViewModel.type.getValue() == 0) {
                mViewModel.type.setValue(1);
            } else {
                mViewModel.type.setValue(0);
            }
        });
        if (TextUtils.isEmpty(mViewModel.account.getValue().getMobileNumber())||TextUtils.isEmpty(mViewModel.account.getValue().getEmail())){
            mBinding.tvDeleteAccountTips.setVisibility(View.GONE);
        }
        mViewModel.status.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 2) {
                    mBinding.vcfSms.getPhoneLoginGetSmsCode().startCountDown();
                    ToastUtils.showShortToast(mActivity, mActivity.getResources().getString((R.string.account_sms_sent_successfully)));
                } else if (integer == 3) {
                    Bundle bundle = new Bundle();
                    // The verified code is stored on the account so the second screen can send it
                    // with the deletion request.
                    mViewModel.account.getValue().setCode(mBinding.vcfSms.getTxt());
                    bundle.putParcelable("account", mViewModel.account.getValue());
                    // The current type, possibly switched by the user, tells the second screen
                    // whether to delete by email or by mobile number.
                    bundle.putInt("type", mViewModel.type.getValue());
                    Router.create("adnur://AccountDeleteAccounTowtActivity").addExtras(bundle).open(mActivity);
                }
            }
        });

    }
}
