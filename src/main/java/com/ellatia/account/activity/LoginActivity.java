/*
 * Drives a multi-step account screen in which the shared view-model status decides which fields
 * show and what the main button does. Status 0 asks only for an email or phone number. Status 2
 * adds a password for sign-in. Status 1 adds an SMS code, a password and an invitation code for
 * registration. Status 3 closes the screen, and status 8 starts the SMS countdown. Text-change
 * listeners re-check field lengths on every edit to enable the button. A terms-agreement flag
 * gates both the button flow and Google sign-in behind a confirmation dialog.
 */
package com.ellatia.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.lzh.nonview.router.Router;
import com.ellatia.account.R;
import com.ellatia.account.databinding.AccountLoginBinding;
import com.ellatia.account.model.LoginModel;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.account.widgets.CountryRegionDialog;
import com.ellatia.account.widgets.PassWordFrame;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.base.utils.RegexUtils;
import com.ellatia.common.manager.SeoManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.ui.widgets.CustomTipsDialog;
import com.ellatia.common.utils.ToastUtils;

import java.util.Arrays;

/**
 * 账号登录与注册
 */
public class LoginActivity extends BaseActivity<AccountLoginBinding> {
    /**
     * Activity-scoped view model whose status, last and isAgree LiveData values are read by every
     * listener below, so it must be assigned in getExtras before initViews runs.
     */
    private LoginModel mViewModel;

    /**
     * Minimum password length for enabling the button; validatePassword enforces the same lower
     * bound of 6.
     */
    private final int MIN_PWPASSWORD = 6;
    /**
     * The SMS code must be exactly this length, not merely at least this length, for the button to
     * be enabled.
     */
    private final int MIN_SMS = 4;
    /**
     * Shortest account text that enables the button, whether it is an email or a phone number.
     */
    private final int MIN_ACCOUNT = 5;

    /**
     * Created lazily on the first tap of the country view and then reused, with only its selected
     * code refreshed.
     */
    private CountryRegionDialog countryRegionDialog;
    /**
     * Holds the status seen by the previous observer pass, so the status 1 branch can tell that it
     * was reached from status 8.
     */
    private int listInde = 0;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code that onActivityResult matches to route the sign-in result into
     * handleSignInResult.
     */
    private static final int RC_GET_TOKEN = 9002;

    private GoogleSignInOptions gso;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Mirrors the selected tab position, so it is 0 for the email tab and 1 for the phone tab;
     * only doLoginNext's status 0 branch reads it.
     */
    private volatile int accountType = 0;//0是电邮 1是手机

    /**
     * Remembers whether the agreement dialog was opened from the Google button, so its confirm
     * action resumes sign-in rather than doLoginNext.
     */
    private boolean googleLoginPending = false;

