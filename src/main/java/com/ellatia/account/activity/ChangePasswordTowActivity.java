/*
 * Lets the user type a new password twice and submit it through ChangePasswordModel. Each field's
 * change listener re-checks both fields and enables the submit button only when both hold at least
 * MIN_PWPASSWORD characters and match. The click runs validatePassword, writes the password into
 * the view model's accountData and calls changePwd. getExtras must run before initViews, since
 * every later step uses the view model it fetches. When the model's status becomes 3, the user is
 * routed to the home screen for the current account type.
 */
package com.ellatia.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.databinding.AccountActivityChangePasswordTowBinding;
import com.ellatia.account.model.ChangePasswordModel;
import com.ellatia.account.widgets.PassWordFrame;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.request.AccountRequest;
import com.ellatia.common.utils.ToastUtils;

import java.util.Arrays;

/**
 * 修改密码
 */
public class ChangePasswordTowActivity extends BaseActivity<AccountActivityChangePasswordTowBinding> {
    /**
     * Shared lower bound for both fields' enable checks. validatePassword has its own 6 in the
     * regex, so changing this value does not change that rule.
     */
    private final int MIN_PWPASSWORD = 6;//密码的最小长度
    private ChangePasswordModel mViewModel;

    @Override
    protected AccountActivityChangePasswordTowBinding initActivityBinding() {
        return AccountActivityChangePasswordTowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(ChangePasswordModel.class);
        // The parcel under "account" is handed to the model as is; a missing extra yields null
        // here.
        AccountRequest account = bundle.getParcelable("account");
        mViewModel.setAccount(account);
    }

    @Override
    protected void initViews() {

        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);

        // Only status 3 is acted on. An account type that is neither SUPPLIER nor PURCHASING
        // leaves the user on this screen.
        mViewModel.status.observe(this, status -> {
            if (status == 3) {
                if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
                    Router.create("adnur://seller/MainActivity").open(mActivity);
                } else if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
                    Router.create("adnur://BuyerHome").open(mActivity);
                }
            }
        });


        mBinding.pwfPassword.setEditLayout(20, Arrays.asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        }, new PassWordFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                // Both listeners run the same three checks from their own side, so the button
                // reflects whichever field changed last. For example, first field "abc123" and
                // second "abc12" leaves the button disabled at the length check.
                if (TextUtils.isEmpty(txt) || txt.length() < MIN_PWPASSWORD) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }

                String passwordTow = mBinding.pwfPasswordTow.getTxt();

                if (TextUtils.isEmpty(passwordTow) || passwordTow.length() < MIN_PWPASSWORD) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }

                // The edited text is trimmed here and the other field by getTxt, so "abc123 "
                // against "abc123" matches in either order.
                if (!txt.trim().equals(passwordTow)) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }

                mBinding.btnPhoneLogin.setEnabled(true);

            }
        });
        mBinding.pwfPasswordTow.setEditLayout(20, Arrays.asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        }, new PassWordFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                if (TextUtils.isEmpty(txt) || txt.length() < MIN_PWPASSWORD) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }

                String password = mBinding.pwfPassword.getTxt();

                if (TextUtils.isEmpty(password) || password.length() < MIN_PWPASSWORD) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }
                if (!txt.trim().equals(password)) {
                    mBinding.btnPhoneLogin.setEnabled(false);
                    return;
                }

                mBinding.btnPhoneLogin.setEnabled(true);
            }
        });

        click(mBinding.ivClose, unit -> {
            finish();
        });

        click(mBinding.btnPhoneLogin, unit -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            // The rule check is skipped for an empty field. Because the button is enabled only
            // after the length check, the field normally holds at least six characters by now.
            if (!TextUtils.isEmpty(mBinding.pwfPassword.getTxt()) && !validatePassword(mBinding.pwfPassword.getTxt())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_password_does_not_meet_the_requirements));
                return;
            }
            // Mutates the AccountRequest held in accountData and passes that same object to
            // changePwd, so accountData must already hold a value or this line fails on null.
            mViewModel.accountData.getValue().setPwd(mBinding.pwfPassword.getTxt());
            mViewModel.changePwd(mViewModel.accountData.getValue());
        });
    }

    @Override
    protected void doAction() {

    }

    /**
     * 密码规则：
     * 密码长度：6-20位
     * 可使用字母、数字、符号
     * 不能只由其中一种字符组成
     */
    public boolean validatePassword(String password) {
        // The three lookaheads reject a string made of one kind only, then the character class and
        // {6,20} bound the length. "abcdef" fails the letters-only check, "123456" fails the
        // digits-only one, "abc123" passes, and a 21-character mix fails on length.
        String regex = "^" +
                "(?![a-zA-Z]+$)" +   //不能只有字母
                "(?![\\d]+$)" +      //不能只有数字
                "(?![\\W_]+$)" +     //不能只有符号
                "[a-zA-Z\\d\\W_]" +  //可以是以上三种的组合
                "{6,20}" +           //密码长度：6-20
                "$";
        return password.matches(regex);
    }
}
