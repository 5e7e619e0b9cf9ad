/*
 * Runs the second step of password recovery. It takes the AccountRequest built by the first step,
 * collects a new password twice and submits it. The two password listeners mirror each other and
 * enable submit only when both entries have at least six characters and are identical. On submit
 * the password is checked by validatePassword, written into the model's account data and sent
 * through resetPwd. Status 3 from the model then shows a toast, closes this screen and opens the
 * login screen.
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
import com.ellatia.common.model.request.AccountRequest;
import com.ellatia.common.utils.ToastUtils;

import java.util.Arrays;

public class ForgotPasswordTowActivity extends BaseActivity<AccountActivityChangePasswordTowBinding> {

    //密码至少多少位才启用提交按钮
    private final int MIN_PWPASSWORD = 6;
    private ChangePasswordModel mViewModel;

    @Override
    protected AccountActivityChangePasswordTowBinding initActivityBinding() {
        return AccountActivityChangePasswordTowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle bundle) {
        mViewModel = getActivityScopeViewModel(ChangePasswordModel.class);
        // The request arrives under the key "account" exactly as ForgotPasswordActivity put it in
        // the Bundle.
        mViewModel.setAccount((AccountRequest) bundle.getParcelable("account"));
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        //密码输入框
        mBinding.pwfPassword.setEditLayout(20, Arrays.asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {


            }
        }, new PassWordFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                /*
                判断密码输入框的输入符合条件
                */
                if (!TextUtils.isEmpty(txt) && txt.length() >= MIN_PWPASSWORD) {
                    if (TextUtils.isEmpty(mBinding.pwfPasswordTow.getTxt()) || mBinding.pwfPasswordTow.getTxt().length() < MIN_PWPASSWORD) {
                        mBinding.btnPhoneLogin.setEnabled(false);
                    } else {
                        if (!txt.equals(mBinding.pwfPasswordTow.getTxt())) {
                            mBinding.btnPhoneLogin.setEnabled(false);
                        } else {
                            mBinding.btnPhoneLogin.setEnabled(true);
                        }
                    }
                } else {
                    mBinding.btnPhoneLogin.setEnabled(false);
                }
            }
        });
        /*
        确认密码输入框
        */
        mBinding.pwfPasswordTow.setEditLayout(20, Arrays.asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        }, new PassWordFrame.AccountInputFrameChange() {
            @Override
            public void onChange(String txt) {
                // Mirrors the first listener but compares against pwfPassword, so editing either
                // field re-checks the same rule.
                if (!TextUtils.isEmpty(txt) && txt.length() >= MIN_PWPASSWORD) {
                    if (TextUtils.isEmpty(mBinding.pwfPassword.getTxt()) || mBinding.pwfPassword.getTxt().length() < MIN_PWPASSWORD) {
                        mBinding.btnPhoneLogin.setEnabled(false);
                    } else {
                        if (!txt.equals(mBinding.pwfPassword.getTxt())) {
                            mBinding.btnPhoneLogin.setEnabled(false);
                        } else {
                            mBinding.btnPhoneLogin.setEnabled(true);
                        }
                    }
                } else {
                    mBinding.btnPhoneLogin.setEnabled(false);
                }
            }
        });
        /*
        点击x关闭按钮
        */
        click(mBinding.ivClose, unit -> finish());
        /*
        点击提交按钮 重置密码
        */
        click(mBinding.btnPhoneLogin, unit -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            // Validation runs only on non-empty text. A password that fails it shows a toast and
            // stops before any request.
            if (!TextUtils.isEmpty(mBinding.pwfPassword.getTxt()) && !validatePassword(mBinding.pwfPassword.getTxt())) {
                ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_password_does_not_meet_the_requirements));
                return;
            }
            // The new password is set on the model's current account data object, and that same
            // object is passed to resetPwd.
            mViewModel.accountData.getValue().setPwd(mBinding.pwfPassword.getTxt());
            mViewModel.resetPwd(mViewModel.accountData.getValue());
        });

        // Status 2 only shows a toast here; status 3 marks a successful reset.
        mViewModel.status.observe(this, status -> {
            if (status == 2) {
                com.ellatia.base.utils.ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_sms_sent_successfully));
            } else if (status == 3) {
                com.ellatia.base.utils.ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.account_operation_successful));
                // Calling finish before opening login keeps this step off the back stack.
                finish();
                Router.create("adnur://AccountLogin")
                        .open(mActivity);
            }
        });
    }

    public boolean validatePassword(String password) {
        // The lookaheads reject passwords made only of letters, only of digits, or only of symbols
        // and underscores; the class then allows 6 to 20 such characters. So "abcdef" and "123456"
        // fail, while "abc123" and "ab_cd!" pass.
        String strongPasswordRegex = "^(?![a-zA-Z]+$)(?!\\d+$)(?![\\W_]+$)[a-zA-Z\\d\\W_]{6,20}$";
        return password.matches(strongPasswordRegex);
    }

    @Override
    protected void doAction() {


    }
}
