/*
 * Collects a store introduction in Chinese, English and Russian inside a bottom dialog whose
 * height is 70% of the screen. Factory methods put any existing texts into the fragment arguments,
 * and init copies the non-empty ones into the three fields once the view exists. A translation
 * button, shown only when the app language is Chinese, sends the field matching the current
 * language to a translate service and writes each answer into another field. Confirm requires all
 * three fields to hold text, hands the trimmed texts to OnBackString and closes the dialog.
 */
package com.ellatia.seller.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.language.MultiLanguages;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.TranslateResult;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.common.utils.ToastUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.OnPickPhotoListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

/**
 * 店铺介绍
 */
public class ShopIntroductionFragment extends BaseBottomDialog {
    /**
     * Argument keys; the three name keys carry prefilled texts for the Chinese, English and
     * Russian fields.
     */
    private static final String KEY_TYPE = "TYPE";
    private static final String CHINES_ENAME = "Chines_eName";
    private static final String ENGLISH_NAME = "English_Name";
    private static final String RUSSIAN_NAME = "Russian_Name";
    private EditText etChineseName;
    private EditText etEnglishName;
    private EditText etRussianName;
    private TextView tvConfirm;
    private OnPickPhotoListener onPickPhotoListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private TextView tvOneClickTranslation;
    private OnBackString mOnBackString;
    private ImageView ivBack;

    public void setmOnBackString(OnBackString mOnBackString) {
        this.mOnBackString = mOnBackString;
    }

    /**
     * Stores type 0, the same value onViewCreated falls back to when the key is absent.
     */
    public static ShopIntroductionFragment newInstance() {
        return newInstance(0);
    }

