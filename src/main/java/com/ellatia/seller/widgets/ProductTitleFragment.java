/*
 * Shows a bottom-sheet dialog for entering a product title in Chinese, English and Russian. The
 * fields can be prefilled from the fragment arguments or through setTitle. The translate button
 * reads the field that matches the app language and sends two requests whose results overwrite the
 * other two fields. Confirm checks that all three trimmed fields are non-empty, passes them to the
 * OnBackString callback and closes the dialog. A back key press is forwarded to the optional
 * cancel listener, which is also installed on the dialog whenever one exists.
 */
package com.ellatia.seller.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

public class ProductTitleFragment extends BaseBottomDialog {

    /**
     * Filled in onViewCreated from KEY_TYPE, and set to 0 when the arguments lack that key.
     */
    private   int mType = 0;
    private static final String KEY_TYPE = "TYPE";

    private ImageView ivBack;
    private EditText etChineseName;
    private TextView tvOneClickTranslation;
    private EditText etEnglishName;
    private EditText etRussianName;
    private TextView tvConfirm;

    /**
     * Optional receiver of the confirmed titles; when it is null, confirm still closes the dialog.
     */
    private OnBackString mOnBackString;

    public void setmOnBackString(OnBackString onBackString) {
        mOnBackString = onBackString;
    }

    public static ProductTitleFragment newInstance() {
        return newInstance(0);
    }

    /**
     * Stores only the type, so this variant opens with no prefilled titles.
     */
    public static ProductTitleFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        ProductTitleFragment fragment = new ProductTitleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Argument keys for the prefilled titles; init reads them with these same strings.
     */
    private final static String CHINES_ENAME = "Chines_eName";
    private final static String ENGLISH_NAME = "English_Name";
    private final static String RUSSIAN_NAME = "Russian_Name";

    /**
     * Null or empty values are stored as given, and init then skips them, so those fields keep
     * their layout defaults.
     */
    public static ProductTitleFragment newInstance(String chineseEname, String englishName, String russianName) {
        Bundle bundle = new Bundle();
        bundle.putString(CHINES_ENAME, chineseEname);
        bundle.putString(ENGLISH_NAME, englishName);
        bundle.putString(RUSSIAN_NAME, russianName);
        ProductTitleFragment fragment = new ProductTitleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated on configuration changes, so listeners stored in
        // fields through the setters stay attached.
        setRetainInstance(true);
    }

    private DialogInterface.OnCancelListener mOnCancelListener;

