/*
 * Shows a pageable list of products that can be sent into a chat, and posts the tapped product to
 * the LiveDataBus channel "im_send_product". The type and account id come in through the arguments
 * that newInstance sets and getExtras reads back, and they go unchanged into every
 * requestSendProductList call. The adapter is fed only by the view model's productList, which also
 * switches between the empty and content containers. refreshLayoutState tells the refresh layout
 * when to stop its animations and whether load-more is offered.
 */
package com.ellatia.im.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.im.databinding.RcFragmentSendProductBinding;
import com.ellatia.im.ui.adapter.SendProductAdapter;
import com.ellatia.im.view_model.ProductMessageViewModel;

/**
 * 类名   : ProductMessageDialogFragment
 * 功能   : 发送商品列表对话框
 */
public class ProductMessageDialogFragment extends BaseFragment<RcFragmentSendProductBinding> {

    /**
     * 足迹
     */
    public static final int TYPE_FOOT_MARK = 1;

    /**
     * 收藏
     */
    public static final int TYPE_FAVORITES = 3;

    /**
     * 更多
     */
    public static final int TYPE_MORE = 4;

    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    public static final String EXTRA_ACC_ID = "ACC_ID";

    private SendProductAdapter mAdapter;

    private ProductMessageViewModel mViewModel;

    private int type;

    private String accId;

    /**
     * Stores type and accId in the arguments Bundle, so they are kept if the fragment is recreated
     * and can be read by getExtras.
     */
    public static ProductMessageDialogFragment newInstance(int type, String accId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putString(EXTRA_ACC_ID, accId);
        ProductMessageDialogFragment fragment = new ProductMessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RcFragmentSendProductBinding initFragmentBinding(LayoutInflater inflater, ViewGroup parent) {
        return RcFragmentSendProductBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initViews() {
        mViewModel = getFragmentScopeViewModel(ProductMessageViewModel.class);
        mAdapter = new SendProductAdapter(mActivity);
        // Nothing is sent here; the product is only posted to the "im_send_product" channel, so
        // sending depends on whatever observes that channel.
        mAdapter.setOnItemClickListener(product -> LiveDataBus.get().with("im_send_product").post(product));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
        // mAdapter must already exist here, because the productList observer calls it.
        observeViewModel();
        addListeners();
    }

    private void observeViewModel() {
        // Observed with this fragment's view as owner, so the observers go with the view.
        mViewModel.productList.observe(getViewLifecycleOwner(), products -> {
            // A null or empty list shows the empty container; replaceAll runs in both cases with
            // the same value, including null.
            if (products == null || products.size() == 0) {
                showEmpty();
            } else {
                showContent();
            }
            mAdapter.replaceAll(products);
        });
        mViewModel.refreshLayoutState.observe(getViewLifecycleOwner(), state -> {
            // COMPLETE ends both the refresh and the load-more animation, since either gesture may
            // have started the request; the other two states only toggle load-more.
            if (state.equals(RefreshLayoutState.COMPLETE)) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            } else if (state.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(true);
            } else if (state.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(false);
            }
        });
    }

    private void addListeners() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This is the same call as refresh, but with false as its first argument.
                mViewModel.requestSendProductList(false, accId, type);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.requestSendProductList(true, accId, type);
            }
        });
    }

    @Override
    protected void doAction() {
        // The first load makes the same request as a pull-to-refresh.
        mViewModel.requestSendProductList(true, accId, type);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // getInt gives 0 and getString gives "" when a key is absent, so requests then carry type
        // 0 and an empty account id.
        type = bundle.getInt(EXTRA_TYPE);
        accId = bundle.getString(EXTRA_ACC_ID,"");
    }

    /**
     * 显示具体展示页面
     */
    public void showContent() {
        mBinding.contentContainer.setVisibility(View.VISIBLE);
        mBinding.emptyContainer.setVisibility(View.GONE);
    }

    /**
     * 显示缺省页面
     */
    public void showEmpty() {
        mBinding.contentContainer.setVisibility(View.GONE);
        mBinding.emptyContainer.setVisibility(View.VISIBLE);
    }
}
