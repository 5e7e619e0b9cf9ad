/*
 * Seller settings screen linking to account security, language, currency, privacy settings, the
 * user agreement and the privacy policy. It also offers cache clearing, version display and check,
 * and logout. doAction asks the presenter for the version name and sound settings and fills in the
 * cache size. onStart refreshes the language label, the currency and the logout row each time the
 * screen becomes visible, so changes made on the linked screens show on return. Logout visibility
 * follows AccountManager.isLogin in assignViews, onStart and the Observer update callback.
 */
package com.ellatia.seller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.hjq.language.MultiLanguages;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.DataCleanManager;
import com.ellatia.common.manager.SeoManager;
import com.ellatia.common.model.LogoutRequest;
import com.ellatia.common.model.ShareInfoResult;
import com.ellatia.common.model.SoundSetting;
import com.ellatia.common.ui.widgets.CleanCacheDialog;
import com.ellatia.im.RIMManager;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.SellerSettingContract;
import com.ellatia.seller.presenter.SellerSettingPresenter;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 设置
 */
public class SellerSettingActivity extends BaseActivity<SellerSettingPresenter> implements SellerSettingContract.View, View.OnClickListener , Observer {

    /**
     * These rows and labels are bound in assignViews, and onClick dispatches the clickable rows by
     * view id.
     */
    private RelativeLayout mRlMyAccountsafe;//账户与安全
    private RelativeLayout mRlClearCache;//清除缓存
    private RelativeLayout rlLanguage;//语言选择
    private RelativeLayout rlCurrency;//货币选择
    private TextView tvLanguage;//语言
    private TextView tvCurrency;//货币
    private RelativeLayout mRlMyAbout;//用户协议
    private RelativeLayout mBtnLogout;//安全退出
    private RelativeLayout rlPrivacySettings;//隐私设置
    private TextView mTvMyVersion;//我的版本
    private TextView mTvMyUpdate;//检查升级
    private TextView mTvCache;//缓存大小
    private MaterialToolbar mtToobar;
    private RelativeLayout rlPrivacyPolicy;//隐私政策


    LogoutRequest mLogoutRequest = new LogoutRequest();

    public static void start (Context context) {
        context.startActivity(new Intent(context, SellerSettingActivity.class));
    }

    @Override
    protected SellerSettingPresenter initPresenter() {
        return new SellerSettingPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_setting;
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mtToobar = findViewById(R.id.mt_toobar);
        mRlMyAccountsafe = findViewById(R.id.rl_my_accountsafe);
        mRlClearCache = findViewById(R.id.rl_setting_clear_cache);
        tvLanguage = findViewById(R.id.tv_language);
        tvCurrency = findViewById(R.id.tv_currency);
        mTvCache = findViewById(R.id.tv_setting_cache);
        rlLanguage = findViewById(R.id.rl_language);
        rlCurrency = findViewById(R.id.rl_currency);
        mRlMyAbout = findViewById(R.id.rl_user_agreement);
        mTvMyVersion = findViewById(R.id.tv_my_version);
        mTvMyUpdate = findViewById(R.id.tv_my_update);
        mBtnLogout = findViewById(R.id.btn_logout);
        // INVISIBLE rather than GONE keeps the row's space in the layout while logged out.
        mBtnLogout.setVisibility(AccountManager.getInstance().isLogin() ? View.VISIBLE : View.INVISIBLE);
        rlPrivacySettings = findViewById(R.id.rl_privacy_settings);
        rlPrivacyPolicy = findViewById(R.id.rl_privacy_policy);
    }

