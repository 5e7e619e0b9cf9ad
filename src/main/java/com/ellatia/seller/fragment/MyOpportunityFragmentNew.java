/*
 * Shows a paged, pull-to-refresh list of opportunities and hands all loading to
 * MyOpportunityPresenter. The presenter reports back through the contract callbacks, which fill or
 * extend the adapter, switch between the list and the empty layout, and end the refresh gestures.
 * registerListeners uses mAdapter and srRefresh, so it must run after assignViews has created
 * them. A successful result for REQUEST_CODE_EVALUATE reloads the list from the start.
 */
package com.ellatia.seller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvp.BaseFragment;
import com.ellatia.common.R;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.ui.widgets.DividerItemDecoration;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.activity.OpportunityDetailActivity;
import com.ellatia.seller.adapter.OpportunityAdAdapter;
import com.ellatia.seller.presenter.MyOpportunityContract;
import com.ellatia.seller.presenter.MyOpportunityPresenter;

import java.util.List;

public class MyOpportunityFragmentNew extends BaseFragment<MyOpportunityPresenter> implements MyOpportunityContract.View {
    /**
     * Bundle key that newInstance stores the status under.
     */
    private static final String KEY_STATUS = "STATUS";
    /**
     * Only a result with this request code and RESULT_OK triggers a reload in onActivityResult.
     */
    private static final int REQUEST_CODE_EVALUATE = 0;

    public static MyOpportunityFragmentNew newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        MyOpportunityFragmentNew fragment = new MyOpportunityFragmentNew();
        return fragment;
    }

    private OpportunityAdAdapter mAdapter;
    private SmartRefreshLayout srRefresh;
    private RecyclerView recycler;
    private LinearLayout llEmpty;

    @Override
    protected MyOpportunityPresenter initPresenter() {
        return new MyOpportunityPresenter();
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResId() {
        return com.ellatia.seller.R.layout.seller_fragment_my_opportunity;
    }

    @Override
    protected void assignViews(View view) {
        // Must come first: recycler is null until initView looks it up.
        initView(view);
        mAdapter = new OpportunityAdAdapter(mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Divider height is 12dp converted to pixels; the int cast truncates any fraction.
        recycler.addItemDecoration(new DividerItemDecoration(mActivity, getResources().getColor(R.color.color_F1F1F1),
                (int) ScreenUtils.dpToPx(12)));
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void doAction() {
        // The first load is a refresh, the same path as pull-to-refresh.
        requestData(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EVALUATE && resultCode == Activity.RESULT_OK) {
            requestData(true);
        }
    }

    /**
     * true is passed for the first load, pull-to-refresh and the evaluate result; false is passed
     * only from load-more.
     */
    protected void requestData(boolean needRefresh) {
        mPresenter.requestData(needRefresh);
    }

    @Override
    public void replaceData(List list) {
        // Only a non-empty list reverses showEmptyView; a null or empty list leaves the current
        // visibility unchanged.
        if(list!=null&&!list.isEmpty()){
            llEmpty.setVisibility(View.GONE);
            srRefresh.setVisibility(View.VISIBLE);
        }
        mAdapter.replaceAll(list);
    }

    @Override
    public void addData(List list) {
        mAdapter.addAll(list);
    }

    @Override
    public void onRefreshComplete() {
        // One callback ends both gestures, because the view does not track which one started the
        // request.
        srRefresh.finishRefresh();
        srRefresh.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        srRefresh.setVisibility(View.GONE);
    }

    @Override
    public void setHasMoreItems(boolean hasMoreItems) {
        // Inverted flag: no more items puts the layout into its no-more-data state so load-more
        // stops.
        srRefresh.setNoMoreData(!hasMoreItems);
    }

    @Override
    protected void registerListeners() {
        srRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        mAdapter.setOppoItemClickListener(new OpportunityAdAdapter.OppoOnItemClickListener() {
            @Override
            public void onAcceptClick(Opportunity opportunity) {
                // Opens the detail screen with true; OpportunityFragment passes false for the same
                // action.
                OpportunityDetailActivity.start(getActivity(), opportunity.getId(), true);
            }

            @Override
            public void onChatClick(Opportunity opportunity) {

            }

            @Override
            public void onIgnoreClick(Opportunity opportunity, int position) {

            }
        });
    }

    public void initView(final View view) {
        // The ids come from the seller module's R, not the common R imported at the top.
        srRefresh = (SmartRefreshLayout) view.findViewById(com.ellatia.seller.R.id.sr_refresh);
        recycler = (RecyclerView) view.findViewById(com.ellatia.seller.R.id.recycler);
        llEmpty = (LinearLayout) view.findViewById(com.ellatia.seller.R.id.ll_empty);
    }

}
