/*
 * Shows a shop's products by category: a vertical category list on the left and a two-column
 * staggered product grid on the right. The shop arrives as a serialized ShopDetailInfo argument,
 * and its id is written into the view model's shared ShopProductRequest before that request is
 * observed. Picking a category edits the request and sets it again, and each non-null emission
 * reloads the product list from its first page. Scrolling to the end requests further pages.
 * doAction calls requestInquiryList with the shop id, and each non-null categoryList emission
 * fills the left list.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.buyer.databinding.BuyerFragmentShopDetailCategoryBinding;
import com.ellatia.buyer.ui.adapter.ShopCategoryLeftAdapter;
import com.ellatia.buyer.ui.adapter.ShopProductAdapter;
import com.ellatia.buyer.view_model.ShopCategoryViewModel;
import com.ellatia.common.entity.request.ShopProductRequest;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.ShopDetailInfo;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

public class ShopDetailCategoryFragment extends BaseFragment<BuyerFragmentShopDetailCategoryBinding> {
    private static final String KEY_SHOP_DETAIL = "shopDetail";
    private ShopCategoryViewModel mViewModel;
    private ShopCategoryLeftAdapter mLeftAdapter;
    private ShopProductAdapter mProductAdapter;

    private ShopDetailInfo shopInfo;

    /**
     * Stores the shop info under KEY_SHOP_DETAIL for getExtras to read back; without it shopInfo
     * stays null and the later getId calls throw NullPointerException.
     */
    public static ShopDetailCategoryFragment getInstance(ShopDetailInfo shopDetailInfo) {
        ShopDetailCategoryFragment fragment = new ShopDetailCategoryFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(KEY_SHOP_DETAIL, shopDetailInfo);
        fragment.setArguments(extras);
        return fragment;
    }

    public ShopDetailCategoryFragment() {
    }

    @Override
    protected BuyerFragmentShopDetailCategoryBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentShopDetailCategoryBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        mViewModel = getFragmentScopeViewModel(ShopCategoryViewModel.class);
        mLeftAdapter = new ShopCategoryLeftAdapter(mActivity);
        // The request is changed in place and then set again on the live data, because that is
        // what makes observers fire; without the setValue, a category tap would not reload the
        // products.
        mLeftAdapter.setOnItemSelectedListener(s -> {
            mViewModel.shopProductRequest.getValue().setCatId(s);
            mViewModel.shopProductRequest.setValue(mViewModel.shopProductRequest.getValue());
        });
        mBinding.leftCategory.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mBinding.leftCategory.setAdapter(mLeftAdapter);
        mBinding.rightProduct.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mProductAdapter = new ShopProductAdapter(mActivity);
        mBinding.rightProduct.setAdapter(mProductAdapter);

        observeViewModel();

        // Only load-more is handled here, and it passes false to fetch the next page of the
        // current request.
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mViewModel.requestProductList(false);
            }
        });
    }

    @Override
    protected void doAction() {
        mViewModel.requestInquiryList(shopInfo.getId());
    }

    private void observeViewModel() {
        // The shop id is set before observe because LiveData delivers its current value once the
        // view lifecycle is active, and that first delivery already triggers a product request.
        mViewModel.shopProductRequest.getValue().setShopId(shopInfo.getId());
        mViewModel.shopProductRequest.observe(getViewLifecycleOwner(), new Observer<ShopProductRequest>() {
            @Override
            public void onChanged(ShopProductRequest shopProductRequest) {
                if (shopProductRequest != null) {
                    mViewModel.requestProductList(true);
                }
            }
        });
        mViewModel.categoryList.observe(getViewLifecycleOwner(), productCategories -> {
            // Null emissions are skipped, so the categories already shown stay in place.
            if (productCategories != null) {
                mLeftAdapter.replaceAll(productCategories);
            }
        });
        mViewModel.productList.observe(getViewLifecycleOwner(), new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> productList) {
                // A null product list leaves the grid unchanged instead of clearing it.
                if (productList != null) {
                    mProductAdapter.replaceAll(productList);
                }
            }
        });
        mViewModel.refreshLayoutState.observe(getViewLifecycleOwner(), new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState state) {
                // COMPLETE ends both the refresh and the load-more animation, whichever one was
                // running; any other state is ignored.
                if(state.equals(RefreshLayoutState.COMPLETE)){
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }else if(state.equals(RefreshLayoutState.LOAD_MORE_ENABLE)){
                    mBinding.refreshLayout.setEnableLoadMore(true);
                }else if(state.equals(RefreshLayoutState.LOAD_MORE_DISABLE)){
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void getExtras(Bundle extras) {
        // There is no null check on extras or on the cast value, so the fragment must be created
        // through getInstance.
        this.shopInfo = (ShopDetailInfo) extras.getSerializable(KEY_SHOP_DETAIL);
    }
}
