/*
 * Lets the user replace the email (type 0) or mobile number (type 1) of an account, using the
 * AccountRequest passed in the extras. getExtras stores the type and account in a
 * ChangePasswordModel, and the observers in initViews read both to fill the input and labels. The
 * user asks the view model to send a verification code, then submits the new value with that code.
 * The submit button is enabled only while the account field has at least MIN_ACCOUNT characters
 * and the code field has exactly MIN_SMS, and each field's change callback rechecks the other one.
 * Status values from the view model drive the rest: 2 starts the resend countdown, and 3 routes to
 * the home screen for the current account type and closes this screen.
 */
package com.ellatia.account.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.databinding.AccountActivityChangePasswordBinding;
import com.ellatia.account.model.ChangePasswordModel;
import com.ellatia.account.utils.IsEmail;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.account.widgets.CountryRegionDialog;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.model.request.AccountRequest;

import java.util.Arrays;

public class ChangePhoneOrEmainTowActivity extends BaseActivity<AccountActivityChangePasswordBinding> {
    /**
     * Set in getExtras; initViews calls methods on it, so getExtras has to have run first.
     */
    private ChangePasswordModel mViewModel;
    /**
     * Exact length a verification code must have before submit is enabled; it is also passed as
     * the code field's length.
     */
    private final int MIN_SMS = 4;
    /**
     * Minimum length of the new email or phone text for submit; for example "1234" keeps the
     * button off, while "12345" enables it once the code is complete.
     */
    private final int MIN_ACCOUNT = 5;

    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(ChangePasswordModel.class);
        // A missing "type" extra gives 0, the email flow.
        int type = bundle.getInt("type", 0);
        mViewModel.type.setValue(type);

