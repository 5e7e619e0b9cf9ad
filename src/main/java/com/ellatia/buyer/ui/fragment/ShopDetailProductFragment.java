/*
 * Lists one shop's products in a two-column staggered grid, sorted by most recent or by price in
 * either direction. The shop id from the serialized ShopDetailInfo argument goes into the view
 * model's shared ShopProductRequest, and that request's sortType drives both the product query and
 * the look of the sort header. Tapping a sort control edits the request and sets it back on the
 * live data; the observer then reloads the first page and updates the selected state and the price
 * arrow. Pull-to-refresh and load-more call requestProductList with true and false, and
 * refreshLayoutState ends the animations or turns paging on and off.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerFragmentShopDetailProductBinding;
import com.ellatia.buyer.ui.adapter.ShopProductAdapter;
import com.ellatia.buyer.view_model.ShopProductViewModel;
import com.ellatia.common.entity.request.ShopProductRequest;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.ShopDetailInfo;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

public class ShopDetailProductFragment extends BaseFragment<BuyerFragmentShopDetailProductBinding> {
    private static final String KEY_SHOP_DETAIL = "shopDetail";
    private ShopProductViewModel mViewModel;
    private ShopProductAdapter mProductAdapter;

    private ShopDetailInfo shopInfo;

    /**
     * Wraps the shop info in arguments under KEY_SHOP_DETAIL; if it is missing, shopInfo is null
     * and observeViewModel throws NullPointerException on getId.
     */
    public static ShopDetailProductFragment getInstance(ShopDetailInfo shopDetailInfo) {
        ShopDetailProductFragment fragment = new ShopDetailProductFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(KEY_SHOP_DETAIL, shopDetailInfo);
        fragment.setArguments(extras);
        return fragment;
    }

    public ShopDetailProductFragment() {

    }

    @Override
    protected BuyerFragmentShopDetailProductBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentShopDetailProductBinding.inflate(inflater, container, false);
    }

    @Override
    protected void getExtras(Bundle extras) {
        this.shopInfo = (ShopDetailInfo) extras.getSerializable(KEY_SHOP_DETAIL);
    }

    @Override
    protected void initViews() {
        mViewModel = getFragmentScopeViewModel(ShopProductViewModel.class);
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mProductAdapter = new ShopProductAdapter(mActivity);
        mBinding.recyclerView.setAdapter(mProductAdapter);

        observeViewModel();
        addListeners();
    }

    private void observeViewModel() {
        // The shop id must be in place before observe, because the first value delivered to the
        // observer already starts a product request.
        mViewModel.shopProductRequest.getValue().setShopId(shopInfo.getId());
        mViewModel.shopProductRequest.observe(getViewLifecycleOwner(), new Observer<ShopProductRequest>() {
            @Override
            public void onChanged(ShopProductRequest shopProductRequest) {
                if (shopProductRequest != null) {
                    // Every non-null emission reloads from the first page, including the first
                    // delivery when observing starts and every sort change.
                    mViewModel.requestProductList(true);

                    // sortType 0 selects most recent, 1 selects price with the down arrow, and 2
                    // selects price with the up arrow; any other value leaves the header as it
                    // was.
                    if (shopProductRequest.getSortType() == 0) {
                        mBinding.mostRecent.setSelected(true);
                        mBinding.price.setSelected(false);
                        mBinding.priceIcon.setImageResource(R.mipmap.buyer_sort_no);
                    } else if (shopProductRequest.getSortType() == 1) {
                        mBinding.mostRecent.setSelected(false);
                        mBinding.price.setSelected(true);
                        mBinding.priceIcon.setImageResource(R.mipmap.buyer_sort_down);
                    } else if (shopProductRequest.getSortType() == 2) {
                        mBinding.mostRecent.setSelected(false);
                        mBinding.price.setSelected(true);
                        mBinding.priceIcon.setImageResource(R.mipmap.buyer_sort_up);
                    }
                }
            }
        });
        mViewModel.productList.observe(getViewLifecycleOwner(), new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> productList) {
                if (productList != null) {
                    mProductAdapter.replaceAll(productList);
                }
            }
        });
        mViewModel.refreshLayoutState.observe(getViewLifecycleOwner(), new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState state) {
                // COMPLETE stops both the refresh and the load-more animation; LOAD_MORE_ENABLE
                // and LOAD_MORE_DISABLE only turn paging on or off.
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
        click(mBinding.mostRecent, (unit) -> {
            // A tap on most recent while it is already selected does nothing, which avoids
            // reloading the same list.
            if (!mBinding.mostRecent.isSelected()) {
                mViewModel.shopProductRequest.getValue().setSortType(0);
                mViewModel.shopProductRequest.setValue(mViewModel.shopProductRequest.getValue());
            }
        });
        click(mBinding.priceSort, (unit) -> {
            ShopProductRequest shopProductRequest = mViewModel.shopProductRequest.getValue();
            if (shopProductRequest != null) {
                // Switches between the two price orders: 1 becomes 2, and any other value,
                // including 0, becomes 1. Starting from most recent, successive taps give 1, 2, 1.
                shopProductRequest.setSortType(1 == shopProductRequest.getSortType() ? 2 : 1);
                // Setting the same object again is what notifies the observer, which then reloads
                // the list and redraws the header.
                mViewModel.shopProductRequest.setValue(shopProductRequest);
            }
        });
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mViewModel.requestProductList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mViewModel.requestProductList(true);
            }
        });
    }

    @Override
    protected void doAction() {
        // Requests the first page using the shop id that observeViewModel already stored in the
        // request.
        mViewModel.requestProductList(true);
    }
}
