/*
 * Lists the buyer's inquiries with pull-to-refresh and load-more. The view model's inquiryList
 * feeds the adapter and decides between the content and empty containers. refreshLayoutState ends
 * the swipe animations or turns load-more on and off. doAction and the refresh gesture call
 * requestInquiryList(true), while load-more calls it with false.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.databinding.BuyerActivityMyInquiriesBinding;
import com.ellatia.buyer.ui.adapter.MyInquiryAdapter;
import com.ellatia.buyer.view_model.MyInquiryViewModel;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

public class MyInquiryActivity extends BaseActivity<BuyerActivityMyInquiriesBinding> {


    private MyInquiryViewModel mViewModel;
    private MyInquiryAdapter mMyInquiryAdapter;

    @Override
    protected void getExtras(Bundle bundle) {

    }
    @Override
    protected BuyerActivityMyInquiriesBinding initActivityBinding() {
        return BuyerActivityMyInquiriesBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initViews() {

        // Assigned before observeViewModel and addListeners, because both use mViewModel.
        mViewModel = getActivityScopeViewModel(MyInquiryViewModel.class);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mMyInquiryAdapter = new MyInquiryAdapter(mActivity);
        mBinding.recyclerView.setAdapter(mMyInquiryAdapter);

        observeViewModel();

        addListeners();
    }

    private void observeViewModel() {

        // A null or empty list shows the empty container. The adapter still receives the list, so
        // old rows are replaced.
        mViewModel.inquiryList.observe(mActivity, new Observer<List<ForeignInquiryDetail>>() {
            @Override
            public void onChanged(List<ForeignInquiryDetail> list) {
                if (list == null || list.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                mMyInquiryAdapter.replaceAll(list);
            }
        });

        // The state must be non-null because equals is called on it. COMPLETE ends both the
        // refresh and the load-more animations, since either request may be the one that finished.
        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState state) {
                if (state.equals(RefreshLayoutState.COMPLETE)) {
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                } else if (state.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(true);
                } else if (state.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.back, unit -> {
            finish();
            return null;
        });

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passing false requests further results after those already shown.
                mViewModel.requestInquiryList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passing true reloads the list, matching the first load in doAction.
                mViewModel.requestInquiryList(true);
            }
        });

    }
    @Override
    protected void doAction() {
        // The initial request uses the same true flag as a pull-to-refresh.
        mViewModel.requestInquiryList(true);
    }

    /**
     * The two containers are always toggled as a pair, so only one of them is visible at a time.
     */
    public void showContent() {
        mBinding.contentContainer.setVisibility(View.VISIBLE);
        mBinding.emptyContainer.setVisibility(View.GONE);
    }

    public void showEmpty() {
        mBinding.contentContainer.setVisibility(View.GONE);
        mBinding.emptyContainer.setVisibility(View.VISIBLE);
    }
}
