/*
 * Base page for the MVVM screens. It wraps the context through LanguagesManager and may make the
 * status bar transparent. It reads the extras before the binding exists, so getExtras must not
 * touch mBinding. It also gives subclasses activity-scoped ViewModels and a click helper that
 * throttles taps through RxView.
 */
package com.ellatia.base.ui.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Description : MVVM 页面基类
 * <p>
 * onCreate calls getExtras (with an empty Bundle when the intent has none), shows the binding
 * from initActivityBinding as mBinding, then calls initViews and doAction in that order.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Repeated clicks within this window count once.
     */
    static final long CLICK_WINDOW_MS = 500;

    protected AppCompatActivity mActivity;
    /**
     * Null until initActivityBinding returns in onCreate, so it is not yet usable in getExtras.
     */
    protected VB mBinding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguagesManager.attach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (setStatusBarType() == 2) {
            StatusBarUtil.setTransparent(this);
        }
        Bundle extras = getIntent().getExtras();
        // Runs before the binding is made, so values read here can be kept in fields that
        // initViews then uses.
        getExtras(extras != null ? extras : new Bundle());
        mBinding = initActivityBinding();
        setContentView(mBinding.getRoot());
        initViews();
        doAction();
    }

    protected abstract void getExtras(Bundle bundle);

    protected abstract VB initActivityBinding();

    protected abstract void initViews();

    protected abstract void doAction();

    /**
     * 2 lets the page draw under a transparent status bar; any other value keeps the theme's bar.
     */
    protected int setStatusBarType() {
        return 1;
    }

    /**
     * The ViewModel shared by everything in this activity.
     */
    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        // ViewModelProvider returns the same instance per class while this activity's
        // ViewModelStore lives, including across configuration changes.
        return new ViewModelProvider(this).get(modelClass);
    }

    protected void click(View view, Consumer<Unit> onClick) {
        // throttleFirst passes the first click and drops the rest for CLICK_WINDOW_MS. For
        // example, taps at 0, 200 and 600 ms give calls at 0 and 600.
        RxView.clicks(view).throttleFirst(CLICK_WINDOW_MS, TimeUnit.MILLISECONDS).subscribe(onClick);
    }

    /**
     * For a lambda that returns a value, or a Function1. Java picks a varargs method only when no
     * other fits, so a lambda that returns nothing always takes the Consumer form above.
     */
    @SafeVarargs
    protected final void click(View view, Function1<Unit, Unit>... onClick) {
        // Only onClick[0] is called, so exactly one function should be passed; with none, the
        // first click throws ArrayIndexOutOfBoundsException.
        click(view, (Consumer<Unit>) unit -> onClick[0].invoke(unit));
    }
}