    @Override
    protected void getExtras(Bundle extras) {
        // The initial status comes from the extras and defaults to 0, so a caller can open the
        // screen straight into sign-in (2) or registration (1).
        mViewModel = getActivityScopeViewModel(LoginModel.class);
        int status = extras.getInt("status", 0);
        mViewModel.status.setValue(status);
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected AccountLoginBinding initActivityBinding() {
        return  AccountLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity,true);
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(getResources().getString(R.string.account_email)));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(getResources().getString(R.string.account_mobile_number)));
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs only changes how the single account field looks; the typed text
                // is kept, and status is not reset here.
                accountType = tab.getPosition();
                if (accountType == 0){
                    mBinding.aifAccount.showCountryView(false);
                    mBinding.aifAccount.setHint(getResources().getString(R.string.account_email));
                    mBinding.aifAccount.setLabelText(getResources().getString(R.string.account_email));
                }else {
                    mBinding.aifAccount.showCountryView(true);
                    mBinding.aifAccount.setHint(getResources().getString(R.string.account_mobile_number));
                    mBinding.aifAccount.setLabelText(getResources().getString(R.string.account_mobile_number));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The first argument is 20, matching validatePassword's upper bound. Every password edit
        // re-checks all fields that the current status needs before the button may be enabled.
        mBinding.pwfPassword.setEditLayout(20, Arrays.asList(mBinding.aifAccount.getPhoneLoginAccountPhone(), mBinding.vcfSms.getEtSmsCode()), null,
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                    }
                }, new PassWordFrame.AccountInputFrameChange(){
                    @Override
                    public void onChange(String txt) {
                        // Registration needs a password of at least 6, an account of at least 5
                        // and an SMS code of exactly 4 characters; any failing check disables the
                        // button and stops.
                        if (mViewModel.status.getValue()==1){
                            if (TextUtils.isEmpty(txt) || txt.length() < MIN_PWPASSWORD){
                                mBinding.btnPhoneLogin.setEnabled(false);
                                return;
                            }
                            if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT){
                                mBinding.btnPhoneLogin.setEnabled(false);
                                return;
                            }

                            if (TextUtils.isEmpty(mBinding.vcfSms.getTxt()) || mBinding.vcfSms.getTxt().length() != MIN_SMS){
                                mBinding.btnPhoneLogin.setEnabled(false);
                                return;
                            }
                            mBinding.btnPhoneLogin.setEnabled(true);


                        }else if (mViewModel.status.getValue()==2){
                            if (TextUtils.isEmpty(txt) || txt.length() < MIN_PWPASSWORD){
                                mBinding.btnPhoneLogin.setEnabled(false);
                                return;
                            }
                            if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT){
                                mBinding.btnPhoneLogin.setEnabled(false);
                                return;
                            }
                            mBinding.btnPhoneLogin.setEnabled(true);

                        }
                    }
                });
        mBinding.vcfSms.setEditLayout(MIN_SMS, Arrays.asList(), null, null, new AccountInputFrame.AccountInputFrameChange(){
            @Override
            public void onChange(String txt) {
                // This check runs only during registration; in other statuses the SMS field is
                // hidden and its edits have no effect on the button.
                if (mViewModel.status.getValue()==1){
                    if (TextUtils.isEmpty(txt) || txt.length() != MIN_SMS){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }

                    if (TextUtils.isEmpty(mBinding.pwfPassword.getTxt()) || mBinding.pwfPassword.getTxt().length() < MIN_PWPASSWORD){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    mBinding.btnPhoneLogin.setEnabled(true);


                }
            }
        });

        mBinding.aifAccount.setEditLayout(100, Arrays.asList(), null, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // In registration, leaving the account field re-runs the account check.
                // Digits-only text is sent with the country code, and anything else is sent with
                // an empty code and treated as an email.
                if (mViewModel.status.getValue()==1){
                    if (hasFocus){
                        return;
                    }
                    if (!mBinding.aifAccount.getTxt().matches("\\d+")){
                        mViewModel.check(mBinding.aifAccount.getTxt(),"");
                    }else {
                        mViewModel.check(mBinding.aifAccount.getTxt(),mBinding.aifAccount.getInternational());
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is attached only once, when the dialog is first built. Choosing a
               // country sends the flow back to status 0, because a new code makes the earlier
               // check result stale.
               if (countryRegionDialog==null){
                   countryRegionDialog = CountryRegionDialog.getInstance(mBinding.aifAccount.getInternational());
                   countryRegionDialog.setOnItemSelectedListener(model -> {
                       mBinding.aifAccount.setInternational(model.getCode());
                       mViewModel.status.setValue(0);
                       mViewModel.last.setValue(0);
                       if (TextUtils.isEmpty(mBinding.aifAccount.getTxt()) || mBinding.aifAccount.getTxt().length() < MIN_ACCOUNT){
                           mBinding.btnPhoneLogin.setEnabled(false);
                       }else {
                           mBinding.btnPhoneLogin.setEnabled(true);
                       }
                   });
               }else {
                   countryRegionDialog.setSelectCode(mBinding.aifAccount.getInternational());
               }
               countryRegionDialog.show(getSupportFragmentManager());
            }
        }, new AccountInputFrame.AccountInputFrameChange(){
            @Override
            public void onChange(String txt) {
                // Any account edit made while status differs from last sends both back to 0. For
                // example, with status 2 and last 0, typing resets to 0 and hides the password.
                // With status 2 and last 2, the edit stays in sign-in and the password is
                // re-checked.
                if (mViewModel.status.getValue() != mViewModel.last.getValue()){
                    mViewModel.status.setValue(0);
                    mViewModel.last.setValue(0);
                }else {
                    mViewModel.last.setValue(mViewModel.status.getValue());
                }
                // In status 0 the button needs only an account of at least 5 characters; the
                // format is checked later in doLoginNext.
                if (mViewModel.status.getValue()==0){
                    if (TextUtils.isEmpty(txt) || txt.length() < MIN_ACCOUNT){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    mBinding.btnPhoneLogin.setEnabled(true);
                }else if (mViewModel.status.getValue()==1){
                    if (TextUtils.isEmpty(txt) || txt.length() < MIN_ACCOUNT){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.aifAccount.getTxt())){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.vcfSms.getTxt()) || mBinding.vcfSms.getTxt().length() != MIN_SMS){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    mBinding.btnPhoneLogin.setEnabled(true);
                }else if (mViewModel.status.getValue()==2){
                    if (TextUtils.isEmpty(txt) || txt.length() < MIN_ACCOUNT){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.pwfPassword.getTxt())){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    if (mBinding.pwfPassword.getTxt().length() < MIN_PWPASSWORD){
                        mBinding.btnPhoneLogin.setEnabled(false);
                        return;
                    }
                    mBinding.btnPhoneLogin.setEnabled(true);
                }
            }
        });

        // The first added tab is already selected before the listener exists, so selecting it
        // again does not run onTabSelected, and the email mode is therefore set by hand on the
        // following lines.
        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0));
        mBinding.aifAccount.showCountryView(false);
        mBinding.aifAccount.setHint(getResources().getString(R.string.account_email));
        mBinding.aifAccount.setLabelText(getResources().getString(R.string.account_email));

        // Removing the transformation shows the SMS code as plain text instead of masking it.
        mBinding.vcfSms.getEtSmsCode().setTransformationMethod(null);
        mBinding.vcfSms.setVisibility(View.GONE);
        mBinding.pwfPassword.setVisibility(View.GONE);
        mBinding.btnPhoneLogin.setEnabled(false);
        //验证状态监听
        mViewModel.status.observe(this, (status) -> {
            // Status 0 returns to the bare account step, so every extra field is hidden and the
            // button is disabled until the account listener re-enables it.
            if (status == 0) {
                listInde = 0;
                mBinding.tvTitle.setVisibility(View.GONE);
                mBinding.tabLayout.setVisibility(View.VISIBLE);
                mBinding.vcfSms.setVisibility(View.GONE);
                mBinding.pwfPassword.setVisibility(View.GONE);
                mBinding.invitationCode.setVisibility(View.GONE);
                mBinding.tvForgotPassword.setVisibility(View.GONE);
                mBinding.llRegisterLable.setVisibility(View.GONE);
                mBinding.btnPhoneLogin.setEnabled(false);
                mBinding.btnPhoneLogin.setText(mActivity.getResources().getString(R.string.account_continue));

            } else if (status == 2) {
                mBinding.tabLayout.setVisibility(View.GONE);
                mBinding.pwfPassword.setVisibility(View.VISIBLE);
                mBinding.pwfPassword.setHint(mActivity.getResources().getString(R.string.account_password));
                mBinding.invitationCode.setVisibility(View.GONE);
                mBinding.tvForgotPassword.setVisibility(View.VISIBLE);
                mBinding.tvTitle.setVisibility(View.VISIBLE);
                mBinding.tvTitle.setText(mActivity.getResources().getString(R.string.account_welcome_back));
                mBinding.llRegisterLable.setVisibility(View.GONE);
                mBinding.btnPhoneLogin.setEnabled(false);
                mBinding.btnPhoneLogin.setText(mActivity.getResources().getString(R.string.account_sign_in));
            } else if (status == 1) {
                mBinding.tvTitle.setVisibility(View.VISIBLE);
                mBinding.tabLayout.setVisibility(View.GONE);
                mBinding.vcfSms.setVisibility(View.VISIBLE);
                mBinding.tvTitle.setText(mActivity.getResources().getString(R.string.account_cerate_an_account));
                mBinding.llRegisterLable.setVisibility(View.VISIBLE);
                mBinding.pwfPassword.setVisibility(View.VISIBLE);
                mBinding.pwfPassword.setHint(mActivity.getResources().getString(R.string.account_set_a_password));
                mBinding.invitationCode.setVisibility(View.VISIBLE);
                mBinding.tvForgotPassword.setVisibility(View.GONE);
                mBinding.btnPhoneLogin.setText(mActivity.getResources().getString(R.string.account_register));
                // Arriving from status 8 means the button state was already decided by the field
                // listeners, so it is not forced off after an SMS is sent.
                if (listInde !=8){
                    mBinding.btnPhoneLogin.setEnabled(false);
                }
            } else if (status == 3) {
                // Status 3 tells other screens to refresh and clears the cached shop info before
                // closing.
                LiveDataBus.get()
                        .with("login_Refresh")
                        .post("");
                ShopManager.getInstance().clearShopInfo();
                finish();
            }else if (status == 8){
                // After starting the countdown, status moves to 1. LiveData delivers that value in
                // a new observer pass after this one has stored 8 in listInde.
                mBinding.vcfSms.getPhoneLoginGetSmsCode().startCountDown();
                ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.account_sms_sent_successfully));
                mViewModel.status.setValue(1);
            }
            // Runs after every branch, including 8, and records the status for the next pass.
            listInde = status;
        });

        mBinding.btnPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInputMethod(mActivity);
                // Clearing googleLoginPending makes the dialog's confirm action continue this
                // button flow rather than sign-in.
                if (!mViewModel.isAgree.getValue()){
                    googleLoginPending = false;
                    showTipsBeforeLogin();
                }else {
                    doLoginNext();
                }
            }
        });
        mBinding.ivAgreeWith.setOnClickListener(v -> {
            // Keeps the checkbox view and the isAgree value in step; both must change together
            // because other code reads only isAgree.
            if (mViewModel.isAgree.getValue()) {
                mViewModel.isAgree.setValue(false);
                mBinding.ivAgreeWith.setChecked(false);
            } else {
                mViewModel.isAgree.setValue(true);
                mBinding.ivAgreeWith.setChecked(true);
            }
        });
        mBinding.vcfSms.getPhoneLoginGetSmsCode().setOnClickListener(v -> {
            KeyboardUtils.hideSoftInputMethod(mActivity);
            // The last argument is 2 for non-digit (email) input, sent with no country code, and 1
            // for digits-only (phone) input, sent with the selected code; register and login use
            // the same pair.
            if (!mBinding.aifAccount.getTxt().matches("\\d+")){
                mViewModel.getAuthCode(mBinding.aifAccount.getTxt(),"",2);
            }else {
                mViewModel.getAuthCode(mBinding.aifAccount.getTxt(),mBinding.aifAccount.getInternational(),1);
            }
        });
        mBinding.ivClose.setOnClickListener(v -> finish());
        mBinding.tvForgotPassword.setOnClickListener(view -> {
            Router.create("adnur://AccountForgotPasswordActivity").open(LoginActivity.this);
        });

        handleRulesDisplay();
        initGoogle();
        // Without agreement, the pending flag is set before the dialog opens so that confirming
        // resumes sign-in. Otherwise Play Services must be usable before the sign-in intent
        // starts.
        mBinding.llThree.setOnClickListener(view -> {
            if (!mViewModel.isAgree.getValue()){
                googleLoginPending = true;
                showTipsBeforeLogin();
            }else {
                if (!isGooglePlayServicesAvailable()){
                    return;
                }
                signIn();
            }
        });
    }

    /**
     * Performs the action for the current status. Status 0 checks the account, status 1 registers
     * and status 2 signs in. Statuses 1 and 2 choose email or phone from whether the text is
     * digits only, not from the selected tab.
     */
    private void doLoginNext() {
        if (mViewModel.status.getValue()==0){
            // Only email input is format-checked on the status 0 step; phone numbers go to check
            // as typed, with the selected country code.
            if (accountType == 0) {
                if (!RegexUtils.isEmailValid(mBinding.aifAccount.getTxt())) {
                    ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.account_wrong_email));
                    return;
                }
                mViewModel.check(mBinding.aifAccount.getTxt(),"");
            } else {
                mViewModel.check(mBinding.aifAccount.getTxt(),mBinding.aifAccount.getInternational());
            }
        }else if (mViewModel.status.getValue()==1){
            String invitationCode = mBinding.invitationCode.getText().toString();

            // The stricter password rule is applied here, on submit; while typing, only length is
            // checked.
            if (!validatePassword(mBinding.pwfPassword.getTxt())){
                ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.account_password_does_not_meet_the_requirements));
                return;
            }
            if (!mBinding.aifAccount.getTxt().matches("\\d+")){
                if (!RegexUtils.isEmailValid(mBinding.aifAccount.getTxt())) {
                    ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.account_wrong_email));
                    return;
                }
                mViewModel.register(mBinding.aifAccount.getTxt(),mBinding.vcfSms.getTxt(),mBinding.pwfPassword.getTxt(),invitationCode,2,"");
            }else {
                mViewModel.register(mBinding.aifAccount.getTxt(),mBinding.vcfSms.getTxt(),mBinding.pwfPassword.getTxt(),invitationCode,1,mBinding.aifAccount.getInternational());
            }
        }else if (mViewModel.status.getValue()==2){
            if (!mBinding.aifAccount.getTxt().matches("\\d+")){
                if (!RegexUtils.isEmailValid(mBinding.aifAccount.getTxt())) {
                    ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.account_wrong_email));
                    return;
                }
                mViewModel.login(mBinding.aifAccount.getTxt(),mBinding.pwfPassword.getTxt(),2,"");
            }else {
                mViewModel.login(mBinding.aifAccount.getTxt(),mBinding.pwfPassword.getTxt(),1,mBinding.aifAccount.getInternational());
            }
        }
    }

    /**
     * Builds a fresh dialog on each call. Its confirm action sets agreement both in the model and
     * on the checkbox, then continues either the pending Google sign-in or doLoginNext.
     */
    private void showTipsBeforeLogin(){
        CustomTipsDialog tipsDialog = new CustomTipsDialog(LoginActivity.this, R.layout.account_dialog_login_tisp);
        handleTipsContentDisplay((TextView) tipsDialog.getView(R.id.tv_content));
        tipsDialog.setONclickListener(R.id.tv_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.isAgree.setValue(true);
                mBinding.ivAgreeWith.setChecked(true);
                tipsDialog.dismiss();
                if (googleLoginPending) {
                    googleLoginPending = false;
                    // If Play Services is unavailable at this point, the user gets the error
                    // dialog or toast and sign-in is not started.
                    if (isGooglePlayServicesAvailable()) {
                        signIn();
                    }
                } else {
                    doLoginNext();
                }
            }
        });
        tipsDialog.setONclickListener(R.id.tv_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
    }

    /**
     * Concatenates the tip, the terms label, the joiner and the privacy label, and makes the two
     * labels clickable. Each label carries its padding spaces so that the span offsets line up.
     */
    private void handleTipsContentDisplay(TextView textView){
        String str0 = getString(com.ellatia.common.R.string.common_tip_before_login);
        String str1 = " "+getString(com.ellatia.common.R.string.common_terms_usage)+" ";
        String str2 = getString(com.ellatia.common.R.string.common_and);
        String str3 = " "+getString(com.ellatia.common.R.string.common_privacy_policy);
        SpannableString spannableString = new SpannableString(str0+str1+str2+str3);

        View.OnClickListener onClick1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeoManager.getInstance().openSeoUrl(mActivity,"registerProtocol");
            }
        };

        View.OnClickListener onClick2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeoManager.getInstance().openSeoUrl(mActivity,"privacyAgreement");
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick1.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0091FF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick2.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0091FF"));
                ds.setUnderlineText(false);
            }
        };
        // The first span covers str1 with its spaces. For example, with str0 of 10 and str1 of 7
        // characters, it spans from 10 to 17.
        spannableString.setSpan(clickableSpan1,str0.length(),str0.length()+str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second span runs from the end of str2 to the end of the whole string, so it covers
        // str3, including its leading space.
        spannableString.setSpan(clickableSpan2,str0.length()+str1.length()+str2.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Accepts 6 to 20 characters from letters, digits, symbols and underscore, but rejects text
     * made only of letters, only of digits or only of symbols. For example, "abc123" passes, while
     * "abcdef" and "123456" fail.
     */
    public boolean validatePassword(String input) {
        String regex = "^(?![a-zA-Z]+$)(?!\\d+$)(?![\\W_]+$)[a-zA-Z\\d\\W_]{6,20}$";
        return input.matches(regex);
    }


    /**
     * Builds the sign-in options with an extra Drive app-data scope and email access; signIn uses
     * the client built here.
     */
    public void initGoogle(){
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is handled here; other results are left to the superclass.
        if (requestCode == RC_GET_TOKEN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. Only the printed
            // stack trace follows, so the screen stays as it was.
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            // Only the account's email is passed on for the third-party login; no token is read
            // from the account.
            mViewModel.thirdLogin(acct.getEmail());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GET_TOKEN);
    }

    /**
     * Returns true only when Play Services reports success. Otherwise it shows the library's
     * fix-up dialog when the user can resolve the error, or a toast when not.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }else {
                ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.account_please_enable_google_services));
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the same kind of two-link sentence as handleTipsContentDisplay, from this module's
     * strings and in its own link colour, for the text under the button.
     */
    private void handleRulesDisplay(){
        String str0 = getResources().getString(R.string.account_By_continuing_you_confirm);
        String str1 = " "+getResources().getString(R.string.account_terms_of_usage)+" ";
        String str2 = getResources().getString(R.string.account_and);
        String str3 = " "+getResources().getString(R.string.account_privacy_policy);
        SpannableString spannableString = new SpannableString(str0+str1+str2+str3);

        View.OnClickListener onClick1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeoManager.getInstance().openSeoUrl(mActivity,"registerProtocol");
            }
        };

        View.OnClickListener onClick2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeoManager.getInstance().openSeoUrl(mActivity,"privacyAgreement");
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick1.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#45A4E8"));
                ds.setUnderlineText(false);// 无下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick2.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#45A4E8"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1,str0.length(),str0.length()+str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The end offset is computed from the four parts, which equals the full length of the
        // combined string.
        spannableString.setSpan(clickableSpan2,str0.length()+str1.length()+str2.length(), str0.length()+str1.length()+str2.length()+str3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvPrivacyPolicy.setText(spannableString);
        mBinding.tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
