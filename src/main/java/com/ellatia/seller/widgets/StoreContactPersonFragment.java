/*
 * A bottom dialog that collects a store contact person's name in Chinese and in English. Arguments
 * from newInstance can prefill both fields. The confirm button requires both trimmed values to be
 * non-empty, reports them through OnBackString, and then dismisses. A stored cancel listener is
 * attached to the dialog when the dialog is built or when the listener is set later, and it is
 * also called directly when the back key is released.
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
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.utils.ToastUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.OnPickPhotoListener;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public class StoreContactPersonFragment extends BaseBottomDialog {

    /**
     * Argument keys written by the two-string newInstance and read in init to prefill the fields.
     */
    private static final String CHINESE_NAME = "Chinese_Name";
    private static final String ENGLISH_NAME = "English_Name";
    private ImageView ivBack;
    private EditText etChineseName;
    private EditText etEnglishName;
    private TextView tvConfirm;

    /**
     * Read from the TYPE argument in onViewCreated, and 0 when the key is absent.
     */
    private int mType = 0;
    private static final String KEY_TYPE = "TYPE";


    /**
     * If no callback is set, confirm still validates the input and dismisses, but the names are
     * not passed on.
     */
    public void setmOnBackString(OnBackString mOnBackString) {
        this.mOnBackString = mOnBackString;
    }

    private OnBackString mOnBackString;
    public static StoreContactPersonFragment newInstance() {
        return newInstance(0);
    }

    public static StoreContactPersonFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        StoreContactPersonFragment fragment = new StoreContactPersonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This bundle has no TYPE key, so mType falls back to 0; a null or empty name leaves its field
     * as laid out.
     */
    public static StoreContactPersonFragment newInstance(String chinesname,String englishname) {
        Bundle bundle = new Bundle();
        bundle.putString(CHINESE_NAME, chinesname);
        bundle.putString(ENGLISH_NAME, englishname);
        StoreContactPersonFragment fragment = new StoreContactPersonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the listeners set through the setters across a
        // configuration change.
        setRetainInstance(true);
    }


    private DialogInterface.OnCancelListener mOnCancelListener;

    private OnPickPhotoListener onPickPhotoListener;


    /**
     * The listener takes effect now if the dialog exists; otherwise onCreateDialog attaches it
     * later.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        if (getDialog() != null) {
            getDialog().setOnCancelListener(mOnCancelListener);
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public StoreContactPersonFragment setOnPickPhotoListener(OnPickPhotoListener listener) {
        this.onPickPhotoListener = listener;
        return this;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_store_contact_person;
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // The else branch guarantees mType is 0 whenever TYPE was not supplied.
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
        etEnglishName = view.findViewById(R.id.et_english_name);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // An empty or missing argument does not overwrite the field.
            if (arguments.containsKey(CHINESE_NAME) && !TextUtils.isEmpty(arguments.getString(CHINESE_NAME))) {
                etChineseName.setText(arguments.getString(CHINESE_NAME));
            }
            if (arguments.containsKey(ENGLISH_NAME) && !TextUtils.isEmpty(arguments.getString(ENGLISH_NAME))) {
                etEnglishName.setText(arguments.getString(ENGLISH_NAME));
            }
        }
        RxView.clicks(tvConfirm).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                String chineseName = etChineseName.getText().toString().trim();
                String englishName = etEnglishName.getText().toString().trim();
                // The Chinese name is checked before the English one, and the first empty field
                // stops the handler with the generic fill-in toast while the dialog stays open.
                if (TextUtils.isEmpty(chineseName)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_fill_in));
                    return;
                }
                if (TextUtils.isEmpty(englishName)) {
                    ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.seller_please_fill_in));
                    return;
                }
                if (mOnBackString!=null){
                    // The third argument is an empty string because this dialog collects only two
                    // names but uses a three-name callback.
                    mOnBackString.backString(chineseName,englishName,"");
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

        // Reacting only to ACTION_UP calls the listener once per press. Returning false lets the
        // dialog's default back handling continue.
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
        // Attaches a listener that was set before this dialog was created.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        return dialog;
    }


    /**
     * Receives the trimmed Chinese and English names, with an empty string as the third argument.
     */
    public interface OnBackString{
        void backString(String chinesename,String englishname,String russianname);
    }

}
