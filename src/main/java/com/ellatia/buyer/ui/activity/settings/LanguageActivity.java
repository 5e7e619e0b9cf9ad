/*
 * Lets the user switch the app language between English, Chinese and Russian, with a check icon
 * marking the current one. On open, doAction reads the app language from LanguagesManager and runs
 * it through the same setLanguage path a click uses. Whenever LanguagesManager reports that
 * setting a language succeeded, the task is replaced after 500 ms by the seller or buyer home
 * screen.
 */
package com.ellatia.buyer.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzh.nonview.router.Router;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.databinding.BuyerActivityLanguageBinding;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;

import java.util.Locale;

public class LanguageActivity extends BaseActivity<BuyerActivityLanguageBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BuyerActivityLanguageBinding initActivityBinding() {
        return BuyerActivityLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        click(mBinding.back, unit -> finish());
        // Chinese uses Locale.CHINA, which carries a country, while Russian is built from the
        // language code alone because Locale has no Russian constant.
        click(mBinding.english, unit -> setLanguage(Locale.ENGLISH));
        click(mBinding.chinese, unit -> setLanguage(Locale.CHINA));
        click(mBinding.russian, unit -> setLanguage(new Locale("ru")));
    }

    @Override
    protected void doAction() {
        // Unlike the currency screen, setLanguage does not compare against the current language.
        // Whether reopening triggers a restart therefore depends only on what setAppLanguage
        // returns for the already-active locale.
        Locale locale = LanguagesManager.getAppLanguage(mActivity);
        Logger.t("APP_Language").d("Language => doAction() Locale = " + locale.getLanguage());
        setLanguage(locale);
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    /**
     * Icons are reset first so only the matched row shows a check. The branch's own constant is
     * what gets applied, not the passed object. A locale that matches none of the three shows no
     * icon, leaves success false and causes no restart.
     */
    private void setLanguage(Locale locale) {
        mBinding.ivEnglish.setVisibility(View.INVISIBLE);
        mBinding.ivRussian.setVisibility(View.INVISIBLE);
        mBinding.ivChinese.setVisibility(View.INVISIBLE);
        boolean success = false;
        if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
            success = LanguagesManager.setAppLanguage(mActivity, Locale.ENGLISH);
            mBinding.ivEnglish.setVisibility(View.VISIBLE);
        } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
            success = LanguagesManager.setAppLanguage(mActivity, new Locale("ru"));
            mBinding.ivRussian.setVisibility(View.VISIBLE);
        } else if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            success = LanguagesManager.setAppLanguage(mActivity, Locale.CHINA);
            mBinding.ivChinese.setVisibility(View.VISIBLE);
        }

        // This screen never calls finish(). On success, the CLEAR_TASK and NEW_TASK flags remove
        // it along with the rest of the task when the seller route (for SUPPLIER) or buyer home
        // opens.
        if (success) {
            mBinding.ivChinese.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //切换语言成功之后 判断跳转
                    if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
                        Router.create("adnur://seller/MainActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .open(mActivity);
                    } else {
                        Router.create("adnur://BuyerHome")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .open(mActivity);
                    }
                }
            }, 500);
        }
    }
}
