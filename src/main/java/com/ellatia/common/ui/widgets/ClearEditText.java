/*
 * An EditText with a clear icon in its right compound drawable slot, shown only while the field
 * has focus and holds text. Focus changes and text changes both recompute the icon. A touch
 * release over the icon empties the text and notifies an optional OnClearTextListener.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ellatia.common.R;

public class ClearEditText extends AppCompatEditText implements View
        .OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;

    /**
     * Mirrors the last focus change, so onTextChanged shows the icon only while focused.
     */
    private boolean hasFocus;

    private OnClearTextListener mOnClearTextListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能在XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 使用默认的清除图标
        mClearDrawable = getResources().getDrawable(R.mipmap.ic_clear_et_delete);
        // Bounds must be set because setCompoundDrawables uses the drawable's existing bounds;
        // without them the icon would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable
                .getIntrinsicHeight());
        setClearIconVisible(false);

        setOnFocusChangeListener(this);
        //设置内容改变监听
        addTextChangedListener(this);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIconVisible(boolean visible) {
        // Replaces only the right drawable and keeps the left, top and bottom ones.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Runs only while the icon is shown. A release counts as a tap on it when x lies
            // between the start of the right compound area and the right padding. For example, a
            // width of 300, padding of 10 and total right padding of 50 give 250 < x < 290.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event
                        .getX() < (getWidth() - getPaddingRight()));
                if (touchable) {
                    setText("");
                    //当点击删除图标监听器不是null的时候就回调回去
                    if (mOnClearTextListener != null) {
                        mOnClearTextListener.onClearEvent();
                    }
                }
            }
        }
        // The event still goes to the EditText afterwards, so the normal EditText handling still
        // runs.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes while unfocused leave the icon hidden. The setText("") from a tap on the icon
        // comes through here with length 0 and hides it.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setOnClearTextListener(OnClearTextListener listener) {
        mOnClearTextListener = listener;
    }

    public interface OnClearTextListener {
        /**
         * 监听清除文字事件
         */
        void onClearEvent();
    }
}
