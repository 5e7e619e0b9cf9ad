/*
 * Checks that the user controls the current email address or mobile number before opening the
 * screen that changes it. The extras pick the mode (type 0 email, 1 mobile) and the account whose
 * value fills the read-only account field. The user requests a code, with kind 5 for an all-digit
 * account or 6 for an email, and types it in. The button is enabled only when the code has exactly
 * MIN_SMS characters and the account at least MIN_ACCOUNT. Status 2 from the model starts the
 * resend countdown, and status 3 opens the second step with the same type.
 */
package com.ellatia.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.databinding.AccountActivityChangePasswordBinding;
import com.ellatia.account.model.ChangePasswordModel;
import com.ellatia.account.utils.IsEmail;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.base.utils.RegexUtils;
import com.ellatia.common.model.request.AccountRequest;
import com.ellatia.common.utils.ToastUtils;

import java.util.Arrays;

/**
 * 修改手机或者邮箱
 */
public class ChangePhoneOrEmainActivity extends BaseActivity<AccountActivityChangePasswordBinding> {
    /**
     * Compared with != in the code listener, so this is an exact length, not a minimum.
     */
    private final int MIN_SMS = 4;//输入验证码的长度最小值
    private final int MIN_ACCOUNT = 5;//账号的最小长度

    private ChangePasswordModel mViewModel;

    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(ChangePasswordModel.class);
        // Defaults to 0, the email mode, when the extra is absent.
        int type = bundle.getInt("type", 0);
        AccountRequest account = bundle.getParcelable("account");
        // Both values are set before initViews registers its observers, so LiveData hands them to
        // those observers once the activity is active.
        mViewModel.accountData.setValue(account);
        mViewModel.type.setValue(type);
    }

    @Override
    protected AccountActivityChangePasswordBinding initActivityBinding() {
        return AccountActivityChangePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {

        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);

        mViewModel.type.observe(this, integer -> {
            // Any type other than 0 or 1 leaves the title, hint and input type as the layout
            // defines them.
            if (integer == 0) {
                mBinding.tvTitle.setText(mActivity.getString(R.string.account_email));
                mBinding.aifAccount.setHint(mActivity.getString(R.string.account_email));
                mBinding.tvTips.setText(mActivity.getString(R.string.account_verify_with_email));
                mBinding.aifAccount.getPhoneLoginAccountPhone().setInputType(EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                mBinding.aifAccount.setTxt(mViewModel.accountData.getValue().getEmail());
            } else if (integer == 1) {
                mBinding.tvTitle.setText(mActivity.getString(R.string.account_mobile_number));
                mBinding.tvTips.setText(mActivity.getString(R.string.account_verify_with_mobile_number));
                mBinding.aifAccount.getPhoneLoginAccountPhone().setInputType(EditorInfo.TYPE_CLASS_PHONE);
                mBinding.aifAccount.setHint(mActivity.getString(R.string.account_mobile_number));

                mBinding.aifAccount.setTxt(mViewModel.accountData.getValue().getMobileNumber());
                mBinding.aifAccount.setInternational(mViewModel.accountData.getValue().getCountryCode());
            }
        });

        click(mBinding.ivClose, unit -> {
            finish();
        });

        // Hides the tips even though the type observer fills in their text.
        mBinding.tvTips.setVisibility(View.GONE);

        // A null transformation shows the typed code as plain text instead of masking it.
        mBinding.vcfSms.getEtSmsCode().setTransformationMethod(null);

        mBinding.vcfSms.setEditLayout(MIN_SMS, Arrays.asList(), null, null, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                if (TextUtils.isEmpty(txt) || txt.length() != MIN_SMS) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }

                mBinding.btnPhoneLogin.setEnabled(true);
            }
        });

        mBinding.aifAccount.setInternationalColor();
        // The account field cannot be edited here; its text is filled from the account data by the
        // type observer.
        mBinding.aifAccount.getPhoneLoginAccountPhone().setEnabled(false);
        mBinding.aifAccount.getPhoneLoginAccountPhone().setTextColor(mActivity.getResources().getColor(com.ellatia.common.R.color.color_999999));
        mBinding.aifAccount.setEditLayout(100, Arrays.asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                if (TextUtils.isEmpty(txt) || txt.length() < MIN_ACCOUNT) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }

                if (TextUtils.isEmpty(mBinding.aifAccount.getTxt())) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                // Enabling from the account side also needs the code field at exactly MIN_SMS
                // characters, the same rule the code listener applies.
                if (TextUtils.isEmpty(mBinding.vcfSms.getTxt()) || mBinding.vcfSms.getTxt().length() != MIN_SMS) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                mBinding.btnPhoneLogin.setEnabled(true);
            }
        });
        click(mBinding.btnPhoneLogin, unit -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            String account = mBinding.aifAccount.getTxt().trim();
            // IsEmail.isEmail is true for digits only, a phone number: it is sent with the
            // international code and kind 5, and anything else with an empty code and kind 6, as
            // the digits-means-5 rule used when requesting a code below. A value that is not a
            // valid email address either is stopped by the toast.
            if (IsEmail.isEmail(account)) {
                mViewModel.checkAuthCode(account, mBinding.vcfSms.getTxt(), mBinding.aifAccount.getInternational(), 5);
            } else {
                if (!RegexUtils.isEmailValid(mBinding.aifAccount.getTxt())) {
                    ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_wrong_email));
                    return;
                }
                mViewModel.checkAuthCode(account, mBinding.vcfSms.getTxt(), "", 6);

            }
        });

        // Status 2 restarts the countdown on the send button and shows the sent message. Status 3
        // opens the second step with a fresh, empty AccountRequest rather than the current
        // account.
        mViewModel.status.observe(this, integer -> {
            if (integer == 2) {
                mBinding.vcfSms.getPhoneLoginGetSmsCode().startCountDown();
                // Fully qualified because the imported ToastUtils is the one from the common
                // package.
                com.ellatia.base.utils.ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_sms_sent_successfully));
            } else if (integer == 3) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("account", new AccountRequest());
                // Forwards this screen's mode under the same "type" key it read in getExtras.
                bundle.putInt("type", mViewModel.type.getValue());
                Router.create("adnur://AccountChangePhoneOrEmainTowActivity").addExtras(bundle).open(mActivity);
            }
        });

        mBinding.vcfSms.getPhoneLoginGetSmsCode().setOnClickListener(v -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            if (TextUtils.isEmpty(mBinding.aifAccount.getTxt().trim())) {
                com.ellatia.base.utils.ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_please_enter_your_account));
                return;
            }
            int type;
            String account;
            //手机号  国际区号+手机号   邮箱  邮箱
            if (mBinding.aifAccount.getTxt().matches("\\d+")) {
                type = 5;
                account = mBinding.aifAccount.getCodeAndTxt();
            } else if (!RegexUtils.isEmailValid(mBinding.aifAccount.getTxt())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_wrong_email));
                return;
            } else {
                account = mBinding.aifAccount.getTxt();
                type = 6;
            }
            mViewModel.getAuthCode(account, type);
        });

    }

    @Override
    protected void doAction() {

    }

}