    public static ShopIntroductionFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);

        ShopIntroductionFragment dialog = new ShopIntroductionFragment();
        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Null or empty strings are accepted here; init skips them and leaves that field as the layout
     * defines it.
     */
    public static ShopIntroductionFragment newInstance(String chinesName, String englishName, String russianName) {
        Bundle arguments = new Bundle();
        arguments.putString(CHINES_ENAME, chinesName);
        arguments.putString(ENGLISH_NAME, englishName);
        arguments.putString(RUSSIAN_NAME, russianName);
        ShopIntroductionFragment dialog = new ShopIntroductionFragment();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so listeners stored in fields
        // stay attached after a rotation.
        setRetainInstance(true);
    }

    /**
     * Works before or after the dialog exists: the listener is applied now if there is a dialog,
     * otherwise onCreateDialog picks it up.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        if (getDialog() != null) {
            getDialog().setOnCancelListener(mOnCancelListener);
        }
    }

    private int mType = 0;

    public ShopIntroductionFragment setOnPickPhotoListener(OnPickPhotoListener onPickPhotoListener) {
        this.onPickPhotoListener = onPickPhotoListener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_shop_introduction;
    }

    @Override
    public void bindView(View v) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments or without the key, as with the three-name factory, the type falls
        // back to 0.
        if (args != null && args.containsKey(KEY_TYPE)) {
            mType = args.getInt(KEY_TYPE);
        } else {
            mType = 0;
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The height is 70% of the screen height, truncated by the cast, e.g. 0.7 × 2000 px = 1400
        // px.
        params.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.7f);
        getDialog().getWindow().setAttributes(params);
        init(view);
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    private void init(View view) {
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        etChineseName = (EditText) view.findViewById(R.id.et_chinese_name);
        tvOneClickTranslation = (TextView) view.findViewById(R.id.tv_one_click_translation);
        etEnglishName = (EditText) view.findViewById(R.id.et_english_name);
        etRussianName = (EditText) view.findViewById(R.id.et_russian_name);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey(CHINES_ENAME)) {
                if (!TextUtils.isEmpty(bundle.getString(CHINES_ENAME))) {
                    etChineseName.setText(bundle.getString(CHINES_ENAME));
                }
            }
            if (bundle.containsKey(ENGLISH_NAME)) {
                if (!TextUtils.isEmpty(bundle.getString(ENGLISH_NAME))) {
                    etEnglishName.setText(bundle.getString(ENGLISH_NAME));
                }
            }

            if (bundle.containsKey(RUSSIAN_NAME)) {
                if (!TextUtils.isEmpty(bundle.getString(RUSSIAN_NAME))) {
                    etRussianName.setText(bundle.getString(RUSSIAN_NAME));
                }
            }
        }
        // Hidden by default; only an app language equal to Locale.CHINA makes the translation
        // button visible.
        tvOneClickTranslation.setVisibility(View.GONE);
        Locale locale = LanguagesManager.getAppLanguage(this.getContext());
        if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            tvOneClickTranslation.setVisibility(View.VISIBLE);
        } else
            tvOneClickTranslation.setVisibility(View.GONE);
        // The source field follows the current app language and the other two become targets. An
        // empty source shows a toast naming the missing field and sends nothing, and a language
        // matching none of the three branches does nothing.
        RxView
                .clicks(tvOneClickTranslation).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                String mChineseName = etChineseName.getText().toString().trim();
                String mEnglishName = etEnglishName.getText().toString().trim();
                String mRussiaName = etRussianName.getText().toString().trim();
                Locale locale = MultiLanguages.getAppLanguage(getActivity());
                if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                    if (!TextUtils.isEmpty(mChineseName)) {
                        // Each call is an independent request, so the two target fields fill in
                        // whichever order the answers arrive.
                        translate("", "en", etChineseName.getText().toString().trim(), etEnglishName);
                        translate("z", "ru", etChineseName.getText().toString().trim(), etRussianName);
                    } else {
                        ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in) + getActivity().getResources().getString(R.string.seller_chinese_title));
                        return;
                    }
                } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                    if (!TextUtils.isEmpty(mEnglishName)) {
                        translate("", "zh-CH", etEnglishName.getText().toString().trim(), etChineseName);
                        translate("", "ru", etEnglishName.getText().toString().trim(), etRussianName);
                    } else {
                        ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in) + getActivity().getResources().getString(R.string.seller_english_title));
                        return;
                    }
                } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                    if (!TextUtils.isEmpty(mRussiaName)) {
                        translate("", "zh-CH", etRussianName.getText().toString().trim(), etChineseName);
                        translate("", "en", etRussianName.getText().toString().trim(), etEnglishName);
                    } else {
                        ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in) + getActivity().getResources().getString(R.string.seller_russian_title));
                        return;
                    }
                }

            }
        });
        // Checks run Chinese, English, Russian; the first field that is empty after trimming shows
        // its toast and stops, so nothing is reported or closed until all three hold text.
        RxView.clicks(tvConfirm).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                String mChineseName = etChineseName.getText().toString().trim();
                String mEnglishName = etEnglishName.getText().toString().trim();
                String mRussiaName = etRussianName.getText().toString().trim();
                if (TextUtils.isEmpty(mChineseName)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_enter_the_chinese_introduction_of_the_store));
                    return;
                }
                if (TextUtils.isEmpty(mEnglishName)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_enter_the_english_introduction_of_the_store));
                    return;
                }
                if (TextUtils.isEmpty(mRussiaName)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_enter_the_russian_introduction_of_the_store));
                    return;
                }

                if (mOnBackString != null) {
                    mOnBackString.backString(mChineseName, mEnglishName, mRussiaName);
                }
                // Closes even when no OnBackString is set, in which case the texts are dropped.
                dismiss();
            }
        });
        RxView.clicks(ivBack).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });

        //监听dialog是否取消
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key events arrive for both press and release; reacting only to ACTION_UP calls
                // the cancel listener once per back press. Returning false leaves the event
                // unconsumed, so the dialog's own back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        //执行取消
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onCancel(ShopIntroductionFragment.this.getDialog());
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies a listener stored by setOnCancelListener before the dialog existed, and again to
        // any recreated dialog.
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        return dialog;
    }

    /**
     * 翻译方法
     *
     * @param from 原文字语言
     * @param to   目标语言
     * @param q    原文字
     * @param et   目标编辑控件
     */
    public void translate(String from, String to, String q, EditText et) {
        // Only the target language and the text go into the request, so the from argument has no
        // effect. ParamsManager wraps them under the translate method name before sending.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("destLang", to);
        paramsMap.put("source", q);
        Map<String, Object> body = ParamsManager.composeParams("mtop.i18n.app.base.translate", paramsMap);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where setText must run.
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .translate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TranslateResult>() {

                    @Override
                    public void onSuccess(TranslateResult result) {
                        // A null result leaves the target field unchanged.
                        if (result != null) {
                            et.setText(result.getTranslation());
                        }
                    }
                });
    }

    public interface OnBackString {
        /**
         * Receives the trimmed texts in the order Chinese, English, Russian, only after all three
         * passed the confirm checks.
         */
        void backString(String chineseNmae, String englishName, String russianName);
    }
}
