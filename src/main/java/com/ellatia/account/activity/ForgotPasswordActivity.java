/*
 * Runs the first step of password recovery. The user enters an email or an all-digit phone number,
 * asks for a verification code, then types the code. Two input listeners share one rule for
 * enabling the submit button, so the rule is checked again whichever field changes. Requests go
 * through the activity-scoped ChangePasswordModel, and its status value drives the screen. Status
 * 2 starts the resend countdown; status 3 packs the account into an AccountRequest, opens the
 * second step and closes this one. Both getAuthCode and checkAuthCode are called with scene 3.
 */
package com.ellatia.account.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.databinding.AccountActivityForgotPasswordBinding;
import com.ellatia.account.model.ChangePasswordModel;
import com.ellatia.account.utils.IsEmail;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.account.widgets.CountryRegionDialog;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.base.utils.RegexUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.request.AccountRequest;

import java.util.Arrays;

public class ForgotPasswordActivity extends BaseActivity<AccountActivityForgotPasswordBinding> {
    //多少位才开始显示校验码提交按钮
    private final int MIN_SMS = 4;
    //账号至少多少位才启用提交按钮
    private final int MIN_ACCOUNT = 5;

    /**
     * Assigned in getExtras and used by every observer and listener set up in initViews, which
     * fails if getExtras has not run first.
     */
    private ChangePasswordModel mViewModel;

