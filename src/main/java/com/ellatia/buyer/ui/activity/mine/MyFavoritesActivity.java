/*
 * Shows the signed-in buyer's favourited products in a list that supports pull-to-refresh,
 * load-more and removing entries. The activity renders whatever list the view model's productList
 * holds and switches between a content container and an empty container. The swipe gestures and
 * the first load call requestCollectList: true for a refresh and false for load-more. The view
 * model's refreshLayoutState then ends the swipe animations or toggles load-more. Removing an
 * entry sends an un-collect request and updates the held list in place.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzh.nonview.router.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.databinding.BuyerActivityMyFavoritesBinding;
import com.ellatia.buyer.ui.adapter.FollowSupplierAdapter;
import com.ellatia.buyer.ui.adapter.MyFavoritesAdapter;
import com.ellatia.buyer.view_model.MyFavoriteViewModel;
import com.ellatia.common.entity.response.CollectProduct;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.manager.AccountManager;

import java.util.List;

public class MyFavoritesActivity extends BaseActivity<BuyerActivityMyFavoritesBinding> {

    private MyFavoritesAdapter mMyFavoritesAdapter;

    private MyFavoriteViewModel mViewModel;

    /**
     * A user who is not logged in is routed to the login screen instead, and this screen is not
     * opened afterwards.
     */
    public static void startActivity(Context context) {
        if (AccountManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, MyFavoritesActivity.class));
        } else {
            Router.create("adnur://AccountLogin").open(context);
        }
    }

    @Override
    protected BuyerActivityMyFavoritesBinding initActivityBinding() {
        return BuyerActivityMyFavoritesBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {

        // Must be assigned before observeViewModel and registerListener, because both dereference
        // mViewModel.
        mViewModel = getActivityScopeViewModel(MyFavoriteViewModel.class);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mMyFavoritesAdapter = new MyFavoritesAdapter(mActivity);
        mMyFavoritesAdapter.setOnMoreActionListener(new FollowSupplierAdapter.OnMoreActionListener() {
            /**
             * 移除
             */
            @Override
            public void onRemove(int position) {
                // The list is read straight from the LiveData, so a null value, meaning nothing
                // loaded yet, makes the removal a no-op.
                if (mViewModel.productList.getValue() != null) {
                    List<CollectProduct> list = mViewModel.productList.getValue();
                    // Skips a stale position past the end of the list. For example, with size 3,
                    // position 3 is ignored rather than throwing.
                    if (list.size() > position) {
                        // The id is read before list.remove shifts the later items down. Passing
                        // false asks the view model to drop this product from the favourites.
                        mViewModel.requestCollectProduct(list.get(position).getId(), false);
                        list.remove(position);
                        // Setting the same, now shorter, instance notifies the observer. That
                        // refreshes the adapter and shows the empty container once the last item
                        // is gone.
                        mViewModel.productList.setValue(list);
                    }
                }
            }
        });
        mBinding.recyclerView.setAdapter(mMyFavoritesAdapter);

        observeViewModel();

        registerListener();
    }

    private void observeViewModel() {
        mViewModel.productList.observe(this, new Observer<List<CollectProduct>>() {
            @Override
            public void onChanged(List<CollectProduct> list) {
                // A null or empty list shows the empty container. The list, even if null, is still
                // handed to the adapter below.
                if (list == null || list.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                mMyFavoritesAdapter.replaceAll(list);
            }
        });
        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState state) {
                // Calling state.equals requires a non-null state. COMPLETE stops both animations
                // because it does not say whether a refresh or a load-more finished. The other two
                // states only turn load-more on or off.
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

    private void registerListener() {
        click(mBinding.back, unit -> {
            finish();
            return null;
        });
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passing false requests more results on top of what is loaded.
                mViewModel.requestCollectList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passing true is the same flag that doAction uses for the first load.
                mViewModel.requestCollectList(true);
            }
        });
    }

    @Override
    protected void doAction() {
        // The first request uses the refresh flag, so the list starts from a fresh load.
        mViewModel.requestCollectList(true);
    }

    /**
     * showContent and showEmpty always set the two containers to opposite visibilities, so exactly
     * one of them is shown.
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
