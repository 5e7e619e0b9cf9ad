/*
 * Fixes the order of a screen's life. onCreate makes the module, then the view model, then passes
 * the arguments to onConfigureParams. onCreateView lets the module build the layout, and
 * onViewCreated calls onBeforeViewReady and then onViewReady. Subclasses supply these hooks and
 * reach both parts later through getModule and getViewModel.
 */
package com.valratra.im.uikit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

/**
 * Fragment built from a module (the views) and a view model (the data). The module and view model
 * are created in onCreate; the module inflates the view, and once the view exists the subclass
 * binds the two in onBeforeViewReady and onViewReady.
 *
 * @param <M>  module
 * @param <VM> view model
 */
public abstract class BaseModuleFragment<M extends BaseModule, VM extends ViewModel> extends PermissionFragment {
    private M mModule;
    private VM mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModule = onCreateModule(savedInstanceState);
        mViewModel = onCreateViewModel();
        // Without arguments an empty Bundle is passed, so subclasses never receive null here.
        onConfigureParams(mModule, getArguments() == null ? new Bundle() : getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on onCreate having set mModule; the fragment lifecycle always runs onCreate
        // before onCreateView.
        return mModule.onCreateView(requireContext(), inflater, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both hooks run after the view exists, so they may touch the module's views.
        onBeforeViewReady(mModule, mViewModel);
        onViewReady(mModule, mViewModel);
    }

    public M getModule() {
        return mModule;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    /**
     * 处理传入参数, 在 onCreate 中执行
     */
    protected abstract void onConfigureParams(M module, Bundle arguments);

    protected abstract M onCreateModule(Bundle savedInstanceState);

    protected abstract VM onCreateViewModel();

    /**
     * 视图创建后, 绑定之前
     */
    protected abstract void onBeforeViewReady(M module, VM viewModel);

    /**
     * 视图已创建, 绑定 module 与 viewModel
     */
    protected abstract void onViewReady(M module, VM viewModel);
}
