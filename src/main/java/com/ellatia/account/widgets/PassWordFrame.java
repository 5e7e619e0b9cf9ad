/*
 * A labelled password field: a layout inflated into this RelativeLayout provides a label, an
 * EditText and an eye icon that switches between masked and plain text. The label text and hint
 * come from the AccountInputFrame attributes. setEditLayout must be called to install the length
 * and NonChineseInputFilter filters and a watcher that shows the label only while there is text,
 * adjusts padding to match and enables or disables a button based on a group of fields.
 * editTextsAllFilled is the shared check behind that button, and it is static so it can be used
 * without an instance.
 */
package com.ellatia.account.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellatia.account.R;
import com.ellatia.common.utils.NonChineseInputFilter;
import com.ellatia.common.utils.ScreenUtils;

import java.util.List;

public class PassWordFrame extends RelativeLayout {
    private Context mContext;
    private String lableTxt;
    private String editTextHint;
    private TextView tvPassword;
    private EditText etPassword;
    private ImageView ivPassword;
    private View view;
    /**
     * True while the password is shown as plain text; it starts false, so the first tap on the
     * icon reveals the text.
     */
    private boolean isShow = false;
    private RelativeLayout llPassword;

    /**
     * All setup happens here; the shorter constructors delegate to this one, so their own mContext
     * assignments repeat a value already set.
     */
    public PassWordFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context, attrs);
        isInEditMode();
    }

    public PassWordFrame(Context context) {
        this(context, null);
        this.mContext = context;

    }

    public PassWordFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AccountInputFrame);
        lableTxt = t.getString(R.styleable.AccountInputFrame_lableTxt);
        editTextHint = t.getString(R.styleable.AccountInputFrame_editTextHint);
        t.recycle();
        // Inflating with this as the root attaches the layout to the frame, so the findViewById
        // calls below search its children.
        view = LayoutInflater.from(context).inflate(R.layout.account_password_frame, this);
        llPassword = findViewById(R.id.ll_password);
        tvPassword = findViewById(R.id.tv_password);
        etPassword = findViewById(R.id.et_password);
        ivPassword = findViewById(R.id.iv_password);
        if (!TextUtils.isEmpty(lableTxt)) {
            tvPassword.setText(lableTxt);
        }
        if (!TextUtils.isEmpty(editTextHint)) {
            etPassword.setHint(editTextHint);
        }

        // 切换密码明文/密文显示
        ivPassword.setOnClickListener(view -> {
            if (isShow) {
                ivPassword.setImageResource(R.mipmap.ic_psw_edit_gone);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isShow = false;
            } else {
                etPassword.setTransformationMethod(null);
                ivPassword.setImageResource(R.mipmap.ic_psw_edit_visible);
                isShow = true;
            }
        });


    }


    /**
     * length is the maximum number of characters; editTexts is the group that must all be filled
     * for the button to be enabled. Each call adds another watcher.
     */
    public void setEditLayout(int length, List<EditText> editTexts, Button buttom, OnFocusChangeListener l, AccountInputFrameChange accountInputFrameChange) {
        // This starting padding matches the empty-field padding the watcher applies, so the field
        // looks the same before any typing.
        llPassword.setPadding((int) ScreenUtils.dpToPx(11),
                (int) ScreenUtils.dpToPx(15),
                (int) ScreenUtils.dpToPx(10),
                (int) ScreenUtils.dpToPx(15));
        // Replaces any filters from the layout with these two.
        etPassword.setFilters(new InputFilter[]{new NonChineseInputFilter(), new InputFilter.LengthFilter(length)});
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // The callback gets the raw text, spaces included, before the label and button
                // change.
                if (accountInputFrameChange != null) {
                    accountInputFrameChange.onChange(value);
                }
                if (TextUtils.isEmpty(value)) {
                    tvPassword.setVisibility(View.GONE);
                    // editTextsAllFilled returns true when every listed field has non-blank text. So
                    // the button is disabled on clearing this field only in that case, and enabled
                    // on typing only in that case.
                    if (editTextsAllFilled(editTexts)) {
                        if (buttom != null) {
                            buttom.setEnabled(false);
                        }
                    }
                    // Empty state: 11, 15, 10 and 15 dp, left, top, right, bottom, with the label
                    // hidden.
                    llPassword.setPadding((int) ScreenUtils.dpToPx(11),
                            (int) ScreenUtils.dpToPx(15),
                            (int) ScreenUtils.dpToPx(10),
                            (int) ScreenUtils.dpToPx(15));
                } else {
                    tvPassword.setVisibility(View.VISIBLE);
                    if (editTextsAllFilled(editTexts)) {
                        if (buttom != null) {
                            buttom.setEnabled(true);
                        }
                    }
                    // Filled state: top and bottom shrink from 15 to 5 dp, 20 dp in all, which
                    // leaves room for the label that now shows above the text.
                    llPassword.setPadding((int) ScreenUtils.dpToPx(11),
                            (int) ScreenUtils.dpToPx(5),
                            (int) ScreenUtils.dpToPx(11),
                            (int) ScreenUtils.dpToPx(5));
                }
            }
        });
        // A null listener leaves any focus listener already on the field in place.
        if (l != null) {
            etPassword.setOnFocusChangeListener(l);
        }
    }

    /**
     * Text is trimmed first, so a field holding only spaces counts as empty; an empty list returns
     * true because no field fails the check.
     */
    public static boolean editTextsAllFilled(List<EditText> editTexts) {

        boolean allFilled = true;

        for (int i = 0; i < editTexts.size(); i++) {
            if (TextUtils.isEmpty(editTexts.get(i).getText().toString().trim())) {
                allFilled = false;
                break;
            }
        }

        return allFilled;
    }

    public interface AccountInputFrameChange {
        void onChange(String value);
    }

    /**
     * Leading and trailing spaces are dropped, so " ab " comes back as "ab".
     */
    public String getTxt() {
        return etPassword.getText().toString().trim();
    }

    public EditText getEtPassword() {
        return etPassword;
    }

    public void setHint(String hint) {
        etPassword.setHint(hint);
        // The label's hint shows only while the label has no text.
        tvPassword.setHint(hint);
    }
}
