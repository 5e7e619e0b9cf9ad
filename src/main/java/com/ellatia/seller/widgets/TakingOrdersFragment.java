/*
 * Shows a bottom dialog where the seller enters a name in Chinese, English and Russian, and can
 * fill the last two by machine translation of the Chinese text. Callers build it with one of the
 * newInstance factories, whose arguments are read back in onViewCreated and init to set mType and
 * prefill the fields. The caller registers an OnBackString to receive the three trimmed names on
 * confirm, and may register a cancel listener that is attached to the dialog and also called when
 * the back key is released. Translation requests run on an IO thread and write their result into
 * the target field on the main thread.
 */
package com.ellatia.seller.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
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
import java.util.Map;

import kotlin.Unit;

public class TakingOrdersFragment extends BaseBottomDialog {
    private EditText etChineseName;
    private EditText etEnglishName;
    private EditText etRussianName;
    private TextView tvOneClickTranslation;
    private TextView tvConfirm;
    private ImageView ivBack;
    private static final String KEY_TYPE = "TYPE";
    /**
     * Read from the KEY_TYPE argument; it stays 0 when the fragment was built by the three-name
     * factory, because that factory stores no type.
     */
    private int mType = 0;
    private static final String CHINES_ENAME = "Chines_eName";
    private static final String ENGLISH_NAME = "English_Name";
    private static final String RUSSIAN_NAME = "Russian_Name";
    private TextView mEtStoredataName;
    /**
     * Receives the confirmed names; when it is null, confirm still dismisses the dialog but
     * nothing is passed back.
     */
    private OnBackString mOnBackString;

    public void setmOnBackString(OnBackString backString){
        this.mOnBackString = backString;
    }

    public interface OnBackString{
        void backString(String chinesName,String englishName,String russianName);
    }

    public static TakingOrdersFragment newInstance() {
        return newInstance(0);
    }

    public static TakingOrdersFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        TakingOrdersFragment fragment = new TakingOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Prefills the three fields; null or empty values are skipped in init, so that field keeps
     * whatever the layout gives it.
     */
    public static TakingOrdersFragment newInstance(String chinesName,String englishName,String russianName){
        Bundle bundle = new Bundle();
        bundle.putString(CHINES_ENAME, chinesName);
        bundle.putString(ENGLISH_NAME, englishName);
        bundle.putString(RUSSIAN_NAME, russianName);
        TakingOrdersFragment fragment = new TakingOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTxt(TextView textView){
        mEtStoredataName = textView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the listener fields across configuration changes, since they
        // are not stored in the arguments and would otherwise be lost with a recreated fragment.
        this.setRetainInstance(true);
    }

    private DialogInterface.OnCancelListener mOnCancelListener;

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        // If the dialog already exists the listener is applied now; otherwise onCreateDialog
        // applies it when the dialog is built, so the call works before or after showing.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(mOnCancelListener);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_taking_orders;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        if (data != null && data.containsKey(KEY_TYPE)) {
            mType = data.getInt(KEY_TYPE);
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
        Bundle data = getArguments();
        if (data != null) {
            // Checking containsKey and isEmpty together skips both absent and empty values, so
            // passing "" for the English name leaves that field untouched.
            if (data.containsKey(CHINES_ENAME) && !TextUtils.isEmpty(data.getString(CHINES_ENAME))) {
                etChineseName.setText(data.getString(CHINES_ENAME));
            }
            if (data.containsKey(ENGLISH_NAME) && !TextUtils.isEmpty(data.getString(ENGLISH_NAME))) {
                etEnglishName.setText(data.getString(ENGLISH_NAME));
            }
            if (data.containsKey(RUSSIAN_NAME) && !TextUtils.isEmpty(data.getString(RUSSIAN_NAME))) {
                etRussianName.setText(data.getString(RUSSIAN_NAME));
            }

        }
        RxView.clicks(ivBack).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });
        RxView.clicks(tvOneClickTranslation).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Both requests use the same trimmed Chinese text and run independently, so each
                // target field updates when its own reply arrives, in either order.
                translate("zh-CH", "en", etChineseName.getText().toString().trim(), etEnglishName);
                translate("zh-CH", "ru", etChineseName.getText().toString().trim(), etRussianName);
            }
        });
        RxView.clicks(tvConfirm).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                String chineseName = etChineseName.getText().toString().trim();
                String englishName = etEnglishName.getText().toString().trim();
                String russianName = etRussianName.getText().toString().trim();
                // All three trimmed names must be non-empty; if any one is blank the dialog stays
                // open and a toast asks the user to fill them in.
                if (!TextUtils.isEmpty(chineseName) && !TextUtils.isEmpty(englishName) && !TextUtils.isEmpty(russianName)) {
                    if (mOnBackString != null){
                        mOnBackString.backString(chineseName,englishName,russianName);
                    }
                    dismiss();
                } else {
                    ToastUtils.showShortToast(getContext(),getActivity().getResources().getString(R.string.seller_please_fill_in));
                }
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP calls the cancel listener once per back press rather
                // than on both the down and the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mOnCancelListener != null)
                        mOnCancelListener.onCancel(getDialog());
                }
                // Returning false lets the dialog still handle the key itself, so the normal
                // back-key behaviour also proceeds after the listener runs.
                return false;
            }
        });
    }

    @Override
    public void bindView(View v) {
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Covers a listener that was set before the dialog existed, when setOnCancelListener could
        // not attach it directly.
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        return dialog;
    }

    /**
     * Builds a request from the target language and source text, wraps it through
     * ParamsManager.composeParams under the translate method name, and on success writes the
     * translation into editText; a null result leaves the field as it was.
     */
    public void translate(String sourceLang, String destLang, String source, EditText editText) {
        Map<String, Object> params = new HashMap<>();
        params.put("destLang", destLang);
        params.put("source", source);
        Map<String, Object> map = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);
        HttpClientManager.getInstance().getApiService(ApiService.class).translate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TranslateResult>() {
                    @Override
                    public void onSuccess(TranslateResult translateResult) {
                        Log.e(">>>>>>>>>","translateResult:"+new Gson().toJson(translateResult));
                        if (translateResult != null) {
                            editText.setText(translateResult.getTranslation());
                        }
                    }
                });
    }

}
