/*
 * Lets the user confirm an email or phone with a verification code before going on to set a new
 * password. The launch bundle gives a type (0 email, 1 phone) and an AccountRequest, which
 * getExtras puts into the activity-scoped ChangePasswordModel. initViews then observes type to
 * fill the locked account field, and tapping tvTips flips type to switch between the two. Sending
 * and checking the code both go through the view model, whose status LiveData drives the result:
 * status 2 starts the resend countdown and status 3 opens the next password screen. The submit
 * button is enabled only when the account has at least MIN_ACCOUNT characters and the code has
 * exactly MIN_SMS characters.
 */
package com.ellatia.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzh.nonview.router.Router;
import com.ellatia.account.databinding.AccountActivityChangePasswordBinding;
import com.ellatia.account.model.ChangePasswordModel;
import com.ellatia.account.utils.IsEmail;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.account.widgets.CountryRegionDialog;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.base.utils.RegexUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.R;
import com.ellatia.common.model.request.AccountRequest;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChangePasswordActivity extends BaseActivity<AccountActivityChangePasswordBinding> {


    private CountryRegionDialog countryRegionDialog;
    /**
     * Exact length a verification code must have before the submit button turns on.
     */
    private final int MIN_SMS = 4;
    /**
     * Minimum account text length before the submit button turns on.
     */
    private final int MIN_ACCOUNT = 5;
    /**
     * Assigned only in getExtras, so initViews depends on getExtras having run first.
     */
    private ChangePasswordModel mViewModel;

    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(ChangePasswordModel.class);
        int type = bundle.getInt("type", 0);
        // May be null, in which case the type observer stops after locking the field and never
        // fills it.
        AccountRequest accountRequest = bundle.getParcelable("account");
        mViewModel.type.setValue(type);
        mViewModel.accountData.setValue(accountRequest);
    }

    @Override
    protected AccountActivityChangePasswordBinding initActivityBinding() {
        return AccountActivityChangePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);

        mViewModel.type.observe(this,type -> {

            // The account field is always disabled and greyed, because its value comes from the
            // launch bundle and must not be edited.
            mBinding.aifAccount.getPhoneLoginAccountPhone().setEnabled(false);
            mBinding.aifAccount.getPhoneLoginAccountPhone().setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            mBinding.tvForgotPassword.setText(mActivity.getString(com.ellatia.account.R.string.account_please_verify_your));

            if (mViewModel.accountData ==null) return;
            if (mViewModel.accountData.getValue() == null) return;

            // Type 0 fills the field with the email; any other value fills it with the mobile
            // number and its country code. Each also labels tvTips with the other method.
            if (type==0){
                //邮箱
                mBinding.tvTitle.setText(mActivity.getString(com.ellatia.account.R.string.account_change_password));
                mBinding.aifAccount.setHint(mActivity.getString(com.ellatia.account.R.string.account_email));
                if (!TextUtils.isEmpty(mViewModel.accountData.getValue().getEmail())){
                    mBinding.aifAccount.setTxt(mViewModel.accountData.getValue().getEmail());
                    mBinding.tvTips.setText(mActivity.getResources().getString(com.ellatia.account.R.string.account_verify_with_mobile_number));
                }
            }else {
                //手机号
                mBinding.tvTitle.setText(mActivity.getString(com.ellatia.account.R.string.account_change_password));
                mBinding.aifAccount.setInternationalGray();
                mBinding.aifAccount.setHint(mActivity.getString(com.ellatia.account.R.string.account_mobile_number));
                if (!TextUtils.isEmpty(mViewModel.accountData.getValue().getMobileNumber())){
                    mBinding.aifAccount.setTxt(mViewModel.accountData.getValue().getMobileNumber());
                    mBinding.aifAccount.setInternational(mViewModel.accountData.getValue().getCountryCode());
                    mBinding.tvTips.setText(mActivity.getResources().getString(com.ellatia.account.R.string.account_verify_with_email));
                }
            }

            // tvTips switches to the other method, so it is hidden when either the email or the
            // number is missing and there would be nothing to switch to.
            if (TextUtils.isEmpty(mViewModel.accountData.getValue().getEmail())||
                    TextUtils.isEmpty(mViewModel.accountData.getValue().getMobileNumber())){
                mBinding.tvTips.setVisibility(View.GONE);
            }
        });

        mBinding.aifAccount.setInternationalColor();
        // Flipping type triggers the observer above, which refills the field for the other method.
        click(mBinding.tvTips, (Function1<Unit, Unit>) unit -> {
            if (mViewModel.type.getValue()==0){
                mViewModel.type.setValue(1);
            }else {
                mViewModel.type.setValue(0);
            }
            return null;
        });

        //账号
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
            public void onChange(String str) {
                // Example: account "abcd" (4 characters) keeps the button off; "abcde" with code
                // "1234" turns it on. A code of any other length turns it off.
                if (TextUtils.isEmpty(str) || str.length() < MIN_ACCOUNT) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(mBinding.aifAccount.getTxt())) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(mBinding.vcfSms.getTxt()) || mBinding.vcfSms.getTxt().length() != MIN_SMS) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                }else {
                    mBinding.btnPhoneLogin.setEnabled(true);
                }
            }
        });

        //验证码
        mBinding.vcfSms.getEtSmsCode().setTransformationMethod(null);
        mBinding.vcfSms.setEditLayout(MIN_SMS, Arrays.asList(), null, null, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String str) {
                // Mirrors the account listener with the checks in reverse order, so either field
                // changing last gives the same enabled state.
                if (TextUtils.isEmpty(str) || str.length() != MIN_SMS) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                if (!TextUtils.isEmpty(mBinding.aifAccount.getTxt())){
                    mBinding.btnPhoneLogin.setEnabled(true);
                }
            }
        });

        //获取验证码
        mBinding.vcfSms.getPhoneLoginGetSmsCode().setOnClickListener(v -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);

            String account = mBinding.aifAccount.getTxt().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShortToast(mActivity,
                        mActivity.getResources().getString(com.ellatia.account.R.string.account_please_enter_your_account));
                return;
            }
            // When IsEmail.isEmail returns false, the text must pass RegexUtils.isEmailValid and
            // is sent as typed. Otherwise getCodeAndTxt sends the country code together with the
            // number.
            if (!IsEmail.isEmail(account)){
                if(RegexUtils.isEmailValid(account)){
                    mViewModel.getAuthCode(mBinding.aifAccount.getTxt(),4);
                }else {
                    com.ellatia.common.utils.ToastUtils.showShortToast(mActivity,
                            mActivity.getResources().getString(com.ellatia.account.R.string.account_wrong_email));
                    return;
                }

            }else {
                mViewModel.getAuthCode(mBinding.aifAccount.getCodeAndTxt(),4);
            }
        });

        mViewModel.status.observe(this, status -> {

            // Status 2 confirms the code was sent and starts the resend countdown on the get-code
            // button.
            if (status == 2) {
                ToastUtils.showShortToast(mActivity,
                        mActivity.getResources().getString(com.ellatia.account.R.string.account_sms_sent_successfully));
                mBinding.vcfSms.getPhoneLoginGetSmsCode().startCountDown();

            }else if (status == 3){
                // Status 3 rebuilds the account, country code and code from the current field
                // contents, not from the launch bundle, and passes them to the next password
                // screen.
                String account = mBinding.aifAccount.getTxt().trim();
                String international = mBinding.aifAccount.getInternational();
                String smsCode = mBinding.vcfSms.getTxt().trim();

                Bundle bundle = new Bundle();
                AccountRequest accountRequest = new AccountRequest(account,"",smsCode,international,"");
                bundle.putParcelable("account",accountRequest);
                Router.create("adnur://AccountChangePasswordTowActivity").addExtras(bundle).open(mActivity);
            }
        });
        click(mBinding.ivClose, (Function1<Unit, Unit>) unit -> {
            finish();
            return null;
        });

        //校验验证码
        click(mBinding.btnPhoneLogin, (Function1<Unit, Unit>) unit -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);

            String account = mBinding.aifAccount.getTxt().trim();
            if (!IsEmail.isEmail(account)){
                if(RegexUtils.isEmailValid(account)){
                    mViewModel.checkAuthCode(mBinding.aifAccount.getTxt(),mBinding.vcfSms.getTxt(),"",4);
                }else {
                    com.ellatia.common.utils.ToastUtils.showShortToast(mActivity,
                            mActivity.getResources().getString(com.ellatia.account.R.string.account_wrong_email));
                    return null;
                }

            }else {
                mViewModel.checkAuthCode(mBinding.aifAccount.getTxt(),mBinding.vcfSms.getTxt(),mBinding.aifAccount.getInternational(),4);
            }

            return null;
        });
    }

    @Override
    protected void doAction() {

    }

}
