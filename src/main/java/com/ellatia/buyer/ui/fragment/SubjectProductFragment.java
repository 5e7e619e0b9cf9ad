/*
 * Lists the products of one subject and category in a two-column grid with pull-to-refresh and
 * load-more. getInstance stores subjectId and cateName in the arguments, and getExtras reads them
 * back. initViews passes them to a fragment-scoped SubjectProductViewModel, then observes its
 * product list and refresh state. doAction and requestRefresh request with true, requestLoadMore
 * requests with false, and the observers update the adapter and refresh layout from what the view
 * model posts.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.adapter.ShopProductAdapter;
import com.ellatia.buyer.view_model.SubjectProductViewModel;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

public class SubjectProductFragment extends BaseListFragment<ShopProductAdapter> {

    private String subjectId;
    private String cateName;

    private static final String KEY_SUBJECT_ID = "subjectId";
    private static final String KEY_CATE_NAME = "cateName";
    private SubjectProductViewModel mViewModel;

    public static SubjectProductFragment getInstance(String subjectId, String cateName) {
        SubjectProductFragment fragment = new SubjectProductFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SUBJECT_ID, subjectId);
        args.putString(KEY_CATE_NAME, cateName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public so the framework can re-create the fragment; callers should use getInstance so the arguments are set.
     */
    public SubjectProductFragment() {

    }

    @Override
    protected void getExtras(Bundle extras) {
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

        mViewModel = getFragmentScopeViewModel(SubjectProductViewModel.class);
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
        mViewModel.productList.observe(mActivity, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> products) {
                // A null or empty list switches to the empty state; the adapter receives the list
                // in both cases.
                if (null == products || products.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                mAdapter.replaceAll(products);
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
        mViewModel.requestSubjectProduct(true);
    }

    @Override
    protected void requestLoadMore() {
        mViewModel.requestSubjectProduct(false);
    }

    @Override
    protected ShopProductAdapter createAdapter() {
        return new ShopProductAdapter(mActivity);
    }

    @Override    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, scrolling vertically.
        return new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL,
                false);
    }

    @Override    protected void doAction() {
        mViewModel.requestSubjectProduct(true);
    }
}
