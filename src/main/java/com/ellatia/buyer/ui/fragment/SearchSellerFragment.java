/*
 * Shows seller search results in a pull-to-refresh list, with an empty view that offers to open an
 * RFQ for the current keyword. The arguments supply a keyword and a category id, which doAction
 * copies into the view model's shared SearchRequest before the first refresh. Three pieces of view
 * model live data drive the screen: sellerList switches between the content and empty containers,
 * searchRequest starts a refresh when it carries a keyword, and refreshLayoutState finishes the
 * refresh animations or turns paging on and off. Pulling down requests a fresh search and
 * scrolling to the end requests more.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerFragmentSearchSellerBinding;
import com.ellatia.buyer.ui.activity.home.RFQActivity;
import com.ellatia.buyer.ui.adapter.FollowSupplierAdapter;
import com.ellatia.buyer.view_model.SearchSellerViewModel;
import com.ellatia.common.entity.request.SearchRequest;
import com.ellatia.common.entity.response.FollowSeller;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

public class SearchSellerFragment extends BaseFragment<BuyerFragmentSearchSellerBinding> {
    private SearchSellerViewModel mViewModel;
    private FollowSupplierAdapter mAdapter;
    private String keyword;
    private String catId;

    public SearchSellerFragment() {
    }

    /**
     * Passes the caller's bundle through unchanged as the arguments; getExtras later reads the
     * "keyword" and "catId" strings from it.
     */
    public static SearchSellerFragment get(Bundle extras) {
        SearchSellerFragment fragment = new SearchSellerFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void getExtras(Bundle extras) {
        // With no arguments both fields stay null; with arguments, any absent key becomes an empty
        // string.
        if (extras != null) {
            this.keyword = extras.getString("keyword", "");
            this.catId = extras.getString("catId", "");
        }
    }

    protected View getEmptyView() {
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.buyer_view_empty_with_rfq, null);
        TextView emptyRFQButton = emptyView.findViewById(R.id.empty_rfq);
        // The keyword is read when the button is clicked, not when the view is built, so the RFQ
        // screen gets the latest search text.
        click(emptyRFQButton, unit -> {
            String iSearchContent = mViewModel.searchRequest.getValue().getSearchKeyword();
            RFQActivity.startActivity(mActivity, iSearchContent);
        });
        return emptyView;
    }

    @Override
    protected BuyerFragmentSearchSellerBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentSearchSellerBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The view model must exist before the observers below subscribe and before the empty
        // view's click handler can run.
        mViewModel = getFragmentScopeViewModel(SearchSellerViewModel.class);
        if(getEmptyView() != null){
            // Old children are cleared first so the empty container holds a single empty view.
            mBinding.emptyContainer.removeAllViews();
            mBinding.emptyContainer.addView(getEmptyView());
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FollowSupplierAdapter(mActivity);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.floatUpButton.attachToRecyclerView(mBinding.recyclerView);
        // The back-to-top button starts hidden; it is hidden again on pull-to-refresh and whenever
        // the result is empty.
        mBinding.floatUpButton.hide(true);

        observeViewModel();
        registerListener();
    }

    private void observeViewModel() {
        mViewModel.sellerList.observe(mActivity, new Observer<List<FollowSeller>>() {
            @Override
            public void onChanged(List<FollowSeller> followSellers) {
                // A null or zero-length list shows the empty container, but the adapter still
                // receives the list either way, so old rows are replaced.
                if(followSellers == null || followSellers.size() == 0){
                    showEmpty();
                }else{
                    showContent();
                }
                mAdapter.replaceAll(followSellers);
            }
        });
        mViewModel.searchRequest.observe(mActivity, new Observer<SearchRequest>() {
            @Override
            public void onChanged(SearchRequest searchRequest) {
                // A search starts only when the request already has a non-empty keyword.
                if (StrUtils.isNotEmpty(searchRequest.getSearchKeyword())) {
                    requestRefresh();
                }
            }
        });
        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState state) {
                // COMPLETE stops both the refresh and the load-more animation, because this
                // handler does not know which one is running; any other state value is ignored.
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

    private void registerListener() {
        click(mBinding.floatUpButton, unit -> mBinding.recyclerView.smoothScrollToPosition(0));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBinding.floatUpButton.hide(true);
                requestRefresh();
            }
        });
    }

    /**
     * A refresh passes true and a load-more passes false; the view model decides what each flag
     * does.
     */
    protected void requestRefresh() {
        mViewModel.requestSearchSeller(true);
    }

    protected void requestLoadMore() {
        mViewModel.requestSearchSeller(false);
    }

    @Override
    protected void doAction() {
        // The shared request object is edited in place without setValue, so these edits alone do
        // not notify the searchRequest observer; the requestRefresh call at the end starts the
        // search.
        if (StrUtils.isNotEmpty(keyword)) {
            mViewModel.searchRequest.getValue().setSearchKeyword(keyword);
        }
        // A non-empty catId sets keyword type 1 and copies the category into the request, so
        // arguments with catId 12 give type 1 and catId 12. Otherwise the type is 0 and any catId
        // already in the request is left as it is.
        if (StrUtils.isNotEmpty(catId)) {
            mViewModel.searchRequest.getValue().setKeywordType(1);
            mViewModel.searchRequest.getValue().setCatId(catId);
        } else {
            mViewModel.searchRequest.getValue().setKeywordType(0);
        }
        requestRefresh();
    }

    public void showContent() {
        mBinding.contentContainer.setVisibility(View.VISIBLE);
        mBinding.emptyContainer.setVisibility(View.GONE);
    }

    public void showEmpty() {
        mBinding.floatUpButton.hide(true);
        mBinding.contentContainer.setVisibility(View.GONE);
        mBinding.emptyContainer.setVisibility(View.VISIBLE);
    }
}
