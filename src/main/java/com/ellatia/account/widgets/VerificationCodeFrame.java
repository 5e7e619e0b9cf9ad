/*
 * Inflates account_verification_code_frame into this RelativeLayout and keeps its label, code
 * field and countdown button, which callers reach through the getters. setEditLayout installs the
 * input filters, the text watcher that drives the label and the submit button, and the focus
 * listener. Until it is called, the field takes plain input. Each call adds another watcher
 * alongside any earlier ones.
 */
package com.ellatia.account.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellatia.account.R;
import com.ellatia.common.utils.NonChineseInputFilter;

import java.util.List;

/**
 * @Description:验证码输入框，包含lable，EditText和获取验证码的倒计时按钮
 */
public class VerificationCodeFrame extends RelativeLayout {
    private TextView tvSmsCode;
    private EditText etSmsCode;
    private CountDownTimerButton phoneLoginGetSmsCode;

    public VerificationCodeFrame(Context context) {
        this(context, null);
    }

    public VerificationCodeFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the layout's views to this frame, so the
        // findViewById calls below find them; they must run after it.
        LayoutInflater.from(context).inflate(R.layout.account_verification_code_frame, this);
        tvSmsCode = findViewById(R.id.tv_sms_code);
        etSmsCode = findViewById(R.id.et_sms_code);
        phoneLoginGetSmsCode = findViewById(R.id.phone_login_get_sms_code);
    }

    /**
     * Same contract as AccountInputFrame.setEditLayout: maxNum caps the code, the button is
     * enabled or disabled only when every field of editTextList is filled, and the label shows
     * while there is text.
     */
    public void setEditLayout(int maxNum, List<EditText> editTextList, Button button,
                              OnFocusChangeListener onFocusChangeListener,
                              AccountInputFrame.AccountInputFrameChange accountInputFrameChange) {
        // Setting the filters replaces any from the layout; NonChineseInputFilter runs before the
        // length cap, and with maxNum 6 a seventh character is dropped.
        etSmsCode.setFilters(new InputFilter[]{new NonChineseInputFilter(), new InputFilter.LengthFilter(maxNum)});
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including a setText from code, so the callback, the
                // label and the button all follow the current text.
                String strTxt = s.toString();
                if (accountInputFrameChange != null) {
                    accountInputFrameChange.onChange(strTxt);
                }
                tvSmsCode.setVisibility(TextUtils.isEmpty(strTxt) ? View.GONE : View.VISIBLE);
                // When editTextsAllFilled returns false, the button is left as it is, not
                // disabled. When it returns true, the button follows this field: a code of "1234"
                // enables it, and clearing the code disables it.
                if (button != null && AccountInputFrame.editTextsAllFilled(editTextList)) {
                    button.setEnabled(!TextUtils.isEmpty(strTxt));
                }
            }
        });
        // A null listener leaves any listener set earlier in place.
        if (onFocusChangeListener != null) {
            etSmsCode.setOnFocusChangeListener(onFocusChangeListener);
        }
    }

    public String getTxt() {
        // The value is trimmed, so surrounding spaces never reach the caller; the field itself
        // keeps them.
        return etSmsCode.getText().toString().trim();
    }

    public EditText getEtSmsCode() {
        return etSmsCode;
    }

    public CountDownTimerButton getPhoneLoginGetSmsCode() {
        return phoneLoginGetSmsCode;
    }
}