    @Override
    protected void registerListeners() {
        mRlMyAccountsafe.setOnClickListener(this);
        mRlClearCache.setOnClickListener(this);
        mRlMyAbout.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        mTvMyUpdate.setOnClickListener(this);
        rlPrivacySettings.setOnClickListener(this);
        //选择语言
        rlLanguage.setOnClickListener(this);
        rlCurrency.setOnClickListener(this);
        rlPrivacyPolicy.setOnClickListener(this);
        mtToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void doAction() {
        // The presenter replies through showVersionName, which puts the version label string in
        // front of the name.
        mPresenter.getVersionName(this);//版本号
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The size lookup sits in a try block, so on failure the label keeps its
                    // layout text.
                    mTvCache.setText(DataCleanManager.getTotalCacheSize(SellerSettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Also requested again in onRestart, and the reply arrives in showSoundSetting.
        mPresenter.requestSoundSetting();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_my_update) { //检查升级
            mPresenter.checkVersion();
        } else if (id == R.id.rl_language) { //选择语言
            Router.create("adnur://BuyerLanguage").open(mActivity);
        } else if (id == R.id.rl_currency) { //选择货币
            Router.create("adnur://seller/CurrencyActivity").open(mActivity);
        } else if (id == R.id.rl_my_accountsafe) { //✔账户与安全
            RouterManager.open(mActivity, "adnur://AccountAccountSafe");
        } else if (id == R.id.rl_setting_clear_cache) { //✔清除缓存
                // Clearing is staged with fixed delays on the row's message queue: the dialog
                // shows a cleaning message at once, at 1000 ms the cache is deleted and the
                // message changes, and at 2000 ms the size label becomes 0KB and the dialog
                // closes.
                CleanCacheDialog cleanCacheDialog = new CleanCacheDialog();
                cleanCacheDialog.setMessage(mActivity.getResources().getString(R.string.seller_cleaning_up_s));
                cleanCacheDialog.show(getSupportFragmentManager());
                mRlClearCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // postDelayed on a view runs this on the main thread, so the clearing work
                        // happens there.
                        DataCleanManager.clearAllCache(mActivity);
                        cleanCacheDialog.setMessage(mActivity.getResources().getString(R.string.seller_operation_successful));
                    }
                },1000);
                mRlClearCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The label is set to a fixed value rather than measured again.
                        mTvCache.setText("0KB");
                        cleanCacheDialog.dismiss();
                    }
                },2000);

        } else if (id == R.id.btn_logout) { //✔安全退出
                new AlertDialog.Builder(mActivity)
                        .setMessage(getString(R.string.seller_do_you_sign_out))
                        .setPositiveButton(getString(R.string.seller_sure), new DialogInterface.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Local logout and IM disconnect happen before routing to the main
                                // screen, and finish keeps back navigation from returning here.
                                AccountManager.getInstance().logout();
                                RIMManager.get().disConnect();
                                Router.create("adnur://seller/MainActivity").open(mActivity);
                                dialog.dismiss();
                                finish();
                            }
                        }).setNegativeButton(getString(R.string.seller_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

        } else if (id == R.id.rl_privacy_settings) {//隐私设置
                PrivacySettingActivity.start(this);

        } else if (id == R.id.rl_user_agreement) {//用户协议
                SeoManager.getInstance().openSeoUrl(mActivity, "registerProtocol");

        } else if (id == R.id.rl_privacy_policy) {//隐私政策
                SeoManager.getInstance().openSeoUrl(mActivity, "privacyAgreement");
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Observer callback: each notification reads the login state again and shows or hides the
        // logout row to match.
        mBtnLogout.setVisibility(AccountManager.getInstance().isLogin() ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void showVersionName(String versionName) {
        //版本号
        String version = mActivity.getResources().getString(R.string.seller_version);
        mTvMyVersion.setText(version + versionName);
    }

    @Override
    public void showShareDialog(ShareInfoResult result) {

    }

    @Override
    public void getLogoutSuccess() {
        // RESULT_OK only reaches a caller that started this screen for a result; start uses
        // startActivity, so no result arrives when it is opened that way.
        setResult(RESULT_OK);
        AccountManager.getInstance().logout();
        finish();
    }

    @Override
    public void showSoundSetting(SoundSetting result) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sound settings are fetched again each time the screen returns from being stopped.
        mPresenter.requestSoundSetting();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only Simplified Chinese, English and Russian set the label, and any other locale leaves
        // the previous text in place.
        Locale locale = MultiLanguages.getAppLanguage(mActivity);
        /****** 设置当前显示的语言 名称******/
        if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            tvLanguage.setText("简体中文");
        } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
            tvLanguage.setText("English");
        } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
            tvLanguage.setText("Русский");
        }

        if (AccountManager.getInstance().isLogin()){
            mBtnLogout.setVisibility(View.VISIBLE);
        }else{
            mBtnLogout.setVisibility(View.INVISIBLE);
        }
        // Currency text comes straight from AccountManager and is refreshed on every start, so a
        // change made on the currency screen shows on return.
        tvCurrency.setText(AccountManager.getInstance().getCurrency());
    }

    /**
     * 处理登录返回
     */
    private void handleSignInResult(Task<Void> completedTask) {
        Log.e(">>>>>>>", "completedTask:" + new Gson().toJson(completedTask));

    }
}
