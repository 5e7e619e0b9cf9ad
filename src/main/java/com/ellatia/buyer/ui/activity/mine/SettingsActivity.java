/*
 * Settings screen that wires each row to another screen, a web page or an in-place action, and
 * refreshes the displayed values in onStart. Because onStart runs again when the user returns from
 * the language or currency screens, their labels pick up any change made there. Clearing the cache
 * runs a timed sequence on the view's message queue, and signing out logs the account out and
 * disconnects messaging before closing the screen.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.hjq.language.MultiLanguages;
import com.ellatia.base.feature.enviroment.EnvironmentManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.ActivityManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.VersionUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivitySettingsBinding;
import com.ellatia.buyer.ui.activity.settings.CurrencyActivity;
import com.ellatia.buyer.ui.activity.settings.LanguageActivity;
import com.ellatia.buyer.ui.activity.settings.PermissionSettingActivity;
import com.ellatia.common.feature.check_update.UpdateChecker;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.DataCleanManager;
import com.ellatia.common.manager.SeoManager;
import com.ellatia.common.ui.widgets.CleanCacheDialog;
import com.ellatia.im.RIMManager;

import java.util.Locale;

public class SettingsActivity extends BaseActivity<BuyerActivitySettingsBinding> {

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,SettingsActivity.class));
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected BuyerActivitySettingsBinding initActivityBinding() {
        return BuyerActivitySettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        click(mBinding.back,unit -> finish());
        click(mBinding.language, unit -> LanguageActivity.startActivity(mActivity));
        click(mBinding.currency, unit -> CurrencyActivity.startActivity(mActivity));
        click(mBinding.accountSecurity, unit -> RouterManager.open(mActivity, "adnur://AccountAccountSafe"));
        click(mBinding.appPermissions, unit -> PermissionSettingActivity.startActivity(mActivity));
        // SeoManager opens a page chosen by key: "registerProtocol" for the agreement and
        // "privacyAgreement" for the policy.
        click(mBinding.userAgreement, unit -> SeoManager.getInstance().openSeoUrl(mActivity,"registerProtocol"));
        click(mBinding.privacyPolicy, unit -> SeoManager.getInstance().openSeoUrl(mActivity,"privacyAgreement"));
        click(mBinding.clearAppCache, unit -> {
            //等待弹窗
            CleanCacheDialog cacheDialog = new CleanCacheDialog();
            cacheDialog.setMessage(getString(R.string.buyer_clearing));
            cacheDialog.show(getSupportFragmentManager());
            // Both delayed runnables are posted at click time, so the cache is cleared after 1 s
            // and the label is reset and the dialog dismissed after 2 s, with the success message
            // showing for the second between them.
            mBinding.clearAppCache.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DataCleanManager.clearAllCache(mActivity);
                    cacheDialog.setMessage(getString(R.string.buyer_successfully_cleared));
                }
            },1000);
            mBinding.clearAppCache.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The label is set to "0KB" directly rather than measured again after
                    // clearing.
                    mBinding.appCache.setText("0KB");
                    cacheDialog.dismiss();
                }
            },2000);
        });
        click(mBinding.changeEnviroment, unit -> new AlertDialog.Builder(mActivity)
                .setCancelable(true)
                .setMessage("切换环境会重启App")
                .setNegativeButton("测试环境", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The environment is changed and the app exited only when the chosen type
                        // differs from the current one; choosing the current type just closes the
                        // dialog.
                        if(!EnvironmentManager.getInstance().getEnvironmentType().equals("DEV_ENV")) {
                            EnvironmentManager.getInstance().changeEnvironmentType("DEV_ENV");
                            ActivityManager.getInstance().AppExit(mActivity);
                        }
                        dialog.dismiss();
                    }
                }).setPositiveButton("生产环境", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!EnvironmentManager.getInstance().getEnvironmentType().equals("PRO_ENV")) {
                            EnvironmentManager.getInstance().changeEnvironmentType("PRO_ENV");
                            ActivityManager.getInstance().AppExit(mActivity);
                        }
                        dialog.dismiss();
                    }
                }).create().show());
        click(mBinding.checkUpdate, unit -> {
            new UpdateChecker.Builder().setShowTips(true).create().checkVersion();
        });
        click(mBinding.signOut, unit -> new AlertDialog.Builder(mActivity)
                .setMessage(getString(R.string.buyer_do_you_sign_out))
                .setPositiveButton(getString(R.string.buyer_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The account is logged out before the messaging connection is dropped,
                        // and the screen then finishes.
                        AccountManager.getInstance().logout();
                        RIMManager.get().disConnect();
                        finish();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.buyer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shown as the localized version label, a space, then the version name from VersionUtils.
        mBinding.versionName.setText(getResources().getString(R.string.buyer_version) + " " + VersionUtils.getVersionName(mActivity));

        // Only simplified Chinese, English and Russian are mapped to their native names; any other
        // locale leaves the row's existing text as it was.
        Locale language=MultiLanguages.getAppLanguage(mActivity);
        if(LanguagesManager.equalsLanguage(language, Locale.CHINA)){
            mBinding.language.setText("简体中文");
        }else if(LanguagesManager.equalsLanguage(language, Locale.ENGLISH)){
            mBinding.language.setText("English");
        }else if(LanguagesManager.equalsLanguage(language, new Locale("ru"))){
            mBinding.language.setText("Русский");
        }

        if (AccountManager.getInstance().isLogin()){
            mBinding.signOut.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the button's space in the layout while hiding it for signed-out
            // users.
            mBinding.signOut.setVisibility(View.INVISIBLE);
        }

        mBinding.currency.setText(AccountManager.getInstance().getCurrency());

        // If reading the cache size throws, the label falls back to "0KB" instead of failing
        // onStart.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mActivity);
            mBinding.appCache.setText(totalCacheSize);
        } catch (Exception e) {
            mBinding.appCache.setText("0KB");
        }

        // The divider and the environment switch row are hidden on every onStart, so the switch
        // dialog cannot be opened from this screen.
        mBinding.viewLine.setVisibility(View.GONE);
        mBinding.changeEnviroment.setVisibility(View.GONE);
    }

    @Override
    protected void doAction() {

    }


}
