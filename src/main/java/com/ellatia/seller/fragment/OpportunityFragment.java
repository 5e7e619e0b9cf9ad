/*
 * Shows the seller's opportunity feed as a paged pull-to-refresh list, with a text banner cycling
 * through the same items. OpportunityPresenter loads pages through requestBizData and pushes them
 * back through the view callbacks, and every request also clears the new-order message flag.
 * opportunityList mirrors the list adapter's items and is shared by the banner adapter and its
 * click handler, so the two must stay index-aligned. Accepting stores the item id in
 * BusinessManager, and an "Accepted_Event" on LiveDataBus later uses that id to drop the row and
 * reload. "Opportunity_Changed" events and becoming visible again also reload from the first page.
 */
package com.ellatia.seller.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvp.BaseFragment;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.MessageManager;
import com.ellatia.common.manager.RxUserAuth;
import com.ellatia.common.model.Opportunity;
import com.ellatia.common.model.ResponsePagaData;
import com.ellatia.common.ui.widgets.DividerItemDecoration;
import com.ellatia.common.ui.widgets.TextBanner;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.activity.OpportunityDetailActivity;
import com.ellatia.seller.adapter.OpportunityAdAdapter;
import com.ellatia.seller.adapter.SimpleTextBannerAdapter;
import com.ellatia.seller.presenter.OpportunityContract;
import com.ellatia.seller.presenter.OpportunityPresenter;
import com.ellatia.seller.uitls.BusinessManager;
import com.ellatia.seller.widgets.IgnoreDialogFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OpportunityFragment extends BaseFragment<OpportunityPresenter> implements OpportunityContract.View {


    public static final int TYPE_RECMMON = 2;
    public static final int TYPE_RELATE = 1;
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * The type goes into the arguments, and getExtras reads it back into mCurrentType.
     */
    public static OpportunityFragment newInstance(int type) {
        OpportunityFragment fragment = new OpportunityFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private SmartRefreshLayout srRefresh;
    private RecyclerView mRecyclerView;
    private OpportunityAdAdapter mAdapter;
    private LinearLayout llEmpty;
    private LinearLayout llRefreshLayout;
    private SimpleTextBannerAdapter stAdapter;

    private boolean mHasClickOpenMemship = false;


    private int mCurrentType = TYPE_RELATE;

    @Override
    protected OpportunityPresenter initPresenter() {
        return new OpportunityPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_fragment_opportunity_main;
    }

    private TextBanner tbBanner;
    /**
     * Backing list for the banner; banner clicks index into it, so it must hold the same items in
     * the same order as mAdapter.
     */
    private List<Opportunity> opportunityList = new ArrayList<>();

    @Override
    protected void assignViews(View view) {
        // Runs first because tbBanner is used below when its adapter is attached.
        initView(view);
        srRefresh = (SmartRefreshLayout) view.findViewById(R.id.sr_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, getResources().getColor(com.ellatia.common.R.color.color_F1F1F1),
                (int) ScreenUtils.dpToPx(12)));
        mAdapter = new OpportunityAdAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        stAdapter = new SimpleTextBannerAdapter(mActivity, R.layout.seller_view_opportnity_banner, opportunityList);
        tbBanner.setAdapter(stAdapter);
        stAdapter.setItemClickListener(new SimpleTextBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The position is relative to opportunityList, and false is passed as the detail
                // flag.
                OpportunityDetailActivity.start(getActivity(), opportunityList.get(position).getId(), false);

            }
        });
        // The observer is tied to this fragment's lifecycle, and any post reloads the list from
        // the first page.
        LiveDataBus.get().with("Opportunity_Changed").observe(this, it -> {
            requestData(true);
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay only resumes when the list holds more than one item, which is the same rule
        // replaceData uses.
        if (tbBanner != null && mAdapter != null && (mAdapter.getItemCount() > 1)) {
            if (!tbBanner.isAutoPlay()) {
                tbBanner.startAutoPlay();
            }
        }
        // The flag is cleared before posting, so each set of the flag causes one
        // refresh_list_event post.
        if (mHasClickOpenMemship) {
            mHasClickOpenMemship = false;
            LiveDataBus.get().with("refresh_list_event").post("");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay is stopped while paused and restarted in onResume.
        if (tbBanner != null) tbBanner.stopAutoPlay();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A fragment shown again through hide/show transactions reloads from the first page.
        if (!hidden) {
            requestData(true);
        }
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
                // requestLogin emits whether the user is logged in. Only on true is the id
                // remembered in BusinessManager for the Accepted_Event handler. getActivity is
                // checked because the result can arrive after the fragment has detached.
                RxUserAuth.getInstance()
                        .requestLogin()
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isLogin) throws Throwable {
                                if (isLogin) {
                                    BusinessManager.getInstance().setCurrentId(opportunity.getId());
                                    if (getActivity() != null) {
                                        OpportunityDetailActivity.start(getActivity(), opportunity.getId(), false);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onChatClick(Opportunity opportunity) {
            }

            @Override
            public void onIgnoreClick(Opportunity opportunity, final int position) {
                if (AccountManager.getInstance().isLogin()) {
                    IgnoreDialogFragment fragment = IgnoreDialogFragment.newInstance();
                    // The dialog is shown only when a fragment manager exists, and the listener is
                    // attached after show.
                    if (getFragmentManager() != null) {
                        fragment.show(getFragmentManager(), null);
                    }
                    fragment.setOnIgnoreClickListener(new IgnoreDialogFragment.OnIgnoreClickListener() {
                        @Override
                        public void onIgnoreClick(String reason) {
                            // The bounds check guards against the list having shrunk while the
                            // dialog was open.
                            if (mAdapter.getItemCount() > position) {
                                mAdapter.remove(position);
                            }
                        }
                    });

                } else {
                    // A user who is not logged in is sent to log in, and the result is ignored, so
                    // ignoring takes another tap afterwards.
                    RxUserAuth.getInstance().requestLogin().subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isLogin) throws Throwable {
                        }
                    });
                }

            }
        });
        // Removes the first row whose id equals the stored current id. break stops the loop right
        // after removal, so the cached count and the shifted indices are never used again.
        // Example: with ids [a,b,c] and current id b, index 1 is removed.
        LiveDataBus.get().with("Accepted_Event").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                String id = BusinessManager.getInstance().getCurrentId();
                if (!TextUtils.isEmpty(id)) {
                    int count = mAdapter.getItemCount();
                    for (int i = 0; i < count; i++) {
                        if (TextUtils.equals(mAdapter.getItem(i).getId(), id)) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
        });
        // Same lookup as above; if the row is already gone, no id matches and nothing changes.
        LiveDataBus.get().with("Accepted_Event").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                String id = BusinessManager.getInstance().getCurrentId();
                if (!TextUtils.isEmpty(id)) {
                    int count = mAdapter.getItemCount();
                    for (int i = 0; i < count; i++) {
                        if (TextUtils.equals(mAdapter.getItem(i).getId(), id)) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
        });
        // A reload from the first page also runs on each Accepted_Event.
        LiveDataBus.get().with("Accepted_Event").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestData(true);
            }
        });

    }


    @Override
    protected void getExtras(Bundle extras) {
        // Falls back to TYPE_RELATE when the arguments lack the key.
        mCurrentType = extras.getInt(EXTRA_TYPE, TYPE_RELATE);
    }

    @Override
    protected void doAction() {
        requestData(true);
    }

    protected void requestData(boolean isRefresh) {

        mPresenter.requestBizData(isRefresh);
        // The flag is cleared on every request, both refresh and load-more.
        MessageManager.getInstance().setHasNewOrderMessage(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void replaceData(List list) {
        // Only a non-empty result hides the empty layout; the adapter is replaced either way.
        if (list != null && !list.isEmpty()) {
            llEmpty.setVisibility(View.GONE);
            llRefreshLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.replaceAll(list);
        // The banner list is rebuilt from the same page so its positions match the list adapter's.
        opportunityList.clear();
        opportunityList.addAll(list);
        stAdapter.setData(opportunityList);
        // The banner is made visible only when autoplay starts here; if autoplay is already
        // running, visibility is left as it is.
        if (tbBanner != null && mAdapter != null && (mAdapter.getItemCount() > 1)) {
            if (!tbBanner.isAutoPlay()) {
                tbBanner.startAutoPlay();
                tbBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addData(List list) {
        mAdapter.addAll(list);
        // Appended pages are added to the banner as well, keeping both lists aligned.
        opportunityList.addAll(list);
        stAdapter.setData(opportunityList);
    }

    @Override
    public void showOpportunityEmpty(boolean isRefresh, ResponsePagaData<Opportunity> responsePagaData) {
        // The refresh flag and the page data are not used; an empty response always shows the
        // empty layout.
        showEmptyView();

    }

    @Override
    public void onRefreshComplete() {
        srRefresh.finishRefresh();
        srRefresh.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        // Hides the llRefreshLayout container rather than srRefresh alone.
        llRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void setHasMoreItems(boolean hasMoreItems) {
        // Inverted flag: no more items puts the layout into its no-more-data state so load-more
        // stops.
        srRefresh.setNoMoreData(!hasMoreItems);
    }

    public void initView(final View view) {
        tbBanner = (TextBanner) view.findViewById(R.id.tb_banner);
        llRefreshLayout = (LinearLayout) view.findViewById(R.id.ll_refresh_layout);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);


    }


}
