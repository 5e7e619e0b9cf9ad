/*
 * Base page for the MVP screens. It wraps the context through LanguagesManager, optionally makes
 * the status bar transparent and runs the setup hooks in a fixed order. It implements IView's
 * progress dialog with one non-cancelable ProgressDialog per page, closed on destroy. A presenter
 * sees the page only between attachView in onCreate and detachView in onDestroy.
 */
package com.ellatia.base.ui.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.ui.statusbar.StatusBarUtil;

/**
 * Description : MVP 页面基类
 * <p>
 * onCreate sets the layout, creates the presenter and binds it to this page when the page is its
 * View, then calls assignViews, getExtras (with an empty Bundle when the intent has none),
 * registerListeners and doAction in that order (getExtras may fill the views). The presenter is unbound in onDestroy.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    /**
     * The activity itself, set first in onCreate so the hooks and subclasses can use it.
     */
    protected AppCompatActivity mActivity;
    protected P mPresenter;
    protected ProgressDialog mProgressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens here, before onCreate, so resources and strings this page loads come
        // from the context LanguagesManager.attach returns.
        super.attachBaseContext(LanguagesManager.attach(newBase));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (setStatusBarType() == 2) {
            StatusBarUtil.setTransparent(this);
        }
        setContentView(getLayoutResId());
        // May be null for pages without a presenter; every later use of mPresenter here checks for
        // null first.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // P is bounded by the raw IPresenter, so this call is not type-checked against the
            // presenter's view type; hence the unchecked suppression.
            mPresenter.attachView(this);
        }
        // Created before the hooks run, so assignViews, getExtras or doAction may call
        // showProgressDialog.
        initProgressDialog();
        assignViews();
        Bundle extras = getIntent().getExtras();
        // Subclasses always get a non-null Bundle and can read from it without a null check.
        getExtras(extras != null ? extras : new Bundle());
        registerListeners();
        doAction();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissProgressDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutResId();

    protected abstract void assignViews();

    protected abstract void registerListeners();

    protected abstract void getExtras(Bundle extras);

    protected abstract void doAction();

    /**
     * 2 lets the page draw under a transparent status bar; any other value keeps the theme's bar.
     */
    protected int setStatusBarType() {
        return 1;
    }

    //初始化加载对话框
    protected void initProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
    }

    /**
     * An empty message is shown as "...".
     */
    @Override
    public void showProgressDialog(String title, String message, boolean cancelable) {
        // After finish() has been called, nothing is shown on the closing page.
        if (mProgressDialog == null || isFinishing()) {
            return;
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(TextUtils.isEmpty(message) ? "..." : message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
