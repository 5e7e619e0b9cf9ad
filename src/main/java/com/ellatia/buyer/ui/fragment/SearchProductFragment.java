/*
 * Shows product search results in a two-column grid that is driven by a SearchRequest held in the
 * view model. doAction fills that request from the keyword and category arguments and starts the
 * first page. Later, requests posted on the "search_result_filter_request" bus replace it, and the
 * searchRequest observer refreshes the list when a keyword is present. Each product list result
 * switches between the empty and content views, refills the adapter and posts on "show_filter"
 * whether any results exist. The RFQ banner and the empty view both open the RFQ screen with the
 * current keyword.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerFragmentSearchProductBinding;
import com.ellatia.buyer.ui.activity.home.RFQActivity;
import com.ellatia.buyer.ui.adapter.HomeProductAdapter;
import com.ellatia.buyer.view_model.SearchProductViewModel;
import com.ellatia.common.entity.request.SearchRequest;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.ui.widgets.RfqFrameLayout;

import java.util.List;

public class SearchProductFragment extends BaseFragment<BuyerFragmentSearchProductBinding> {
    private SearchProductViewModel mViewModel;
    private HomeProductAdapter mAdapter;
    /**
     * Keyword and category id come from the arguments, and an empty string means not given.
     */
    private String keyword;
    private String catId;

    /**
     * The bundle is used as is; getExtras reads only its "keyword" and "catId" entries.
     */
    public static SearchProductFragment get(Bundle bundle) {
        SearchProductFragment fragment = new SearchProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public SearchProductFragment() {
    }

    @Override
    protected void getExtras(Bundle bundle) {
        if (bundle != null) {
            // Missing entries become "", which doAction's isNotEmpty checks treat as unset.
            keyword = bundle.getString("keyword", "");
            catId = bundle.getString("catId", "");
        }
    }

    @Override
    protected BuyerFragmentSearchProductBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentSearchProductBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        mViewModel = getFragmentScopeViewModel(SearchProductViewModel.class);
        // The empty layout replaces whatever the empty container held in the XML.
        if (getEmptyView() != null) {
            mBinding.emptyContainer.removeAllViews();
            mBinding.emptyContainer.addView(getEmptyView());
        }
        // 1. init recyclerview
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        mAdapter = new HomeProductAdapter(mActivity);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The float-up button follows the list's scrolling and starts out hidden.
        mBinding.floatUpButton.attachToRecyclerView(mBinding.recyclerView);
        mBinding.floatUpButton.hide(true);
        // 2. observe viewmodel data
        observeViewModel();
        // 3. register data listener
        registerListener();
    }

    private void observeViewModel() {
        // A null or empty result shows the empty view, the adapter is always replaced, and the
        // "show_filter" bus receives true only when at least one product arrived.
        mViewModel.productList.observe(mActivity, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> products) {
                // 1. show content or empty view
                if (products == null || products.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                // 2. update adapter
                mAdapter.replaceAll(products);
                // 3. update data for filter
                LiveDataBus.get().with("show_filter").post(products != null && products.size() > 0);
            }
        });

        // 2. observe search request data
        mViewModel.searchRequest.observe(mActivity, new Observer<SearchRequest>() {
            @Override
            public void onChanged(SearchRequest searchRequest) {
                // Only a request with a non-empty keyword triggers a refresh, so a request that
                // carries just a category is stored without reloading here.
                if (StrUtils.isNotEmpty(searchRequest.getSearchKeyword())) {
                    requestRefresh();
                }
            }
        });

        // The filter screen posts a whole SearchRequest, and setting it here runs the
        // searchRequest observer above, which reloads when a keyword is set.
        LiveDataBus.get().with("search_result_filter_request", SearchRequest.class).observe(mActivity, new Observer<SearchRequest>() {
            @Override
            public void onChanged(SearchRequest searchRequest) {
                mViewModel.searchRequest.setValue(searchRequest);
            }
        });

        // 4. observe refresh layout state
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
    }

    private void registerListener() {
        click(mBinding.floatUpButton, unit -> {
            mBinding.recyclerView.smoothScrollToPosition(0);
        });
        mBinding.rfqFrameLayout.setOnViewClickListener(new RfqFrameLayout.OnViewClickListener() {
            @Override
            public void onViewClick() {
                // The RFQ screen is prefilled with the keyword of the current request.
                String keword = mViewModel.searchRequest.getValue().getSearchKeyword();
                RFQActivity.startActivity(mActivity, keword);
            }
        });
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh hides the float-up button before reloading the first page.
                mBinding.floatUpButton.hide(true);
                requestRefresh();
            }
        });
    }

    @Override
    protected void doAction() {
        if (StrUtils.isNotEmpty(keyword)) {
            // The existing request is changed in place rather than through setValue, so the
            // searchRequest observer does not fire, and requestRefresh at the end starts the load
            // instead.
            mViewModel.searchRequest.getValue().setSearchKeyword(keyword);
        }
        if (StrUtils.isNotEmpty(catId)) {
            // A non-empty catId sets keywordType 1 and stores the category; otherwise keywordType
            // is 0, so a keyword-only search uses type 0.
            mViewModel.searchRequest.getValue().setKeywordType(1);
            mViewModel.searchRequest.getValue().setCatId(catId);
        } else {
            mViewModel.searchRequest.getValue().setKeywordType(0);
        }
        requestRefresh();
    }

    protected void requestRefresh() {
        // true loads the first page again, and the RFQ banner is shown until showContent hides it
        // or showEmpty removes it.
        mViewModel.requestSearchProduct(true);
        mBinding.rfqFrameLayout.setVisible(true);
    }

    protected void requestLoadMore() {
        mViewModel.requestSearchProduct(false);
    }

    protected View getEmptyView() {
        // The view is inflated without a parent for the empty container, and its RFQ button reads
        // the keyword at click time, not at inflation.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.buyer_view_empty_with_rfq, null);
        TextView tvRfq = view.findViewById(R.id.empty_rfq);
        click(tvRfq, unit -> {
            String keyword = mViewModel.searchRequest.getValue().getSearchKeyword();
            RFQActivity.startActivity(mActivity, keyword);
        });
        return view;
    }

    public void showContent() {
        // Results hide the RFQ banner and swap the empty container for the content container.
        mBinding.rfqFrameLayout.setVisible(false);
        mBinding.contentContainer.setVisibility(View.VISIBLE);
        mBinding.emptyContainer.setVisibility(View.GONE);
    }

    public void showEmpty() {
        // With no results, the float-up button and RFQ banner are removed, because the empty view
        // carries its own RFQ entry.
        mBinding.floatUpButton.hide(true);
        mBinding.rfqFrameLayout.setGone();
        mBinding.contentContainer.setVisibility(View.GONE);
        mBinding.emptyContainer.setVisibility(View.VISIBLE);
    }
}
