/*
 * A bottom dialog that collects a shop name in Chinese, English and Russian and hands the three
 * names back through an OnBackString callback. Arguments from newInstance can prefill the fields,
 * and the one-click translation control is shown only when the app language is Chinese (China).
 * That control fills the English and Russian fields from the Chinese text with two separate
 * network calls. Confirm checks the fields in order and only calls back and dismisses when all
 * three are non-empty. A stored cancel listener is attached to the dialog whenever the dialog
 * exists, and it is also called directly on a back-key release.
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

public class ShopNameFragment extends BaseBottomDialog {
    /**
     * Argument keys for prefilled names, written by the three-string newInstance and read back in
     * init.
     */
    private static final String CHINES_ENAME = "Chines_eName";
    private static final String ENGLISH_NAME = "English_Name";
    private static final String RUSSIAN_NAME = "Russian_Name";
    private ImageView ivBack;
    private TextView tvChina;
    private EditText etChineseName;
    private TextView tvOneClickTranslation;
    private EditText etEnglishName;
    private EditText etRussianName;
    /**
     * Read from the TYPE argument in onViewCreated, falling back to 0 when the key is absent.
     */
    private int mType = 0;
    private static final String KEY_TYPE = "TYPE";
    private TextView tvConfirm;

    /**
     * The listener may stay null, in which case confirm only dismisses the dialog without
     * reporting the names.
     */
    public void setmOnBackString(OnBackString mOnBackString) {
        this.mOnBackString = mOnBackString;
    }

    private OnBackString mOnBackString;

    public static ShopNameFragment newInstance() {
        // Same as passing type 0, so the fields start with whatever the layout holds.
        return newInstance(0);
    }

    public static ShopNameFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        ShopNameFragment fragment = new ShopNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This bundle carries no TYPE key, so onViewCreated sets mType to 0; a null or empty name
     * leaves its field untouched.
     */
    public static ShopNameFragment newInstance(String chinesname,String englishname,String russianname) {
        Bundle bundle = new Bundle();
        bundle.putString(CHINES_ENAME, chinesname);
        bundle.putString(ENGLISH_NAME, englishname);
        bundle.putString(RUSSIAN_NAME, russianname);
        ShopNameFragment fragment = new ShopNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated on configuration change, so listeners given through
        // the setters survive a rotation.
        setRetainInstance(true);
    }


    private DialogInterface.OnCancelListener mOnCancelListener;


    /**
     * The order of calls does not matter: if the dialog already exists the listener is attached
     * now, otherwise onCreateDialog attaches it when the dialog is built.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        if (getDialog() != null) {
            getDialog().setOnCancelListener(mOnCancelListener);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_shop_name;
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // The else branch resets mType explicitly, so a bundle without TYPE always yields 0.
        if (arguments != null && arguments.containsKey(KEY_TYPE)) {
            mType = arguments.getInt(KEY_TYPE);
        } else {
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
        tvChina = view.findViewById(R.id.tv_china);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both checks are needed so that a missing key or an empty string does not overwrite
            // the field's default content.
            if (arguments.containsKey(CHINES_ENAME) && !TextUtils.isEmpty(arguments.getString(CHINES_ENAME))) {
                etChineseName.setText(arguments.getString(CHINES_ENAME));
            }
            if (arguments.containsKey(ENGLISH_NAME) && !TextUtils.isEmpty(arguments.getString(ENGLISH_NAME))) {
                etEnglishName.setText(arguments.getString(ENGLISH_NAME));
            }
            if (arguments.containsKey(RUSSIAN_NAME) && !TextUtils.isEmpty(arguments.getString(RUSSIAN_NAME))) {
                etRussianName.setText(arguments.getString(RUSSIAN_NAME));
            }
        }
        // The translation button and its label appear only when the app language matches
        // Locale.CHINA; for any other language both are GONE.
        if (LanguagesManager.equalsLanguage(LanguagesManager.getAppLanguage(getContext()), Locale.CHINA)) {
            tvOneClickTranslation.setVisibility(View.VISIBLE);
            tvChina.setVisibility(View.VISIBLE);
        }else {
            tvChina.setVisibility(View.GONE);
            tvOneClickTranslation.setVisibility(View.GONE);
        }

        RxView.clicks(tvOneClickTranslation).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Each click fires two independent requests with the trimmed Chinese text, even
                // when it is empty; replies can arrive in either order because each one writes
                // only into its own field.
                translate("zh-CH","en",etChineseName.getText().toString().trim(),etEnglishName);
                translate("zh-CH","ru",etChineseName.getText().toString().trim(),etRussianName);
            }
        });

        RxView.clicks(ivBack).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });

        RxView.clicks(tvConfirm).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                String chinese = etChineseName.getText().toString().trim();
                String english = etEnglishName.getText().toString().trim();
                String russian = etRussianName.getText().toString().trim();
                // The checks run in order Chinese, English, Russian, and the first empty one stops
                // the handler. Its toast joins the generic fill-in prefix with the message for
                // that field, and the dialog stays open.
                if (TextUtils.isEmpty(chinese)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_fill_in) + getActivity().getResources().getString(R.string.seller_please_enter_the_chinese_name_of_the_store));
                    return;
                }
                if (TextUtils.isEmpty(english)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_fill_in) + getActivity().getResources().getString(R.string.seller_please_enter_the_english_name_of_the_store));
                    return;
                }
                if (TextUtils.isEmpty(russian)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_fill_in) + getActivity().getResources().getString(R.string.seller_please_enter_the_russian_name_of_the_store));
                    return;
                }
                // The callback receives the trimmed values and runs before dismiss.
                if (mOnBackString!=null){
                    mOnBackString.backString(chinese,english,russian);
                }
                dismiss();
            }
        });
        // Only ACTION_UP of the back key triggers the listener, so one press calls it once rather
        // than on both down and up. Returning false leaves the event unconsumed, so the dialog's
        // default back handling still runs.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mOnCancelListener != null)
                        mOnCancelListener.onCancel(getDialog());
                }
                return false;
            }
        });
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Covers the case where setOnCancelListener was called before the dialog existed.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        return dialog;
    }


    /**
     * Called with three trimmed, non-empty names in the order Chinese, English, Russian.
     */
    public interface OnBackString{
        void backString(String chinesename,String englishname,String russianname);
    }


    /**
     * Sends destLang and source, wrapped by ParamsManager.composeParams under the translate API
     * name. The request runs on the io scheduler and its result is delivered on the main thread,
     * so setText touches the view from the UI thread. A null result leaves the target field
     * unchanged.
     */
    public void translate(String sourcelanguage, String targrtlanguage, String text, EditText editText){
        Map<String, Object> params = new HashMap<>();
        params.put("destLang",targrtlanguage);
        params.put("source",text);
        Map<String, Object> requestWarp = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).translate(requestWarp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<TranslateResult>() {
            @Override
            public void onSuccess(TranslateResult translateResult) {
                if (translateResult!=null){
                    editText.setText(translateResult.getTranslation());
                }
            }
        });

    }

}
