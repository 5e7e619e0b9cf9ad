/*
 * onCreateView inflates getLayoutRes and hands the view to bindView. onStart sizes and places the
 * window after the dialog exists. Subclasses change the defaults by overriding getHeight,
 * getDimAmount, getCancelOutside and getFragmentTag. show(FragmentManager) adds the fragment under
 * that tag.
 */
package com.ellatia.common.ui.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ellatia.common.R;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * A dialog that slides up from the bottom of the screen, full width. Subclasses give the layout and
 * find their views in bindView.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    /**
     * Every subclass shares this tag unless it overrides getFragmentTag.
     */
    private static final String TAG = "base_bottom_dialog";

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /** A click taken at most once in half a second, as in BaseFragment. */
    protected void click(View view, Consumer<Unit> onClick) {
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(onClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the view itself. bindView sees the view
        // before it is returned.
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so there is no window to
        // size.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(getCancelOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: the default getHeight of -1 is not above 0, so the height wraps the
            // content. An override returning 600 fixes it at 600 pixels.
            params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Any value of 0 or less means the height wraps its content.
     */
    public int getHeight() {
        return -1;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }
}
