/*
 * Shows a paged list of trade inquiries with All, Unread and Replied filter tabs, loaded through
 * ForeignTradeInquiriesListPresenter. The selected tab is held as the read string that setTxtColor
 * sets. Every request passes read, the reply argument and the fixed value "2" through initData,
 * and refreshing requests also ask for a count that is shown in showNum. Tab clicks,
 * pull-to-refresh, taps on the empty view and events on the "refresh_foreign_trade_inquiries" bus
 * key all go through initData. The presenter answers through showInquiryList, showEmptyView,
 * setHasMoreItems and onRefreshComplete.
 */
package com.ellatia.seller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvp.BaseFragment;
import com.ellatia.common.model.InquiryList;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.ForeignTradeInquiriesListAdapter;
import com.ellatia.seller.presenter.ForeignTradeInquiriesListContract;
import com.ellatia.seller.presenter.ForeignTradeInquiriesListPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ForeignTradeInquiriesFragment extends BaseFragment<ForeignTradeInquiriesListPresenter> implements ForeignTradeInquiriesListContract.View {
    /**
     * Argument key under which newInstance stores the reply value and getExtras reads it back.
     */
    private static final String EXTRA_READ = "read";
    private ForeignTradeInquiriesListAdapter mAdapter;
    private SmartRefreshLayout srRefresh;
    private RecyclerView recycler;
    private LinearLayout llStstus;
    private LinearLayout llEmpty;

    private TextView tvAll;
    private TextView tvUnread;
    private TextView tvReplied;
    private TextView tvUnreadNum;
    /**
     * Filter sent to the presenter: the tab index last passed to setTxtColor, as a string, such as
     * "-1" for All, "0" for Unread and "1" for Replied.
     */
    private String read;
    /**
     * Taken from the arguments, or "" when absent. It is sent with every list and count request.
     */
    private String reply;
    private LinearLayout llUnread;

    @Override
    protected ForeignTradeInquiriesListPresenter initPresenter() {
        return new ForeignTradeInquiriesListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_foreign_trade_inquiries_list;
    }

    public static ForeignTradeInquiriesFragment newInstance(String reply) {
        Bundle args = new Bundle();
        args.putString(EXTRA_READ, reply);
        ForeignTradeInquiriesFragment fragment = new ForeignTradeInquiriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getExtras(Bundle intent) {
        // A value of "1" hides the tab row; llStstus must already have been found in assignViews.
        reply = intent.getString(EXTRA_READ,"");
        if (reply.equals("1")){
            llStstus.setVisibility(View.GONE);
        }else{
            llStstus.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void assignViews(View view) {
        // initView must run first: it finds tvUnreadNum, llUnread and llEmpty, and the setTxtColor
        // call at the end of this method styles llUnread.
        initView(view);
        tvAll = view.findViewById(R.id.tv_all);
        tvUnread = view.findViewById(R.id.tv_unread);
        tvReplied = view.findViewById(R.id.tv_replied);
        llStstus = view.findViewById(R.id.ll_ststus);
        tvReplied = view.findViewById(R.id.tv_replied);
        srRefresh = view.findViewById(R.id.sr_refresh);
        recycler = view.findViewById(R.id.recycler);
        mAdapter = new ForeignTradeInquiriesListAdapter(mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(mAdapter);
        // Starts on the All tab, so read is "-1" before the first request.
        setTxtColor(-1);
    }

    @Override
    protected void registerListeners() {
        // Refresh reloads from the start and also fetches the count; load-more asks only for the
        // next page, because initData skips the count when refresh is false.
        srRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData(false,"2",read,reply);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(true,"2",read,reply);
            }
        });

        // throttleFirst lets the first tap through and drops further taps for one second, so quick
        // repeats do not start extra reloads.
        RxView.clicks(tvAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        setTxtColor(-1);
                        initData(true,"2",read,reply);
                    }
                });
        // Tapping the empty view shows the list area again and reloads from the All tab.
        RxView.clicks(llEmpty)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        llEmpty.setVisibility(View.GONE);
                        srRefresh.setVisibility(View.VISIBLE);
                        setTxtColor(-1);
                        initData(true,"2",read,reply);
                    }
                });
        // The Unread tab, its container and its count badge all select the same filter, so tapping
        // any of the three has the same effect.
        RxView.clicks(tvUnread)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        setTxtColor(0);
                        initData(true,"2",read,reply);
                    }
                });
        RxView.clicks(llUnread)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        setTxtColor(0);
                        initData(true,"2",read,reply);
                    }
                });
        RxView.clicks(tvUnreadNum)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        setTxtColor(0);
                        initData(true,"2",read,reply);
                    }
                });
        RxView.clicks(tvReplied)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        setTxtColor(1);
                        initData(true,"2",read,reply);
                    }
                });

        // Any post to this key returns the list to All and reloads it; this fragment is passed as
        // the lifecycle owner of the observer.
        LiveDataBus.get().with("refresh_foreign_trade_inquiries").observeSticky(this, new Observer<Object>() {
            @Override
            public void onChanged(Object event) {
                setTxtColor(-1);
                initData(true,"2",read,reply);
            }
        });

    }

    /**
     * Highlights one tab with the accent colour and the replied background, resets the other two,
     * and then stores i as the filter. The Unread tab's background is set on llUnread rather than
     * tvUnread. A value other than -1, 0 or 1 changes no styling but still becomes the filter; for
     * example, 2 gives read "2".
     */
    public void setTxtColor(int i) {
        if (i == -1) {
            tvAll.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_075EE0));
            tvUnread.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
            tvReplied.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
            tvAll.setBackgroundResource(R.drawable.background_replied);
            llUnread.setBackgroundResource(R.drawable.background_reply);
            tvReplied.setBackgroundResource(R.drawable.background_reply);
        } else if (i == 0) {
            tvAll.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
            tvUnread.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_075EE0));
            tvReplied.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
            tvAll.setBackgroundResource(R.drawable.background_reply);
            llUnread.setBackgroundResource(R.drawable.background_replied);
            tvReplied.setBackgroundResource(R.drawable.background_reply);
        } else if (i == 1) {
            tvAll.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
            tvUnread.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
            tvReplied.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_075EE0));
            tvAll.setBackgroundResource(R.drawable.background_reply);
            llUnread.setBackgroundResource(R.drawable.background_reply);
            tvReplied.setBackgroundResource(R.drawable.background_replied);
        }
        // For example, -1 becomes "-1".
        read = i + "";
    }

    /**
     * Same request as the refresh and load-more listeners, open to subclasses, using the current
     * filter and reply.
     */
    protected void requestData(boolean isRefresh) {
        initData(isRefresh,"2",read,reply);
    }
    @Override
    protected void doAction() {
        initData(true,"2",read,reply);

    }
    private void initData(boolean refresh,String lang,String read,String reply) {
        mPresenter.getInquiryList(refresh,lang,read,reply);
        // Only a full refresh also calls inquirySellerCount; paging fetches list data alone.
        if (refresh){
            mPresenter.inquirySellerCount(reply);
        }
    }
    @Override
    public void showInquiryList(boolean isRefresh, List<InquiryList.ListDTO> list) {
        // A refresh replaces the adapter's rows and hides the empty layout only when the list is
        // non-empty, so a null or empty refresh leaves a shown empty view in place. Load-more
        // appends instead.
        if (isRefresh) {
            if (list != null && list.size() > 0) {
                llEmpty.setVisibility(View.GONE);
                srRefresh.setVisibility(View.VISIBLE);
            }
            mAdapter.replaceAll(list);
        } else {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setHasMoreItems(boolean hasMore) {
        srRefresh.setNoMoreData(hasMore);
    }

    @Override
    public void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        srRefresh.setVisibility(View.GONE);

    }

    @Override
    public void showNum(int count) {
        // The unary plus has no effect. Concatenating "" turns the int into text, so setText
        // receives a String instead of treating the int as a string resource ID.
        tvUnreadNum.setText(+count+"");
    }

    @Override
    public void onRefreshComplete() {
        // Stops both indicators, whichever one was running.
        srRefresh.finishRefresh();
        srRefresh.finishLoadMore();
    }

    private void initView(View view) {
        tvUnreadNum = (TextView) view.findViewById(R.id.tv_unread_num);
        llUnread = (LinearLayout) view.findViewById(R.id.ll_unread);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
    }
}