    @Override
    protected AccountActivityForgotPasswordBinding initActivityBinding() {
        return AccountActivityForgotPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(ChangePasswordModel.class);
        // A missing "type" falls back to 0, the email-style input; 1 switches the field to phone
        // input.
        int type = bundle.getInt("type", 0);
        mViewModel.type.setValue(type);
        // The status observer reacts only to 2 and 3, so 1 leaves the screen idle.
        mViewModel.status.setValue(1);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mViewModel.status.observe(this, status -> {
            // Status 2 follows a successful code request, so the send button starts its countdown.
            if (status == 2) {
                mBinding.vcfSms.getPhoneLoginGetSmsCode().startCountDown();
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_sms_sent_successfully));
            } else if (status == 3) {
                Bundle bundle = new Bundle();
                String account = mBinding.aifAccount.getTxt();
                String smsCode = mBinding.vcfSms.getTxt();
                String international = mBinding.aifAccount.getInternational();
                // With an empty account nothing is handed on and this screen stays open.
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                // IsEmail.isEmail is true for digits only: a phone number goes in the first slot
                // along with the country code, and an email in the last slot with no country code.
                // The next step relies on this layout.
                bundle.putParcelable("account", IsEmail.isEmail(account) ? new AccountRequest(account, "", smsCode, international, "") : new AccountRequest("", "", smsCode, "", account));

                // Calling finish after open takes this step off the back stack, so pressing back
                // on the next step does not return here.
                Router.create("adnur://AccountForgotPasswordTowActivity")
                        .addExtras(bundle)
                        .open(mActivity);
                finish();
            }
        });
        mViewModel.type.observe(this, type -> {
            // Both types show the same hint; only the keyboard input type differs.
            if (type == 0) {
                mBinding.aifAccount.setHint(mActivity.getString(R.string.account_email_or_mobile_number));
                mBinding.aifAccount.getPhoneLoginAccountPhone().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (type == 1) {
                mBinding.aifAccount.getPhoneLoginAccountPhone().setInputType(InputType.TYPE_CLASS_PHONE);
                mBinding.aifAccount.setHint(mActivity.getString(R.string.account_email_or_mobile_number));
            }
        });
        mViewModel.accountData.observe(this, data -> {
            // Whenever the model posts account data, its mobile number replaces the account text.
            mBinding.aifAccount.setTxt(data.getMobileNumber());
        });

        //关闭
        click(mBinding.ivClose, unit -> finish());
        //验证码输入框
        mBinding.vcfSms.getEtSmsCode().setTransformationMethod(null);
        mBinding.vcfSms.setEditLayout(MIN_SMS, Arrays.asList(), null, null, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                // Enables submit only when the code has exactly MIN_SMS characters and the account
                // has at least MIN_ACCOUNT, for example code "1234" with account "12345".
                if (!TextUtils.isEmpty(txt) && txt.length() == MIN_SMS) {
                    if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT) {
                        mBinding.btnPhoneLogin.setEnabled(false);
                    } else {
                        mBinding.btnPhoneLogin.setEnabled(true);
                    }
                } else {
                    mBinding.btnPhoneLogin.setEnabled(false);
                }

            }
        });
        //账号输入框
        mBinding.aifAccount.setEditLayout(100, Arrays.asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the region picker on the current country code. A pick replaces that code,
                // which later feeds getCodeAndTxt and getInternational.
                CountryRegionDialog countryRegionDialog = CountryRegionDialog.getInstance(mBinding.aifAccount.getInternational());
                countryRegionDialog.setOnItemSelectedListener(model -> mBinding.aifAccount.setInternational(model.getCode()));
                countryRegionDialog.show(getSupportFragmentManager());
            }
        }, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                // Same rule as the code listener, seen from the other field: account length at
                // least MIN_ACCOUNT and code length exactly MIN_SMS.
                if (!TextUtils.isEmpty(txt) && txt.length() >= MIN_ACCOUNT) {
                    //判断验证码框的输入符合条件
                    if (TextUtils.isEmpty(mBinding.aifAccount.getTxt())) {
                        mBinding.btnPhoneLogin.setEnabled(false);
                    } else {
                        if (!TextUtils.isEmpty(mBinding.vcfSms.getTxt()) &&
                                mBinding.vcfSms.getTxt().length() == MIN_SMS) {
                            mBinding.btnPhoneLogin.setEnabled(true);
                        } else {
                            mBinding.btnPhoneLogin.setEnabled(false);
                        }
                    }
                } else {
                    mBinding.btnPhoneLogin.setEnabled(false);
                }

            }
        });
        //点击发送校验码按钮
        mBinding.vcfSms.getPhoneLoginGetSmsCode().setOnClickListener(view -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            // trim makes an account of only spaces count as empty for this check.
            if (TextUtils.isEmpty(mBinding.aifAccount.getTxt().trim())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_please_enter_your_account));
                return;
            }
            // Only all-digit input is treated as a phone number and sent with its country code
            // through getCodeAndTxt. Anything else must pass the email check, so "abc" gets a
            // toast and no request is sent.
            if (mBinding.aifAccount.getTxt().matches("\\d+")) {
                mViewModel.getAuthCode(mBinding.aifAccount.getCodeAndTxt(), 3);
            } else {
                if (!RegexUtils.isEmailValid(mBinding.aifAccount.getTxt())) {
                    com.ellatia.common.utils.ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_wrong_email));
                    return;
                }
                mViewModel.getAuthCode(mBinding.aifAccount.getTxt(), 3);
            }
        });
        //点击登录按钮
        click(mBinding.btnPhoneLogin, unit -> {
            // Same phone/email split as the send button. The phone path passes the country code as
            // its own argument; the email path passes an empty one.
            if (mBinding.aifAccount.getTxt().matches("\\d+")) {
                mViewModel.checkAuthCode(mBinding.aifAccount.getTxt(), mBinding.vcfSms.getTxt(), mBinding.aifAccount.getInternational(), 3);
            } else {
                if (!RegexUtils.isEmailValid(mBinding.aifAccount.getTxt())) {
                    com.ellatia.common.utils.ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_wrong_email));
                    return;
                }
                mViewModel.checkAuthCode(mBinding.aifAccount.getTxt(), mBinding.vcfSms.getTxt(), "", 3);
            }

        });
    }

    @Override
    protected void doAction() {


    }
}
