/*
 * Compound input row combining a floating label, a country-code selector and an EditText, inflated
 * from account_input_frame into this LinearLayout. init reads the label and hint attributes and
 * prefills the region code from AccountManager; setEditLayout must then be called to attach
 * filters, the text watcher and listeners. The watcher fires the caller's onChange, shows the
 * label and shrinks padding while text exists, and may toggle a submit button. setInternational
 * writes the chosen code back to AccountManager, so frames created later start with it.
 */
package com.ellatia.account.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatia.account.R;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.utils.NonChineseInputFilter;
import com.ellatia.common.utils.ScreenUtils;

import java.util.List;

/**
 * @Description:包含lable，EditText和区号ll的容器
 */

public class AccountInputFrame extends LinearLayout {
    private TextView tvAccountLable;
    private LinearLayout llCountry;
    private TextView phoneLoginInternational;
    private EditText phoneLoginAccountPhone;
    private LinearLayout llAccount;
    private View view;
    private String labelText;
    private String hintText;
    /**
     * Set in every constructor; read by the color setters to resolve colors.
     */
    private Context mContext;

    public AccountInputFrame(Context context) {
        this(context, null);
        mContext = context;
    }

    public AccountInputFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Every constructor ends here, so init runs exactly once per instance, whichever constructor
     * was used.
     */
    public AccountInputFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
        if (this.isInEditMode()) {
            return;
        }
    }

    private void init(final Context context, AttributeSet attrs) {

        // Reads lableTxt and editTextHint; the TypedArray is recycled right after, so nothing may
        // read from it later.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountInputFrame);

        labelText = a.getString(R.styleable.AccountInputFrame_lableTxt);
        hintText = a.getString(R.styleable.AccountInputFrame_editTextHint);


        a.recycle();

        // Passing this as the root attaches the layout to the frame and returns the frame itself,
        // so view is this object.
        view = LayoutInflater.from(context).inflate(R.layout.account_input_frame, this);

        llAccount = view.findViewById(R.id.ll_account);
        tvAccountLable = view.findViewById(R.id.tv_account_lable);
        llCountry = view.findViewById(R.id.ll_country);
        phoneLoginInternational = view.findViewById(R.id.phone_login_international);
        phoneLoginAccountPhone = view.findViewById(R.id.phone_login_account_phone);


        // A missing or empty attribute leaves whatever label and hint the layout already defines.
        if (!TextUtils.isEmpty(labelText)) {
            tvAccountLable.setText(labelText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            phoneLoginAccountPhone.setHint(hintText);
        }
        // Prefills the last region code saved through AccountManager, for example by
        // setInternational.
        phoneLoginInternational.setText(AccountManager.getInstance().getRegionCode());
    }

    /**
     * @param maxNum                     输入框的最大字符数
     * @param editTextList               监听editText文本是否为空
     * @param button                     登录按钮
     * @param onFocusChangeListener      监听获取焦点
     * @param onClickListener            监听点击选择区号
     * @param accountInputFrameChange    监听输入文本状态
     */
    public void setEditLayout(
            final int maxNum,
            final List<EditText> editTextList,
            final Button button,
            OnFocusChangeListener onFocusChangeListener,
            OnClickListener onClickListener,
            final AccountInputFrameChange accountInputFrameChange) {


        // The starting padding matches the empty-text state the watcher sets below, so the row
        // looks the same before typing and after the text is cleared.
        llAccount.setPadding((int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(15), (int) ScreenUtils.dpToPx(10), (int) ScreenUtils.dpToPx(15));
        // setFilters replaces any existing filters; non-Chinese filtering runs before the maxNum
        // length cap.
        phoneLoginAccountPhone.setFilters(new InputFilter[]{new NonChineseInputFilter(), new InputFilter.LengthFilter(maxNum)});
        // Each call adds another watcher, so calling setEditLayout twice makes every change run
        // twice.
        phoneLoginAccountPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTxt = s.toString();
                // The callback sees every change, including the empty string, before label, button
                // and padding are updated.
                if (accountInputFrameChange != null) {
                    accountInputFrameChange.onChange(strTxt);
                }

                if (TextUtils.isEmpty(strTxt)) {
                    tvAccountLable.setVisibility(View.GONE);
                    // editTextsAllFilled returns true only when all fields are non-blank, so the
                    // button is disabled only then.
                    if (editTextsAllFilled(editTextList)) {
                        if (button != null) {
                            button.setEnabled(false);
                        }
                    }
                    llAccount.setPadding((int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(15), (int) ScreenUtils.dpToPx(10), (int) ScreenUtils.dpToPx(15));
                } else {
                    tvAccountLable.setVisibility(View.VISIBLE);
                    if (editTextsAllFilled(editTextList)) {
                        if (button != null) {
                            button.setEnabled(true);
                        }
                    }
                    // While text is present the label takes space, so vertical padding shrinks
                    // from 15dp to 5dp.
                    llAccount.setPadding((int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(5), (int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(5));
                }

            }
        });

        // A null listener leaves any listener already set on the field or country view untouched.
        if (onFocusChangeListener != null) {
            phoneLoginAccountPhone.setOnFocusChangeListener(onFocusChangeListener);
        }
        if (onClickListener != null) {
            llCountry.setOnClickListener(onClickListener);
        }
    }


    /**
     * 监听文本是否为空
     */
    public static boolean editTextsAllFilled(List<EditText> editTextList) {
        boolean isNotEmpty = true;
        for (int i = 0; i < editTextList.size(); i++) {
            // Trimming makes whitespace-only fields count as empty; an empty list yields true.
            if (TextUtils.isEmpty(editTextList.get(i).getText().toString().trim())) {
                isNotEmpty = false;
                break;
            }
        }
        return isNotEmpty;
    }


    public String getTxt() {
        return phoneLoginAccountPhone.getText().toString().trim();
    }

    /**
     * Joins the trimmed region code and trimmed field text with no separator: "+1" and " 5551234 "
     * give "+15551234".
     */
    public String getCodeAndTxt() {
        return phoneLoginInternational.getText().toString().trim() + phoneLoginAccountPhone.getText().toString().trim();
    }

    /**
     * Setting text fires the watcher installed by setEditLayout, so onChange, label visibility,
     * padding and button state update as if the user had typed.
     */
    public void setTxt(String string) {
        phoneLoginAccountPhone.setText(string);
    }

    public void setHint(String string) {
        this.hintText = string;
        phoneLoginAccountPhone.setHint(string);
    }

    public void setLabelText(String string) {
        this.labelText = string;
        tvAccountLable.setText(string);
    }

    public void showLabel(boolean isShow) {
        tvAccountLable.setVisibility(isShow ? VISIBLE : GONE);
    }

    public String getInternational() {
        return phoneLoginInternational.getText().toString().trim();
    }

    /**
     * setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
     * a drawable at the bounds it already has.
     */
    public void setInternationalGray() {
        phoneLoginInternational.setTextColor(mContext.getResources().getColor(com.ellatia.common.R.color.color_999999));
        Drawable downImage = getResources().getDrawable(R.mipmap.icon_arrow_up_gray);
        downImage.setBounds(0, 0, downImage.getMinimumWidth(),
                downImage.getMinimumHeight());
        phoneLoginInternational.setCompoundDrawables(null, null, downImage, null);
    }

    /**
     * Saving through AccountManager makes this code the default that init loads for later frames;
     * nothing happens when the view is null.
     */
    public void setInternational(String international) {
        if (phoneLoginInternational != null) {
            phoneLoginInternational.setText(international);
            AccountManager.getInstance().saveRegionCode(international);
        }
    }

    /**
     * Applies the same gray text and arrow as setInternationalGray, but is skipped when the view
     * is absent.
     */
    public void setInternationalColor() {
        if (phoneLoginInternational !=null){
            phoneLoginInternational.setTextColor(mContext.getResources().getColor(com.ellatia.common.R.color.color_999999));
            Drawable downImage = getResources().getDrawable(R.mipmap.icon_arrow_up_gray);
            downImage.setBounds(0, 0, downImage.getMinimumWidth(),
                    downImage.getMinimumHeight());
            phoneLoginInternational.setCompoundDrawables(null, null, downImage, null);
        }

    }


    public void showCountryView(boolean isShow) {
        llCountry.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Exposes the EditText so callers can add it to the editTextList passed to setEditLayout or
     * attach their own listeners.
     */
    public EditText getPhoneLoginAccountPhone() {
        return phoneLoginAccountPhone;
    }

    /**
     * Receives the raw, untrimmed text after every change.
     */
    public interface AccountInputFrameChange {
        void onChange(String string);
    }
}
