/*
 * Shows the screen reached after a successful RFQ submit: a two-column grid of recommended
 * products with paged loading, plus shortcuts back, to the buyer home and to the buyer's RFQ list.
 * doAction asks the view model for the first page, and each load-more gesture asks for the next.
 * The view model answers through two LiveData fields: the product list, which replaces the grid's
 * contents, and a refresh state that ends the loading spinners or turns load-more on or off.
 */
package com.ellatia.buyer.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzh.nonview.router.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.databinding.BuyerActivityRfqResultBinding;
import com.ellatia.buyer.ui.adapter.HomeProductAdapter;
import com.ellatia.buyer.view_model.RFQResultViewModel;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

import kotlin.Unit;

/**
 * 功能描述：买家中心 - 首页 - 提交RFQ结果
 */
public class RFQResultActivity extends BaseActivity<BuyerActivityRfqResultBinding> {

    private RFQResultViewModel mViewModel;
    private HomeProductAdapter mRecommendAdapter;


    /**
     * Takes no extras, so getExtras below has nothing to read.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RFQResultActivity.class));
    }

    @Override
    protected void getExtras(Bundle bundle) {

    }

    @Override
    protected BuyerActivityRfqResultBinding initActivityBinding() {
        return BuyerActivityRfqResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(RFQResultViewModel.class);

        //RecommendedList
        mBinding.rvRecommend.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false));
        mRecommendAdapter = new HomeProductAdapter(mActivity);
        mBinding.rvRecommend.setAdapter(mRecommendAdapter);

        //Listen for viewModel
        observeViewModel();
        //register listener
        registerListener();

    }

    private void observeViewModel() {
        //RecommendedList
        mViewModel.recommendProductList.observe(this, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> products) {
                // Each emitted list replaces the whole grid, so the view model is expected to emit
                // the full list so far, not only the newest page.
                mRecommendAdapter.replaceAll(products);
            }
        });

        //Listen for list loading results
        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState refreshLayoutState) {

                // COMPLETE stops both the refresh and the load-more indicators, whichever is
                // running; the two LOAD_MORE states only switch paging on or off.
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
    }


    @Override
    protected void doAction() {
        //RecommendedList
        mViewModel.requestRecommendList(true);

    }

    private void registerListener() {
        //Back
        click(mBinding.back, unit -> {
            finish();
            return Unit.INSTANCE;
        });

        //Home
        click(mBinding.home, unit -> {
            // Opens the buyer home route without finishing this screen, so it stays on the back
            // stack.
            Router.create("adnur://BuyerHome").open(mActivity);
            return Unit.INSTANCE;
        });


        //My RFQ
        click(mBinding.myRfq, unit -> {
            Router.create("adnur://BuyerMyRfq").open(mActivity);
            return Unit.INSTANCE;
        });

        //loadMore
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.requestRecommendList(false);
            }
        });
    }
}
