/*
 * Searches products within one shop and shows them in a two-column staggered grid. The view
 * model's shopProductRequest LiveData is the shared state. The search field, the search button and
 * the two sort buttons each change the same request object and set it back, and the observer on it
 * then reloads the list and updates the sort indicators. Results arrive through productList.
 * refreshLayoutState tells the screen when to stop the refresh and load-more animations and
 * whether more pages can be loaded. Pull-to-refresh and load-more call the view model directly.
 */
package com.ellatia.buyer.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityShopDetailSearchBinding;
import com.ellatia.buyer.ui.adapter.ShopProductAdapter;
import com.ellatia.buyer.view_model.ShopDetailSearchViewModel;
import com.ellatia.common.entity.request.ShopProductRequest;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

/**
 * 店铺内搜索
 */
public class ShopDetailSearchActivity extends BaseActivity<BuyerActivityShopDetailSearchBinding> {

    /**
     * Holds the same key string as ShopDetailActivity, but it is private, so this screen is opened
     * through startActivity.
     */
    private static final String KEY_SHOP_ID = "shopId";
    private String shopId;
    private ShopProductAdapter mProductAdapter;
    private ShopDetailSearchViewModel mViewModel;

    public static void startActivity(Context context, String shopId) {
        Intent intent = new Intent(context, ShopDetailSearchActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected void getExtras(Bundle savedInstanceState) {
        // A missing id becomes an empty string, which is then copied into the request in
        // observeViewModel.
        shopId = savedInstanceState.getString(KEY_SHOP_ID, "");
    }

    @Override
    protected BuyerActivityShopDetailSearchBinding initActivityBinding() {
        return BuyerActivityShopDetailSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(ShopDetailSearchViewModel.class);
        // Two columns laid out vertically, so items of different heights stagger.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mProductAdapter = new ShopProductAdapter(mActivity);
        mBinding.recyclerView.setAdapter(mProductAdapter);

        observeViewModel();
        addListeners();
    }

    private void observeViewModel() {
        // Sets the shop id on the request before observing, so the first load triggered by the
        // observer already targets this shop. This relies on the view model already holding a
        // request value, because getValue is dereferenced without a check.
        mViewModel.shopProductRequest.getValue().setShopId(shopId);
        // Every setValue on the request, even with the same object, calls onChanged again; this is
        // how search and sort changes trigger a reload.
        mViewModel.shopProductRequest.observe(mActivity, new Observer<ShopProductRequest>() {
            @Override
            public void onChanged(ShopProductRequest shopProductRequest) {
                if (shopProductRequest != null) {
                    // 请求列表数据
                    mViewModel.requestProductList(true);
                    // Sort type 0 is the most-recent order. Types 1 and 2 both select the price
                    // button, with the down icon for 1 and the up icon for 2. Any other value
                    // leaves the indicators unchanged.
                    if (shopProductRequest.getSortType() == 0){
                        // 最近
                        mBinding.mostRecent.setSelected(true);
                        mBinding.price.setSelected(false);
                        mBinding.priceIcon.setImageResource(R.mipmap.buyer_sort_no);
                    } else if (shopProductRequest.getSortType() == 1){
                        mBinding.mostRecent.setSelected(false);
                        mBinding.price.setSelected(true);
                        mBinding.priceIcon.setImageResource(R.mipmap.buyer_sort_down);
                    } else if (shopProductRequest.getSortType() == 2){
                        mBinding.mostRecent.setSelected(false);
                        mBinding.price.setSelected(true);
                        mBinding.priceIcon.setImageResource(R.mipmap.buyer_sort_up);
                    }
                }
            }
        });
        mViewModel.productList.observe(mActivity, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> data) {
                if (data != null) {
                    // The adapter gets the whole list each time and replaces its contents rather
                    // than appending to them.
                    mProductAdapter.replaceAll(data);
                }
            }
        });
        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState refreshLayoutState) {
                // COMPLETE ends whichever animation is running, refresh or load-more; the other
                // two states only switch load-more on or off.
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

    private void addListeners() {
        click(mBinding.back, unit -> finish());
        mBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action applies the typed word; other editor actions
                // are ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ShopProductRequest request = mViewModel.shopProductRequest.getValue();
                    if (request != null) {
                        request.setSearchWord(mBinding.searchInput.getText().toString());
                        mViewModel.shopProductRequest.setValue(request);
                    }
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // of it still runs.
                return false;
            }
        });
        // Does the same as the keyboard search: the word is written into the shared request, which
        // is set back to trigger the reload.
        click(mBinding.search, unit -> {
            ShopProductRequest request = mViewModel.shopProductRequest.getValue();
            if (request != null) {
                request.setSearchWord(mBinding.searchInput.getText().toString());
                mViewModel.shopProductRequest.setValue(request);
            }
        });
        click(mBinding.mostRecent, unit -> {
            // A tap is ignored when most-recent is already selected, so repeat taps do not reload.
            if (!mBinding.mostRecent.isSelected()) {
                mViewModel.shopProductRequest.getValue().setSortType(0);
                mViewModel.shopProductRequest.setValue(mViewModel.shopProductRequest.getValue());
            }
        });
        click(mBinding.priceSort, unit -> {
            ShopProductRequest request = mViewModel.shopProductRequest.getValue();
            if (request != null) {
                // Toggles between the two price orders: 1 goes to 2, and 0 or 2 goes to 1. Tapping
                // three times from most-recent gives 1, then 2, then 1.
                request.setSortType(1 == request.getSortType() ? 2 : 1);
                mViewModel.shopProductRequest.setValue(request);
            }
        });
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // false asks for the next page; onRefresh passes true, as criteria changes do.
                mViewModel.requestProductList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mViewModel.requestProductList(true);
            }
        });
    }

    @Override
    protected void doAction() {
        // Initial load. If the request already holds a value when the screen starts, the observer
        // attached in observeViewModel also requests the list.
        mViewModel.requestProductList(true);
    }
}
