/*
 * Fragment version of the MVP base page. onCreateView inflates getLayoutResId. onViewCreated
 * creates and binds the presenter, makes the progress dialog and runs the hooks. Setup and
 * teardown follow the view, so a view rebuilt from the back stack gets a new presenter and dialog
 * each time. The old presenter is detached in onDestroyView.
 */
package com.ellatia.base.ui.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Description : MVP Fragment 基类
 * <p>
 * The view comes from getLayoutResId; once it is created the presenter is made and bound, then
 * assignViews, getExtras (with an empty Bundle when there are no arguments), registerListeners
 * and doAction run in that order (getExtras may fill the views). The presenter is unbound in onDestroyView.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {

    protected AppCompatActivity mActivity;
    protected P mPresenter;
    protected ProgressDialog mProgressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires an AppCompatActivity host; any other host throws ClassCastException on
        // attach.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per view, so a rebuilt view makes a new presenter rather than reusing the one
        // detached in onDestroyView.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Unchecked because P's bound is the raw IPresenter.
            mPresenter.attachView(this);
        }
        initProgressDialog();
        Bundle arguments = getArguments();
        // The root is passed in so subclasses find their child views on it.
        assignViews(view);
        getExtras(arguments != null ? arguments : new Bundle());
        registerListeners();
        doAction();
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed with the view, before the presenter is detached, so none stays up
        // for a view that is gone.
        dismissProgressDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutResId();

    protected abstract void assignViews(View view);

    protected abstract void registerListeners();

    protected abstract void getExtras(@NonNull Bundle bundle);

    protected abstract void doAction();

    //初始化加载对话框
    protected void initProgressDialog() {
        // getActivity() is non-null here because onViewCreated runs only while the fragment is
        // attached.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
    }

    /**
     * An empty message is shown as "...".
     */
    @Override
    public void showProgressDialog(String title, String message, boolean cancelable) {
        // isAdded turns false once the fragment leaves its activity, so late calls do nothing.
        if (mProgressDialog == null || !isAdded()) {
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
