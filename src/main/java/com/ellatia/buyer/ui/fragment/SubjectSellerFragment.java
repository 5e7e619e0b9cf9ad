/*
 * Lists the sellers of one subject and category in a vertical list with pull-to-refresh and
 * load-more. getInstance stores subjectId and cateName in the arguments, and getExtras reads them
 * back. initViews passes them to a fragment-scoped SubjectSellerViewModel, then observes its
 * seller list and refresh state. doAction and requestRefresh request with true, requestLoadMore
 * requests with false, and the observers update the adapter and refresh layout from what the view
 * model posts.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.adapter.SubjectSellerAdapter;
import com.ellatia.buyer.view_model.SubjectSellerViewModel;
import com.ellatia.common.entity.response.FollowSeller;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

public class SubjectSellerFragment extends BaseListFragment<SubjectSellerAdapter> {
    private String subjectId;
    private String cateName;

    private static final String KEY_SUBJECT_ID = "subjectId";
    private static final String KEY_CATE_NAME = "cateName";
    private SubjectSellerViewModel mViewModel;

    public static SubjectSellerFragment getInstance(String subjectId, String cateName) {
        SubjectSellerFragment fragment = new SubjectSellerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SUBJECT_ID, subjectId);
        args.putString(KEY_CATE_NAME, cateName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public for framework re-instantiation; callers should go through getInstance so the arguments are set.
     */
    public SubjectSellerFragment() {

    }
    @Override    protected void getExtras(Bundle extras) {
        // Missing keys default to "" rather than null; if extras itself is null, both fields stay
        // null and null is what reaches the view model.
        if (null != extras) {
            cateName = extras.getString(KEY_CATE_NAME, "");
            subjectId = extras.getString(KEY_SUBJECT_ID, "");
        }

    }
    @Override
    protected void initViews() {
        super.initViews();

        mViewModel = getFragmentScopeViewModel(SubjectSellerViewModel.class);
        observeViewModel();
    }

    //观察ViewModel数据
    private void observeViewModel() {
        // The ids must reach the view model before the first request. doAction also relies on
        // initViews having run, since mViewModel is assigned only there.
        mViewModel.subjectId.setValue(subjectId);
        mViewModel.cateName.setValue(cateName);

        // Observed with the activity as lifecycle owner, so these observers stay registered until
        // the activity is destroyed, not just this fragment's view.
        mViewModel.sellerList.observe(mActivity, new Observer<List<FollowSeller>>() {
            @Override
            public void onChanged(List<FollowSeller> followSellers) {
                // A null or empty list switches to the empty state; the adapter receives the list
                // in both cases.
                if (null == followSellers || followSellers.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                mAdapter.replaceAll(followSellers);
            }
        });

        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState refreshLayoutState) {
                // COMPLETE ends both the refresh and load-more indicators, whichever one was
                // running; the other two states only switch load-more on or off.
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

    @Override
    protected void requestRefresh() {
        mViewModel.requestSubjectSeller(true);
    }

    @Override
    protected void requestLoadMore() {
        mViewModel.requestSubjectSeller(false);
    }

    @Override
    protected SubjectSellerAdapter createAdapter() {
        return new SubjectSellerAdapter(mActivity);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
    }

    @Override
    protected void doAction() {
        mViewModel.requestSubjectSeller(true);
    }
}
