/*
 * Lists the shops the signed-in user follows, in a pull-to-refresh list that also pages.
 * startActivity opens the screen only when logged in and otherwise routes to login. The view
 * model's sellerList drives both the adapter and the switch between content and empty views. Its
 * refreshLayoutState drives the refresh and load-more indicators. A refresh calls
 * requestFollowSellerList(true) and load-more calls it with false. The adapter's more-action
 * removes a shop locally after sending requestFollowShop.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzh.nonview.router.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.databinding.BuyerActivityFollowSupplierBinding;
import com.ellatia.buyer.ui.adapter.FollowSupplierAdapter;
import com.ellatia.buyer.view_model.FollowSupplierViewModel;
import com.ellatia.common.entity.response.FollowSeller;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.manager.AccountManager;

import java.util.List;

public class FollowSupplierActivity extends BaseActivity<BuyerActivityFollowSupplierBinding> {
    private FollowSupplierViewModel mViewModel;
    private FollowSupplierAdapter mAdapter;

    public static void startActivity(Context context) {
        // The login check happens before the activity is created, so the list screen never opens
        // for a signed-out user.
        if(AccountManager.getInstance().isLogin()){
            context.startActivity(new Intent(context, FollowSupplierActivity.class));
        }else Router.create("adnur://AccountLogin").open(context);

    }


    @Override
    protected BuyerActivityFollowSupplierBinding initActivityBinding() {
        return BuyerActivityFollowSupplierBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(@Nullable Bundle extras) {

    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(FollowSupplierViewModel.class);
        observeViewModel();

        mAdapter = new FollowSupplierAdapter(mActivity);
        // Unfollow the shop and drop it from the list
        mAdapter.setOnMoreActionListener((position) -> {
            if (mViewModel.sellerList.getValue() != null) {
                List<FollowSeller> value = mViewModel.sellerList.getValue();
                if (value.size() > position) {
                    // The shop id is read before removal, because remove(position) shifts later
                    // items down by one.
                    mViewModel.requestFollowShop(value.get(position).getShopId(), 0);
                    value.remove(position);
                    // The same list object is modified in place and set back into sellerList, so
                    // the observer re-renders and the empty view appears once the last shop is
                    // removed.
                    mViewModel.sellerList.setValue(value);
                }
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);

        click(mBinding.back, unit -> finish());
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.requestFollowSellerList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.requestFollowSellerList(true);
            }
        });

    }

    private void observeViewModel() {
        mViewModel.sellerList.observe(mActivity, new Observer<List<FollowSeller>>() {
            @Override
            public void onChanged(List<FollowSeller> followSellers) {
                // A null or empty list shows the empty container; replaceAll still receives the
                // same value, null included.
                if(followSellers==null|| followSellers.size()==0){
                    showEmpty();
                }else {
                    showContent();
                }
                mAdapter.replaceAll(followSellers);
            }
        });

        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState refreshState) {
                // COMPLETE ends both indicators, because the refresh and load-more paths share
                // this one state.
                if (refreshState.equals(RefreshLayoutState.COMPLETE)) {
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                } else if (refreshState.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(true);
                } else if (refreshState.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void doAction() {
        // The first load passes true, the same as a pull-to-refresh.
        mViewModel.requestFollowSellerList(true);
    }


    /**
     * Only one of contentContainer and emptyContainer is visible at a time; showEmpty reverses
     * these two settings.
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
