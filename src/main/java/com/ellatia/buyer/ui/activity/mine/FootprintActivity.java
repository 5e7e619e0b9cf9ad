/*
 * Shows the user's browsing history in a three-column grid and a recommended-products feed in a
 * two-column grid, both backed by FootprintViewModel. The activity only passes user actions to the
 * view model as requestFootprint, requestRecommend and requestClearFootprint calls. It redraws
 * when the view model's LiveData fields change: the two product lists, the more button's
 * visibility, the refresh layout state and the clear flag. initViews fetches the view model before
 * registering observers or listeners, because both use it, and doAction then starts the first load
 * of both lists.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzh.nonview.router.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityFootprintBinding;
import com.ellatia.buyer.ui.adapter.FootprintAdapter;
import com.ellatia.buyer.ui.adapter.HomeProductAdapter;
import com.ellatia.buyer.view_model.FootprintViewModel;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.manager.AccountManager;

import java.util.List;

public class FootprintActivity extends BaseActivity<BuyerActivityFootprintBinding> {
    private FootprintViewModel mViewModel;
    private FootprintAdapter mFootprintAdapter;
    private HomeProductAdapter mRecommendAdapter;

    /**
     * Checks the login state first: a logged-in account gets a plain intent to this activity,
     * otherwise the login route is opened through Router and this screen is not started.
     */
    public static void startActivity(Context mContext) {
        if (AccountManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, FootprintActivity.class);
            mContext.startActivity(intent);
        } else {
            Router.create("adnur://AccountLogin").open(mContext);
        }
    }

    @Override
    protected BuyerActivityFootprintBinding initActivityBinding() {
        return BuyerActivityFootprintBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle bundle) {
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(FootprintViewModel.class);
        observeViewModel();
        // History uses three columns and recommendations two; each list scrolls vertically in its
        // own RecyclerView.
        mBinding.rvHistory.setLayoutManager(new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false));
        mFootprintAdapter = new FootprintAdapter(mActivity);
        mBinding.rvHistory.setAdapter(mFootprintAdapter);
        mBinding.rvRecommend.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false));
        mRecommendAdapter = new HomeProductAdapter(mActivity);
        mBinding.rvRecommend.setAdapter(mRecommendAdapter);
        addListeners();
    }

    private void observeViewModel() {
        // Each emission is the whole list to show, so the adapter content is replaced rather than
        // appended to.
        mViewModel.footprintProdList.observe(FootprintActivity.this, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> products) {
                mFootprintAdapter.replaceAll(products);
            }
        });

        // True shows the more button and false hides it with GONE, so it takes no layout space;
        // tapping it is the only call that passes false to requestFootprint.
        mViewModel.uiMoreState.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean seeMoreFlag) {
                if (seeMoreFlag) {
                    mBinding.more.setVisibility(View.VISIBLE);
                } else {
                    mBinding.more.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.recommendProdList.observe(FootprintActivity.this, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> products) {
                mRecommendAdapter.replaceAll(products);
            }
        });

        // Turns the view model's refresh state into refresh layout calls: COMPLETE stops both the
        // refresh and the load-more indicators, since either gesture may have started the request,
        // and the two LOAD_MORE values toggle whether pulling up can reach onLoadMore. Any other
        // state is ignored.
        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState refreshLayoutState) {
                if (refreshLayoutState.equals(RefreshLayoutState.COMPLETE)) {
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(true);
                } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });

        // After a successful clear, reload the history list and reset the flag
        mViewModel.clearFootprintState.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mViewModel.requestFootprint(true);
                    // Resetting to false matters because LiveData re-delivers its latest value
                    // whenever the observer becomes active again; left at true, coming back to
                    // this screen would reload the history again. This setValue re-enters
                    // onChanged with false, which does nothing.
                    mViewModel.clearFootprintState.setValue(false);
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.back, unit -> finish());
        click(mBinding.more, unit -> mViewModel.requestFootprint(false));
        // Clearing needs confirmation: No only closes the dialog, and Yes sends the clear request.
        // The list reloads later through the clearFootprintState observer, not here.
        click(mBinding.clearFootprint, unit -> new AlertDialog.Builder(mActivity)
                .setMessage(getString(R.string.buyer_are_you_sure_clear_browsing_histroy))
                .setNegativeButton(getString(R.string.buyer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.buyer_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.requestClearFootprint();
                        dialog.dismiss();
                    }
                }).show());
        // Pull-to-refresh re-requests both lists with true, while load-more only asks for more
        // recommendations with false; this gesture never extends the history.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mViewModel.requestRecommend(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mViewModel.requestFootprint(true);
                mViewModel.requestRecommend(true);
            }
        });
    }

    @Override
    protected void doAction() {
        // First load of both lists, the same pair of calls that pull-to-refresh makes.
        mViewModel.requestFootprint(true);
        mViewModel.requestRecommend(true);
    }
}
