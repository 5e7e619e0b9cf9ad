/*
 * Shows a paged, pull-to-refresh list of a store's visitors or followers through a FansPresenter,
 * with the status argument choosing which. assignViews looks up the views and builds the adapter,
 * getExtras reads the status and needs that adapter to exist, and doAction starts the first load.
 * The presenter then calls back into replaceData, addData, showEmptyView, showVisitorTotal and the
 * refresh-state methods. Status 0 selects the visited-the-store wording; any other value selects
 * the followed wording.
 */
package com.ellatia.seller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvp.BaseFragment;
import com.ellatia.common.utils.RecyclerItemClickListener;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.VisitorAdapter;
import com.ellatia.seller.presenter.FansContract;
import com.ellatia.seller.presenter.FansPresenter;

import java.util.List;

public class FansListFragment extends BaseFragment<FansPresenter> implements FansContract.View, AppBarLayout.OnOffsetChangedListener {

    private static final String KEY_STATUS = "KEY_STATUS";
    private VisitorAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout srRefresh;
    private int mMaxScrollSize;
    private TextView mTvVisitorTotal;
    private LinearLayout llEmpty;

    /**
     * Stays 0 until getExtras reads the argument. It is sent with every request and also picks the
     * heading text in showVisitorTotal.
     */
    private int status = 0;

    public static FansListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        FansListFragment fragment = new FansListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.seller_fragment_fans;
    }

    @Override
    protected void assignViews(View view) {
        // Finds llEmpty first; showEmptyView and replaceData switch it against srRefresh.
        initView(view);
        srRefresh = view.findViewById(R.id.sr_refresh);
        mRecyclerView = view.findViewById(R.id.recycler);
        mTvVisitorTotal = view.findViewById(R.id.tv_visitor_total);
        mAdapter = new VisitorAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListeners() {
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                getActivity(), mRecyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view , int position) {
            }

            @Override public void onItemLongClick(View view , int position) {
            }
        }));

        // Pulling down reloads from the start (true), and reaching the end asks for the next page
        // (false), both with the current status.
        srRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    public void showVisitorTotal(String total) {
        // For example, with status 0 and total "25", the visited-the-store string is formatted
        // with 25 as its argument.
        StringBuffer stringBuffer = new StringBuffer();
        if (status == 0) {
            stringBuffer.append(String.format(mActivity.getResources().getString(R.string.seller_buyers_visited_the_store), total));
        } else {
            stringBuffer.append(String.format(mActivity.getResources().getString(R.string.seller_buyers_followed_the_store), total));
        }
        mTvVisitorTotal.setText(stringBuffer.toString());
    }

    @Override
    public void showEmptyView() {
        // Swaps the list container out for the empty layout; replaceData swaps them back only when
        // the new data is non-empty.
        llEmpty.setVisibility(View.VISIBLE);
        srRefresh.setVisibility(View.GONE);
    }

    protected void requestData(boolean isRefresh) {
        mPresenter.requestData(isRefresh, status);
    }

    @Override
    protected FansPresenter initPresenter() {
        return new FansPresenter();
    }

    @Override
    protected void getExtras(Bundle intent) {
        status = intent.getInt(KEY_STATUS);
        // Also hands the status to the adapter, which means mAdapter must already have been built
        // in assignViews.
        mAdapter.setStatus(status);
    }

    @Override
    protected void doAction() {
        requestData(true);
    }

    @Override
    public void replaceData(List list) {
        // A null or empty list leaves visibility unchanged, so an empty view that is already shown
        // stays shown; the adapter contents are still replaced in every case.
        if (list != null && list.size() > 0 ) {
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
        // Stops both indicators, whichever one was running.
        srRefresh.finishRefresh();
        srRefresh.finishLoadMore();
    }

    @Override
    public void setHasMoreItems(boolean hasMore) {
        srRefresh.setNoMoreData(hasMore);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView(View view){
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
    }
}
