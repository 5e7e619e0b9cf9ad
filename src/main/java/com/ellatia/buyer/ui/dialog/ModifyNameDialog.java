/*
 * Bottom sheet for editing a buyer's first and last name. newInstance stores the BuyerInfo as a
 * Serializable argument, onCreate reads it back, and bindView prefills both fields and wires
 * throttled back and save buttons. Save requires a first name, writes both names into that
 * BuyerInfo and passes it to OnChangeListener before closing.
 */
package com.ellatia.buyer.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.ui.widgets.text.LengthFilter;

public class ModifyNameDialog extends BaseBottomDialog {

    private static final String KEY_BUYER_INFO = "buyerInfo";

    private ImageView ivBack;
    private TextView tvSave;

    private AppCompatEditText etFirstName;
    private AppCompatEditText etLastName;

    private BuyerInfo mBuyerInfo;
    private OnChangeListener onChangeListener;
    private Activity mActivity;

    /**
     * A null BuyerInfo is accepted: the fields then start empty and save closes without calling
     * the listener.
     */
    public static ModifyNameDialog newInstance(BuyerInfo buyerInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUYER_INFO, buyerInfo);
        ModifyNameDialog dialog = new ModifyNameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (getArguments() != null) {
            mBuyerInfo = (BuyerInfo) getArguments().getSerializable(KEY_BUYER_INFO);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.buyer_dialog_modify_name;
    }

    @Override
    public void bindView(View dialogView) {
        this.ivBack = dialogView.findViewById(R.id.back);
        this.tvSave = dialogView.findViewById(R.id.save);
        this.etFirstName = dialogView.findViewById(R.id.first_name);
        this.etLastName = dialogView.findViewById(R.id.last_name);
        etFirstName.setFilters(new InputFilter[]{new LengthFilter(100)});
        etLastName.setFilters(new InputFilter[]{new LengthFilter(100)});
        if (mBuyerInfo != null) {
            etFirstName.setText(mBuyerInfo.getFirstName());
            etLastName.setText(mBuyerInfo.getLastName());
        }
        // throttleFirst lets the first tap through and ignores further taps within one second, so
        // a double tap on save cannot report twice.
        RxView.clicks(ivBack)
                .throttleFirst(1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribe(unit -> dismiss());
        RxView.clicks(tvSave)
                .throttleFirst(1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribe(unit -> {
                    String firstName = etFirstName.getText().toString();
                    String lastName = etLastName.getText().toString();
                    // An empty first name shows a toast joining the "please input" and "first
                    // name" strings and keeps the dialog open; the last name may be empty.
                    if (StrUtils.isEmpty(firstName)) {
                        ToastUtils.showShortToast(mActivity, String.format("%s %s", getString(R.string.buyer_please_input), getString(R.string.buyer_first_name)));
                        return;
                    }
                    // The BuyerInfo read from the arguments is changed in place and then handed to
                    // the listener. Without a BuyerInfo or a listener the edits go nowhere, yet
                    // the dialog still closes.
                    if (mBuyerInfo != null) {
                        mBuyerInfo.setFirstName(firstName);
                        mBuyerInfo.setLastName(lastName);
                        if (onChangeListener != null) {
                            onChangeListener.onChange(mBuyerInfo);
                        }
                    }
                    dismiss();
                });
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(BuyerInfo buyerInfo);
    }
}
