/*
 * Base DialogFragment whose subclasses supply content through obtainView, while this class owns
 * the window setup: size, gravity, dim, animation and cancelability. Values set through the
 * chained setters are written to the saved-state bundle and read back in onCreate, so they survive
 * recreation. Each onStart applies them to the dialog window via initParams. show finds the
 * hosting AppCompatActivity from a context and adds the fragment in a transaction. Subclasses
 * report the Action the user picked through onActionClickListener.
 */
package com.valratra.im.uikit.internal.ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.utils.ScreenUtil;

public abstract class BaseDialog<Action> extends DialogFragment {
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String GRAVITY = "gravity";
    private static final String CANCEL = "out_cancel";
    private static final String THEME = "theme";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";

    /**
     * Margin in dp on each side, read only when mWidth is 0.
     */
    private int mMargin;

    /**
     * Width in dp. 0 means full screen width minus both margins, and -1 means wrap content.
     */
    private int mWidth;

    /**
     * Height in dp, where 0 means wrap content.
     */
    private int mHeight;

    private float mDimAmount = 0.5f;

    /**
     * A value of 0 leaves the window's own gravity unchanged.
     */
    private int mGravity = Gravity.BOTTOM;

    private boolean mOutCancel = true;

    protected int mTheme = R.style.BaseDialogStyle;

    private int mAnimStyle;

    protected OnActionClickListener<Action, Void> onActionClickListener;

    public void setActionClickListener(@Nullable OnActionClickListener<Action, Void> actionClickListener) {
        onActionClickListener = actionClickListener;
    }

    public int initTheme() {
        return mTheme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, to take effect. It drops the title
        // bar and applies the theme from initTheme, which subclasses can override.
        setStyle(DialogFragment.STYLE_NO_TITLE, initTheme());
        // A non-null bundle means the fragment is being recreated, so each saved field replaces
        // the defaults and any setter values.
        if (savedInstanceState != null) {
            mMargin = savedInstanceState.getInt(MARGIN);
            mWidth = savedInstanceState.getInt(WIDTH);
            mHeight = savedInstanceState.getInt(HEIGHT);
            mDimAmount = savedInstanceState.getFloat(DIM);
            mGravity = savedInstanceState.getInt(GRAVITY);
            mOutCancel = savedInstanceState.getBoolean(CANCEL);
            mTheme = savedInstanceState.getInt(THEME);
            mAnimStyle = savedInstanceState.getInt(ANIM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return obtainView(getContext(), inflater, container);
    }

    protected abstract View obtainView(Context context, LayoutInflater inflater, @Nullable ViewGroup container);


    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the parameters are applied here and are applied
        // again on every later start.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, mMargin);
        outState.putInt(WIDTH, mWidth);
        outState.putInt(HEIGHT, mHeight);
        outState.putFloat(DIM, mDimAmount);
        outState.putInt(GRAVITY, mGravity);
        outState.putBoolean(CANCEL, mOutCancel);
        outState.putInt(THEME, mTheme);
        outState.putInt(ANIM, mAnimStyle);
    }

    @SuppressWarnings("ConstantConditions")
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mDimAmount;
            if (mGravity != 0) {
                params.gravity = mGravity;
            }
            mAnimStyle = R.style.BottomAnimation;
            if (mWidth == 0) {
                // Example: on a 1080 px screen with mMargin 16, if dip2px(16) gives 48, the width
                // is 1080 − 2 × 48 = 984 px.
                params.width = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(mMargin) * 2;
            } else if (mWidth == -1) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = ScreenUtil.dip2px(mWidth);
            }

            if (mHeight == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = ScreenUtil.dip2px(mHeight);
            }
            window.setWindowAnimations(mAnimStyle);
            window.setAttributes(params);
        }
        // setCancelable controls both the back key and touches outside the dialog.
        setCancelable(mOutCancel);
    }

    /**
     * The setters return this for chaining. Values set after onStart only reach the window on the
     * next onStart.
     */
    public BaseDialog setmMargin(int mMargin) {
        this.mMargin = mMargin;
        return this;
    }

    public BaseDialog setmWidth(int mWidth) {
        this.mWidth = mWidth;
        return this;
    }

    public BaseDialog setmHeight(int mHeight) {
        this.mHeight = mHeight;
        return this;
    }

    public BaseDialog setmDimAmount(float mDimAmount) {
        this.mDimAmount = mDimAmount;
        return this;
    }

    public BaseDialog setmGravity(int mGravity) {
        this.mGravity = mGravity;
        return this;
    }

    public BaseDialog setmOutCancel(boolean mOutCancel) {
        this.mOutCancel = mOutCancel;
        return this;
    }

    public BaseDialog setmAnimStyle(int mAnimStyle) {
        this.mAnimStyle = mAnimStyle;
        return this;
    }

    public BaseDialog show(@NonNull Context context) {
        AppCompatActivity activity = context2Activity(context);
        // If no AppCompatActivity is in the context chain, nothing is shown and the call returns
        // quietly.
        if (activity == null) {
            return this;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A first show uses a fresh tag built from the current time in milliseconds.
        String tag = String.valueOf(System.currentTimeMillis());
        // An already-added fragment is removed and re-added under its old tag in the same
        // transaction, so showing it twice avoids the already-added exception.
        if (isAdded()) {
            tag = getTag();
            transaction.remove(this);
        }
        transaction.add(this, tag);
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity has
        // saved its state. The cost is that this add can be lost on recreation.
        transaction.commitAllowingStateLoss();
        return this;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an AppCompatActivity.
     * It returns null once it reaches a context that is not a wrapper.
     */
    private AppCompatActivity context2Activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
