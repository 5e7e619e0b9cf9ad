/*
 * A generic list screen base: it inflates a layout holding a refresh layout, a RecyclerView, a
 * float-up button and an empty-state container, and wires them together in initViews. Subclasses
 * supply the adapter, an optional layout manager and empty view, and the refresh and load-more
 * requests. The pull gestures call back into those requests, and subclasses switch between the
 * list and the empty state with showContent and showEmpty.
 */
package com.ellatia.buyer.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.buyer.databinding.BuyerFragmentListBinding;

/**
 * 列表Fragment基类
 */
public abstract class BaseListFragment<Adapter extends QuickRecyclerAdapter> extends BaseFragment<BuyerFragmentListBinding> {

    /**
     * Set in initViews from createAdapter, so it is null before that call.
     */
    protected Adapter mAdapter;

    @Override
    protected BuyerFragmentListBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // A subclass empty view replaces any children already in the container; with null the
        // container keeps its layout contents.
        if (getEmptyView() != null) {
            mBinding.emptyContainer.removeAllViews();
            mBinding.emptyContainer.addView(getEmptyView());
        }
        // A null layout manager falls back to a vertical LinearLayoutManager.
        if (createLayoutManager() != null) {
            mBinding.recyclerView.setLayoutManager(createLayoutManager());
        } else {
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        }
        mAdapter = createAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        if (showFloatUpButton()) {
            mBinding.floatUpButton.attachToRecyclerView(mBinding.recyclerView);
        }
        // Hidden whether or not it was attached to the list, so the button always starts out
        // hidden.
        mBinding.floatUpButton.hide(true);
        registerListener();
    }

    private void registerListener() {
        click(mBinding.floatUpButton, unit -> {
            mBinding.recyclerView.smoothScrollToPosition(0);
        });
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Hides the button on each pull-to-refresh, then hands the request to the
                // subclass.
                mBinding.floatUpButton.hide(true);
                requestRefresh();
            }
        });
    }

    public void showContent() {
        mBinding.contentContainer.setVisibility(View.VISIBLE);
        mBinding.emptyContainer.setVisibility(View.GONE);
    }

    public void showEmpty() {
        // The empty state hides the float-up button along with the list content.
        mBinding.floatUpButton.hide(true);
        mBinding.contentContainer.setVisibility(View.GONE);
        mBinding.emptyContainer.setVisibility(View.VISIBLE);
    }

    protected View getEmptyView() {
        return null;
    }

    protected boolean showFloatUpButton() {
        return true;
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract Adapter createAdapter();

    protected abstract void requestRefresh();

    protected abstract void requestLoadMore();
}
