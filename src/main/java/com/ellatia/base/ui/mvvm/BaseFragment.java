/*
 * Fragment version of the MVVM base page. onCreateView takes the root from the subclass's binding,
 * and onViewCreated passes the arguments and runs initViews and doAction. Unlike the activity, the
 * binding already exists when getExtras runs. It also offers ViewModels scoped to the host
 * activity or to this fragment, and the same throttled click helper, sharing the activity's
 * window.
 */
package com.ellatia.base.ui.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * Description : MVVM Fragment 基类
 * <p>
 * mBinding comes from initFragmentBinding; once the view is created getExtras (with an empty
 * Bundle when there are no arguments), initViews and doAction run in that order.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected AppCompatActivity mActivity;
    protected VB mBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires an AppCompatActivity host; any other host throws ClassCastException.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new binding is made for each view. The subclass must inflate it without attaching to
        // container, because the fragment manager adds the returned root itself.
        mBinding = initFragmentBinding(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        getExtras(arguments != null ? arguments : new Bundle());
        initViews();
        doAction();
    }

    protected abstract VB initFragmentBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void getExtras(Bundle bundle);

    protected abstract void initViews();

    protected abstract void doAction();

    /**
     * The ViewModel shared with the host activity and its other fragments.
     */
    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        // requireActivity throws IllegalStateException if called while the fragment is not
        // attached.
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    /**
     * A ViewModel of this fragment alone.
     */
    protected <T extends ViewModel> T getFragmentScopeViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    protected void click(View view, Consumer<Unit> onClick) {
        // Uses the same window as BaseActivity.click: two taps 300 ms apart run onClick once.
        RxView.clicks(view).throttleFirst(BaseActivity.CLICK_WINDOW_MS, TimeUnit.MILLISECONDS).subscribe(onClick);
    }
}