    /**
     * 添加监听
     *
     * @param onCancelListener 监听
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        // Before the dialog exists, only the field is set, and onCreateDialog installs the
        // listener later, so this can be called before or after showing.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(mOnCancelListener);
        }
    }

    private OnPickPhotoListener onPickPhotoListener;

    public ProductTitleFragment setOnPickPhotoListener(
            OnPickPhotoListener onPickPhotoListener) {
        this.onPickPhotoListener = onPickPhotoListener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_product_title;
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Missing arguments or a missing key both fall back to type 0.
        if (bundle != null && bundle.containsKey(KEY_TYPE)){
            mType = bundle.getInt(KEY_TYPE);
        }else {
            mType = 0;
        }
        init(view);
    }

    private void init(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        etChineseName = view.findViewById(R.id.et_chinese_name);
        tvOneClickTranslation = view.findViewById(R.id.tv_one_click_translation);
        etEnglishName = view.findViewById(R.id.et_english_name);
        etRussianName = view.findViewById(R.id.et_russian_name);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        // A prefilled value is applied only when its key is present and the string is non-empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(CHINES_ENAME) && !TextUtils.isEmpty(bundle.getString(CHINES_ENAME))) {
                etChineseName.setText(bundle.getString(CHINES_ENAME));
            }
            if (bundle.containsKey(ENGLISH_NAME) && !TextUtils.isEmpty(bundle.getString(ENGLISH_NAME))) {
                etEnglishName.setText(bundle.getString(ENGLISH_NAME));
            }
            if (bundle.containsKey(RUSSIAN_NAME) && !TextUtils.isEmpty(bundle.getString(RUSSIAN_NAME))) {
                etRussianName.setText(bundle.getString(RUSSIAN_NAME));
            }
        }

        RxView.clicks(tvOneClickTranslation).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                String chineseName = etChineseName.getText().toString().trim();
                String englishName = etEnglishName.getText().toString().trim();
                String russianName = etRussianName.getText().toString().trim();

                // Branches on the app language, not on which field has text. If the language
                // matches none of the three locales, the click does nothing.
                Locale locale = MultiLanguages.getAppLanguage(getActivity());
                if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                    // Example: with the app in Chinese and a Chinese title filled in, one request
                    // fills the English field and one fills the Russian field. If the Chinese
                    // field is empty, a "please fill in" plus Chinese-title toast is shown and no
                    // request is sent.
                    if (!TextUtils.isEmpty(chineseName)) {
                        translate("", "en", etChineseName.getText().toString().trim(), etEnglishName);
                        translate("", "ru", etChineseName.getText().toString().trim(), etRussianName);
                    } else {
                        ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in)
                                + getActivity().getResources().getString(R.string.seller_chinese_title));
                    }
                } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                    if (!TextUtils.isEmpty(englishName)) {
                        // The English title is the source here, and any existing Chinese and
                        // Russian text is overwritten when each reply arrives.
                        translate("", "zh-CH", etEnglishName.getText().toString().trim(), etChineseName);
                        translate("", "ru", etEnglishName.getText().toString().trim(), etRussianName);
                    } else {
                        ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in)
                                + getActivity().getResources().getString(R.string.seller_english_title));
                    }
                } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                    if (!TextUtils.isEmpty(russianName)) {
                        translate("", "zh-CH", etRussianName.getText().toString().trim(), etChineseName);
                        translate("", "en", etRussianName.getText().toString().trim(), etEnglishName);
                    } else {
                        ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in)
                                + getActivity().getResources().getString(R.string.seller_russian_title));
                    }
                }
            }
        });

        RxView.clicks(tvConfirm).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Values are trimmed, so a field holding only spaces counts as empty and the
                // whitespace is not passed on.
                String chineseName = etChineseName.getText().toString().trim();
                String englishName = etEnglishName.getText().toString().trim();
                String russianName = etRussianName.getText().toString().trim();

                // Checks run in Chinese, English, Russian order and stop at the first empty field,
                // so at most one toast is shown per click.
                if (TextUtils.isEmpty(chineseName)) {
                    ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in)
                            + getActivity().getResources().getString(R.string.seller_chinese_title));
                    return;
                }
                if (TextUtils.isEmpty(englishName)) {
                    ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in)
                            + getActivity().getResources().getString(R.string.seller_english_title));
                    return;
                }
                if (TextUtils.isEmpty(russianName)) {
                    ToastUtils.showLongToast(getActivity(), getActivity().getResources().getString(R.string.seller_please_fill_in)
                            + getActivity().getResources().getString(R.string.seller_russian_title));
                    return;
                }

                // The callback runs before dismiss, so it sees the dialog still open.
                if (mOnBackString != null) {
                    mOnBackString.backString(chineseName, englishName, russianName);
                }

                dismiss();
            }
        });

        RxView.clicks(ivBack).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });

        // Back presses go through this listener rather than through the cancel listener alone, so
        // the extra callback runs even though the dialog is not cancelled by a touch.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP keeps the callback to one call per press, since the
                    // key listener receives both the down and the up event.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (mOnCancelListener != null) {
                            // 调用取消监听
                            mOnCancelListener.onCancel(getDialog());
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the dialog's normal back
                // handling still runs after the callback.
                return false;
            }
        });
    }

    /**
     * 调用翻译接口，支持多种语言互译
     *
     * @param sourceLanguage 源语言
     * @param destLanguage   目标语言
     * @param needTranslated 需要翻译的文本
     */
    public void translate(String sourceLanguage, String destLanguage, String needTranslated, EditText editText) {
        // The request body carries only the target language and the text. The service receives no
        // source-language value from this method.
        final Map<String, Object> params = new HashMap<>();
        params.put("destLang", destLanguage); //目标语言
        params.put("source", needTranslated);
        // The raw parameters and the API method name are combined by ParamsManager into the map
        // that is actually sent.
        final Map<String, Object> signedParams = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, so setting the EditText text here is done on the UI thread.
        HttpClientManager.getInstance().getApiService(ApiService.class).translate(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TranslateResult>() {
                    @Override
                    public void onSuccess(TranslateResult translateResult) {
                        // A null result leaves the target field unchanged. Two calls started
                        // together complete independently, in whatever order their replies arrive.
                        if (translateResult != null) {
                            editText.setText(translateResult.getTranslation());
                        }
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Covers listeners set before the dialog was created, matching the immediate path in
        // setOnCancelListener.
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }

        return dialog;

    }

    /**
     * Before the view is created the EditText fields are null, so calls made then are ignored.
     * Empty or null values never clear text that is already present.
     */
    public void setTitle(String chineseName, String englishName, String russianName) {

        if (etChineseName != null && !TextUtils.isEmpty(chineseName)) {
            etChineseName.setText(chineseName);
        }
        if (etEnglishName != null && !TextUtils.isEmpty(englishName)) {
            etEnglishName.setText(englishName);
        }
        if (etRussianName != null && !TextUtils.isEmpty(russianName)) {
            etRussianName.setText(russianName);
        }
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    /**
     * Receives the three trimmed titles after confirm has checked that none is empty.
     */
    public interface OnBackString {
        void backString(String chineseName, String englishName, String russianName);
    }
}