        // The type observer calls methods on this value, so callers must pass an "account" extra.
        AccountRequest account = bundle.getParcelable("account");
        mViewModel.accountData.setValue(account);
    }

    @Override
    protected AccountActivityChangePasswordBinding initActivityBinding() {
        return AccountActivityChangePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        // Type 0 configures email mode and type 1 configures phone mode with a country code. Any
        // other value leaves the layout's own texts in place.
        mViewModel.type.observe(this, integer -> {
            if (integer == 0) {
                mBinding.tvForgotPassword.setText(mActivity.getString(R.string.account_after_successful_rep_email));
                mBinding.tvTitle.setText(mActivity.getString(R.string.account_change_email));
                mBinding.aifAccount.setHint(mActivity.getString(R.string.account_new_email));
                mBinding.tvTips.setText(mActivity.getString(R.string.account_verify_with_email));
                // Email addresses carry no country prefix, so the selector is hidden.
                mBinding.aifAccount.showCountryView(false);
                // Prefills the current email only when the account has one; otherwise the field
                // keeps its hint.
                if (!TextUtils.isEmpty(mViewModel.accountData.getValue().getEmail())) {
                    mBinding.aifAccount.setTxt(mViewModel.accountData.getValue().getEmail());
                }

                mBinding.aifAccount.getPhoneLoginAccountPhone().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (integer == 1) {
                if (!TextUtils.isEmpty(mViewModel.accountData.getValue().getMobileNumber())) {
                    mBinding.aifAccount.setTxt(mViewModel.accountData.getValue().getMobileNumber());
                }

                // The country code is set only when the account carries one; otherwise the widget
                // keeps its own value.
                if (!TextUtils.isEmpty(mViewModel.accountData.getValue().getCountryCode())) {
                    mBinding.aifAccount.setInternational(mViewModel.accountData.getValue().getCountryCode());
                }
                mBinding.tvForgotPassword.setText(mActivity.getString(R.string.account_after_successful_rep));
                mBinding.tvTitle.setText(mActivity.getString(R.string.account_changephone));
                mBinding.tvTips.setText(mActivity.getString(R.string.account_verify_with_mobile_number));
                mBinding.aifAccount.getPhoneLoginAccountPhone().setInputType(InputType.TYPE_CLASS_PHONE);
                mBinding.aifAccount.setHint(mActivity.getString(R.string.account_new_mobile_number));
            }
        });
        // Runs after the observer has set the tips text, so the tips stay hidden in both modes.
        mBinding.tvTips.setVisibility(View.GONE);
        mViewModel.status.observe(this, integer -> {
            if (integer == 2) {
                mBinding.vcfSms.getPhoneLoginGetSmsCode().startCountDown();
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_sms_sent_successfully));
            } else if (integer == 3) {
                // If the current account type is neither supplier nor purchasing, nothing is
                // opened and the screen just finishes.
                if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
                    Router.create("adnur://seller/MainActivity").open(mActivity);
                } else if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
                    Router.create("adnur://BuyerHome").open(mActivity);
                }
                finish();
            }
        });
        click(mBinding.ivClose, unit -> finish());
        // A null transformation method shows the typed code as plain text instead of masking it.
        mBinding.vcfSms.getEtSmsCode().setTransformationMethod(null);

        mBinding.vcfSms.setEditLayout(MIN_SMS, Arrays.<EditText>asList(), null, null, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String str) {
                // With MIN_SMS 4, "123" or "12345" disables submit; "1234" enables it only if the
                // account field also has at least MIN_ACCOUNT characters.
                if (TextUtils.isEmpty(str) || str.length() != MIN_SMS) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT) {

                        mBinding.btnPhoneLogin.setEnabled(false);
                    } else {
                        mBinding.btnPhoneLogin.setEnabled(true);
                    }

                }
            }
        });
        // The account field gets a limit of 100. The click listener opens the country picker, and
        // the change callback repeats the enable check from the account side.
        mBinding.aifAccount.setEditLayout(100, Arrays.<EditText>asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current country code, and the selected entry's code is
                // written back into the field.
                CountryRegionDialog instance = CountryRegionDialog.getInstance(mBinding.aifAccount.getInternational());
                instance.setOnItemSelectedListener(new CountryRegionDialog.OnItemSelectedListener() {
                    @Override
                    public void onSelected(EnSortModel model) {
                        mBinding.aifAccount.setInternational(model.getCode());

                    }
                });
                instance.show(getSupportFragmentManager());
            }
        }, new AccountInputFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String str) {
                // Typing can bring the country view back, so email mode hides it again on every
                // change.
                if (mViewModel.type.getValue() == 0) {
                    mBinding.aifAccount.showCountryView(false);
                }
                if (TextUtils.isEmpty(str) || str.length() < MIN_ACCOUNT) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(mBinding.aifAccount.getTxt())) {
                        mBinding.btnPhoneLogin.setEnabled(false);
                    } else {
                        // Submit needs a complete code as well, so a valid account alone keeps it
                        // disabled until the code field has exactly MIN_SMS characters.
                        if (TextUtils.isEmpty(mBinding.vcfSms.getTxt()) || mBinding.vcfSms.getTxt().length() != MIN_SMS) {
                            mBinding.btnPhoneLogin.setEnabled(false);
                        } else {
                            mBinding.btnPhoneLogin.setEnabled(true);
                        }
                    }

                }
            }
        });


        // Requesting a code needs non-blank account text; blank input only shows a toast.
        mBinding.vcfSms.getPhoneLoginGetSmsCode().setOnClickListener(v -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            if (TextUtils.isEmpty(mBinding.aifAccount.getTxt().trim())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_please_enter_your_account));
                return;
            }
            // digits only means a phone number, which is sent with its country code
            if (!mBinding.aifAccount.getTxt().matches("\\d+")) {
                mViewModel.getAuthCode(mBinding.aifAccount.getTxt(), 6);
            } else {
                mViewModel.getAuthCode(mBinding.aifAccount.getCodeAndTxt(), 5);
            }
        });
        // Submit copies the country code, account text and code from the fields into accountData,
        // then sends a modify request.
        click(mBinding.btnPhoneLogin, unit -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            String code = mBinding.aifAccount.getInternational();
            String mobileNumber = mBinding.aifAccount.getTxt();
            String authCode = mBinding.vcfSms.getTxt();
            if (mViewModel.accountData == null) {
                return;
            }
            if (!TextUtils.isEmpty(mobileNumber)) {
                mViewModel.accountData.getValue().setMobileNumber(mobileNumber);
            }
            if (!IsEmail.isEmail(mobileNumber)) {
                mViewModel.accountData.getValue().setEmail(mobileNumber);
            } else {
                mViewModel.accountData.getValue().setMobileNumber(mobileNumber);
            }

            // Empty field values leave what the account already holds, so only non-empty entries
            // overwrite it.
            if (!TextUtils.isEmpty(code)) {
                mViewModel.accountData.getValue().setCountryCode(code);
            }
            if (!TextUtils.isEmpty(authCode)) {
                mViewModel.accountData.getValue().setCode(authCode);
            }
            // The same IsEmail result used above chooses between modifyEmail and modifyMobile.
            if (!IsEmail.isEmail(mobileNumber)) {
                mViewModel.modifyEmail(mViewModel.accountData.getValue());
            } else {
                mViewModel.modifyMobile(mViewModel.accountData.getValue());
            }
        });
    }
}
