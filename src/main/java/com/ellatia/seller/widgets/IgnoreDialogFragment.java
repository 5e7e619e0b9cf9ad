/*
 * Dialog that asks the user to pick a reason from a group of radio buttons, with a free-text field
 * that is enabled only for the rb_reason_6 choice. onViewCreated wires the cancel and confirm
 * buttons and preselects rb_reason_1. Confirm reports one reason string to the
 * OnIgnoreClickListener and then dismisses. The listener is held in a plain field, not in the
 * arguments, so it has to be set again if the fragment is recreated.
 */
package com.ellatia.seller.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.fragment.app.DialogFragment;

public class IgnoreDialogFragment extends DialogFragment {
    private FlowRadioGroup mLlCloseReasons;
    private EditText mEditText;

    private OnIgnoreClickListener mOnIgnoreClickListener;

    public void setOnIgnoreClickListener(OnIgnoreClickListener listener) {
        this.mOnIgnoreClickListener = listener;
    }

    public static IgnoreDialogFragment newInstance() {
        Bundle args = new Bundle();
        IgnoreDialogFragment fragment = new IgnoreDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R here is the imported appcompat class, so the dialog theme comes from it, and the
        // seller module's own resources are referenced with full package paths.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.ellatia.seller.R.layout.seller_dialog_ignore, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLlCloseReasons = view.findViewById(com.ellatia.seller.R.id.ll_close_reasons);
        mEditText = view.findViewById(android.R.id.edit);

        view.findViewById(com.ellatia.seller.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(com.ellatia.seller.R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For rb_reason_6 the typed text is sent, falling back to the seller_others string
                // when the field is empty. For any other choice, the checked button's label is
                // sent. In both branches the listener runs before dismiss().
                int checkedRadioButtonId = mLlCloseReasons.getCheckedRadioButtonId();
                if (checkedRadioButtonId == com.ellatia.seller.R.id.rb_reason_6) {
                    String content = mEditText.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        content = getContext().getResources().getString(com.ellatia.seller.R.string.seller_others);
                    }
                    if (mOnIgnoreClickListener != null) {
                        mOnIgnoreClickListener.onIgnoreClick(content);
                    }
                    dismiss();
                } else {
                    // Relies on some button being checked; onViewCreated preselects rb_reason_1.
                    RadioButton checkedRadioButton = mLlCloseReasons.findViewById(mLlCloseReasons.getCheckedRadioButtonId());
                    if (mOnIgnoreClickListener != null) {
                        mOnIgnoreClickListener.onIgnoreClick(checkedRadioButton.getText().toString());
                    }
                    dismiss();
                }
            }
        });

        // The preselection happens before the change listener is attached, so that listener is not
        // called for it. The edit text keeps the enabled state from the layout until the user
        // changes the choice.
        mLlCloseReasons.check(com.ellatia.seller.R.id.rb_reason_1);
        mLlCloseReasons.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // Focus follows the enabled state, so typing is possible only for the free-text
                // reason.
                if (checkedId == com.ellatia.seller.R.id.rb_reason_6) {
                    mEditText.setEnabled(true);
                    mEditText.requestFocus();
                } else {
                    mEditText.setEnabled(false);
                    mEditText.clearFocus();
                }
            }
        });
    }

    /**
     * content is built from a button label, typed text or the fallback string, so the caller
     * always receives a non-null value.
     */
    public interface OnIgnoreClickListener {
        void onIgnoreClick(@NonNull String content);
    }
}
