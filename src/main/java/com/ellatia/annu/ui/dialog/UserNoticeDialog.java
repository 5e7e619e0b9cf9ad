/*
 * Shows a consent dialog that cannot be cancelled, with terms and privacy text in Chinese or
 * English. Its inline links open pages through SeoManager. Construction inflates the view binding,
 * fills the text and buttons for the current app language and wires the two buttons. It then
 * starts a background fetch of SEO URLs, whose result is stored in SeoManager, the same manager
 * the link spans call openSeoUrl on. Quit dismisses the dialog and exits the app. Agree writes the
 * "not_first_install" flag to MMKV, calls the optional OnActionListener and closes the dialog.
 */
package com.ellatia.annu.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.annu.databinding.AppDialogUserNoticeBinding;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.manager.ActivityManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.common.R;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.SeoManager;
import com.ellatia.common.ui.widgets.BaseDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class UserNoticeDialog extends BaseDialog {

    private AppDialogUserNoticeBinding mBinding;
    private Context mContext;
    /**
     * Optional callback for Agree; while it is null, Agree only saves the flag and dismisses.
     */
    private OnActionListener mOnActionListener;

    public UserNoticeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        mBinding = AppDialogUserNoticeBinding.inflate(LayoutInflater.from(context));
        mDialog.setContentView(mBinding.getRoot());
        // Back presses and outside taps cannot close the dialog, so the user has to pick either
        // Quit or Agree.
        mDialog.setCancelable(false);
        // initView runs before doAction, so the text and buttons are filled in without waiting for
        // the SEO request to return.
        initView();
        doAction();
    }

    private void initView() {
        // Only a match with Locale.CHINA selects the Chinese text; every other result of the check
        // falls through to the English text.
        if (LanguagesManager.equalsLanguage(mContext, Locale.CHINA)) {
            //中文
            loadChineseContent();
        } else {
            //英文和其他语言
            loadEnglishContent();
        }
        // throttleFirst passes the first tap and drops any further taps for one second, so a quick
        // double tap cannot run dismiss and AppExit twice.
        RxView.clicks(mBinding.quit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
                ActivityManager.getInstance().AppExit(mContext);
            }
        });
        RxView.clicks(mBinding.agree).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The flag is written before the listener runs, so any code reached from onAgree
                // can already read the consent as recorded.
                MMKVManager.putBoolean("not_first_install", true);
                if (mOnActionListener != null) {
                    mOnActionListener.onAgree();
                }
                dismiss();
            }
        });
    }

    /**
     * Builds the English notice as a spannable string with three tappable ranges, then sets that
     * text together with the English title and button labels.
     */
    private void loadEnglishContent() {
        SpannableStringBuilder spBuild = new SpannableStringBuilder();
        spBuild.append("Dear user, thank you for trusting and using B2B Adnur! We have formulated the Terms of Usage " +
                "and Privacy Policy in accordance with the latest relevant laws, and we would like to explain " +
                "the following to you:\n" +
                "1. In order to provide you with the basic functions related to transactions, we will collect and " +
                "use necessary information.\n" +
                "2. We will adopt advanced security measures to protect the security of your information.\n" +
                "3. Without your consent, we will not obtain, share, or provide your information to third parties. " +
                "You can refer to the \"Third-Party Information Sharing List and SDK\" for the detailed list of " +
                "personal information we share.\n" +
                "4. You can inquire about, correct, and delete your personal information, and we also provide " +
                "channels for account cancellation.\n" +
                "\n" +
                "Please click \"Agree\" to start accepting our services.");
        // The start and end values here and below are hard-coded character positions in the text
        // above, with the start included and the end excluded; 78 to 92 marks 14 characters. Any
        // edit before or inside a linked phrase shifts those positions, so the matching values
        // must be recounted.
        spBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SeoManager.getInstance().openSeoUrl(mContext, "registerProtocol");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // English links use the link color with an underline; the Chinese version keeps
                // the same color but turns underlines off.
                ds.setColor(mContext.getResources().getColor(R.color.color_45A4E8));
                ds.setUnderlineText(true);
            }
        }, 78, 92, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SeoManager.getInstance().openSeoUrl(mContext, "privacyAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_45A4E8));
                ds.setUnderlineText(true);
            }
        }, 97, 111, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SeoManager.getInstance().openSeoUrl(mContext, "sdkShareListUrl");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_45A4E8));
                ds.setUnderlineText(true);
            }
        }, 541, 585, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans,
        // and the links would not respond to taps.
        mBinding.content.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.content.setText(spBuild, TextView.BufferType.SPANNABLE);
        // A transparent highlight color stops the tapped range from flashing a background color
        // when it is pressed.
        mBinding.content.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));

        mBinding.title.setText("Warm Tips");
        mBinding.quit.setText("Quit");
        mBinding.agree.setText("Agree");
    }

    /**
     * Follows the same steps as the English version and opens the same three link keys, but uses
     * its own offsets into the Chinese text and draws no underline.
     */
    private void loadChineseContent() {
        SpannableStringBuilder spBuild = new SpannableStringBuilder();
        spBuild.append("亲爱的用户，感谢您信任并使用B2B Adnur！我们依据最新的相关法律制定了" +
                "《服务协议》和《隐私政策》，特向您说明如下：\n" +
                "1. 为了向您提供交易相关的基本功能，我们会收集、使用必要的信息；\n" +
                "2. 我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "3. 未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息。" +
                "对于我们共享的个人信息清单明细，您可查阅《第三方信息共享清单及SDK》；\n" +
                "4. 您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n" +
                "\n" +
                "请点击“同意”开始接受我们的服务。");
        spBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SeoManager.getInstance().openSeoUrl(mContext, "registerProtocol");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_45A4E8));
                ds.setUnderlineText(false);
            }
        }, 38, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SeoManager.getInstance().openSeoUrl(mContext, "privacyAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_45A4E8));
                ds.setUnderlineText(false);
            }
        }, 45, 51, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 176 to 191 covers 15 characters. Offsets are counted in UTF-16 units, so each Chinese
        // character and each full-width bracket counts as one unit.
        spBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SeoManager.getInstance().openSeoUrl(mContext, "sdkShareListUrl");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_45A4E8));
                ds.setUnderlineText(false);
            }
        }, 176, 191, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.content.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.content.setText(spBuild, TextView.BufferType.SPANNABLE);
        mBinding.content.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));

        mBinding.title.setText("温馨提示");
        mBinding.quit.setText("关闭App");
        mBinding.agree.setText("同意并继续");
    }

    /**
     * Sends the method name mtop.app.getSeoUrls with an empty parameter map. The call runs on the
     * IO scheduler and its result is delivered on the main thread. Only a non-null map is handed
     * to SeoManager.saveSeo, and this subscriber adds no handling of its own on failure.
     */
    private void doAction() {
        Map<String, Object> requestParams = ParamsManager.composeParams("mtop.app.getSeoUrls"
                , new HashMap<>());
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getSeoConfig(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Map>() {
                    @Override
                    public void onSuccess(@Nullable Map map) {
                        if (map != null) {
                            SeoManager.getInstance().saveSeo(map);
                        }
                    }
                });
    }

    /**
     * Callback for the Agree button; it runs after the flag is saved and before the dialog closes.
     */
    public interface OnActionListener {
        void onAgree();
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }
}
