/*
 * EditText that shows a clear icon as its right compound drawable while it is focused and
 * non-empty. It listens to its own focus and text changes to toggle the icon, and onTouchEvent
 * treats a release over the icon as a request to clear the text and notify OnClearTextListener.
 */
package com.ellatia.account.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ellatia.common.R;

/**
 * @Description: 封装带清除功能的输入框
 */

public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {
    /**
     * X键删除按钮
     */
    private Drawable mClearDrawable;
    /**
     * Last focus state; onTextChanged checks it so the icon never appears on an unfocused field.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // 设置成系统的样式
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Bounds are set once here because setCompoundDrawables draws at the drawable's own
        // bounds.
        mClearDrawable = getResources().getDrawable(R.mipmap.ic_clear_et_delete);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view registers itself; a View holds one focus listener, so setting another from
        // outside stops the icon from toggling on focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 使用场景：
     * 因为在一个TextView内部分左右上下有四个Drawable，而在使用时，我们使用其中的一个或两个Drawable
     * 我们选中的是右边的Drawable，其中getWidth()返回的是整个TextView的宽度，
     * getTotalPaddingRight()返回的是右边Drawable的左边的边缘到整个控件右边的距离
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                //drawableRight
                boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));

                if (tappedX) {
                    // Clearing fires onTextChanged with empty text, which hides the icon before
                    // the listener runs.
                    setText("");
                    if (mOnClearTextListener != null) {
                        mOnClearTextListener.onClearEvent();
                    }
                }
            }
        }
        // The event still reaches the superclass so cursor and focus handling keep working.
        return super.onTouchEvent(event);
    }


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
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private OnClearTextListener mOnClearTextListener;

    public void setOnClearTextListener(OnClearTextListener onClearTextListener) {
        mOnClearTextListener = onClearTextListener;
    }

    public interface OnClearTextListener {
        void onClearEvent();
    }
}
