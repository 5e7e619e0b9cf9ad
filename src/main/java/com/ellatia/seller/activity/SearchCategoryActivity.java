/*
 * Lets the user pick a product category by searching, and returns the chosen CategoryResponse to
 * the caller under KEY_SEARCH_CATEGORY with RESULT_OK. A caller-supplied list of recently used
 * categories fills the list at first and comes back whenever the search box is cleared. Every
 * non-empty text change calls autoSearchSysCategory, while the search button calls
 * searchSysCategory. The doSearch flag records which kind ran last, so load-more keeps the same
 * query type and mSearchWord. The presenter reports back through showCategoryResults,
 * setHasMoreItems, refreshComplete and showBlankView, which drive the adapter and the refresh
 * layout.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.utils.KeyboardUtils;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.CategoryResponse;
import com.ellatia.common.ui.widgets.DividerItemDecoration;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.SearchCategoryAdapter;
import com.ellatia.seller.presenter.EnSearchCategoryContract;
import com.ellatia.seller.presenter.EnSearchCategoryPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryActivity extends BaseActivity<EnSearchCategoryPresenter>
        implements EnSearchCategoryContract.View, View.OnClickListener {

    /**
     * Intent extra key for the serializable list passed in by start, read back in getExtras.
     */
    private static final String KEY_LATEST_USE_CATEGORY = "key_latest_use_category";
    public static final String KEY_SEARCH_CATEGORY = "key_search_category";
    /**
     * Request code for SelectCategoryActivity; onActivityResult does not check it, so any
     * RESULT_OK child result closes this screen.
     */
    private static final int SELECT_CATEGORY_REQUEST_CODE= 10011;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private SearchCategoryAdapter mAdapter;
    private EditText mEtContent;
    private TextView mIbAllCategory;
    private Button mBtnSearch;

    /**
     * Last query sent to the presenter, reused by onLoadMore to fetch further pages of the same
     * search.
     */
    private String mSearchWord = "";
    /**
     * Read once in assignViews from ShopManager and passed to every presenter search call.
     */
    private String mShopId = "";
    private ArrayList<CategoryResponse> mLatestUseCategory = new ArrayList<>();
    //点击搜索按钮为true，输入时自动搜索为false
    private boolean doSearch = false;

    /**
     * The list goes into the intent as a Serializable, and it must be an ArrayList because
     * getExtras casts it back to one.
     */
    public static void start(Activity from, ArrayList<CategoryResponse> latestUseCategory,
                             int requestCode) {
        Intent intent = new Intent(from, SearchCategoryActivity.class);
        intent.putExtra(KEY_LATEST_USE_CATEGORY, latestUseCategory);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EnSearchCategoryPresenter initPresenter() {
        return new EnSearchCategoryPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_search_category;
    }

    @Override
    protected void getExtras(Bundle extras) {
        // The cast is unchecked, and a missing extra yields null, which the next check and the
        // cleared-text branch both handle.
        mLatestUseCategory = (ArrayList<CategoryResponse>) extras.getSerializable(KEY_LATEST_USE_CATEGORY);
        if (mLatestUseCategory != null && mLatestUseCategory.size() != 0) {
            mAdapter.addAll(mLatestUseCategory);
        }
    }

    @Override
    protected void assignViews() {
        mIbAllCategory = findViewById(R.id.ib_all_category);
        refreshLayout = findViewById(R.id.refresh_layout);
        mEtContent = findViewById(R.id.et_search_category_edit);
        mBtnSearch = findViewById(R.id.btn_search_category_search);

        mRecyclerView = findViewById(R.id.pull_to_refresh_search_category);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, ResourcesCompat.getColor(mActivity.getResources(),com.ellatia.common.R.color.color_E0E0E0 ,null),
                (int) ScreenUtils.dpToPx(0.5f),
                (int) ScreenUtils.dpToPx(15),
                (int) ScreenUtils.dpToPx(15)));
        mAdapter = new SearchCategoryAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mShopId = ShopManager.getInstance().getShopId();
    }

    @Override
    protected void registerListeners() {
        mEtContent.setHint(mActivity.getResources().getString(R.string.seller_please_fill_in)+mActivity.getResources().getString(R.string.seller_product_add_category));
        mIbAllCategory.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);

        // Only switches the button label according to whether the box has text; the search itself
        // is started by the subscription below.
        RxTextView.textChanges(mEtContent).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (!TextUtils.isEmpty(charSequence)) {
                    mBtnSearch.setText(mActivity.getResources().getString(R.string.seller_search));
                } else {
                    mBtnSearch.setText(mActivity.getResources().getString(R.string.seller_operation_successful));
                }
            }
        });

        // skipInitialValue drops the event sent on subscribe, so opening the screen does not
        // search for the initial empty text.
        RxTextView.textChangeEvents(mEtContent).skipInitialValue().subscribe(new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent event) {
                if (!TextUtils.isEmpty(event.getText().toString())) {
                    // Marks this as an auto search so that onLoadMore pages with
                    // autoSearchSysCategory.
                    doSearch = false;
                    mBtnSearch.setText(mActivity.getResources().getString(R.string.seller_search));
                    mSearchWord = event.getText().toString();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // true asks for the first page, and showCategoryResults then replaces the
                    // adapter contents with the results.
                    mPresenter.autoSearchSysCategory(true, mShopId, event.getText().toString());
                } else {
                    doSearch = false;
                    mBtnSearch.setText(mActivity.getResources().getString(R.string.seller_operation_successful));
                    // With no recent categories the list is hidden; otherwise the recent list
                    // replaces the last search results.
                    if (mLatestUseCategory == null || mLatestUseCategory.size() == 0) {
                        resetViewVisibility(true);
                    } else {
                        resetViewVisibility(false);
                        mAdapter.replaceAll(mLatestUseCategory);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        mAdapter.setOnItemClickListener(new SearchCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoryResponse categoryResponse = mAdapter.getItem(position);
                Intent intent = new Intent();
                // The clicked CategoryResponse goes back to whoever called start, through their
                // onActivityResult with RESULT_OK.
                intent.putExtra(KEY_SEARCH_CATEGORY, categoryResponse);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRecyclerView.setEnabled(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
                                                       @Override
                                                       public void onLoadMore(RefreshLayout refreshLayout) {
                                                           // Paging follows whichever search kind ran last, and
                                                           // false asks for the next page, which
                                                           // showCategoryResults appends.
                                                           if (doSearch){
                                                               mPresenter.searchSysCategory(false, mShopId, mSearchWord);
                                                           }else{
                                                               mPresenter.autoSearchSysCategory(false, mShopId, mSearchWord);
                                                           }
                                                       }
                                                   });

    }

    @Override
    public void showCategoryResults(boolean isRefresh, List<CategoryResponse> list) {
        // Any result, even an empty page, makes the list visible again.
        resetViewVisibility(false);
        // true replaces the rows (first page) and false appends them (load more); for example, a
        // first search returning 20 items followed by a load-more returning 20 gives 40 rows.
        if (isRefresh) {
            mAdapter.replaceAll(list);
            mAdapter.isEmpty();
        } else {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void markUnsuitableSuccess() {

    }

    @Override
    public void setHasMoreItems(boolean hasMoreItems) {
        // false tells the refresh layout to stop offering load-more for the current query.
        refreshLayout.setNoMoreData(!hasMoreItems);
    }

    @Override
    public void refreshComplete() {
        // Pull-to-refresh is switched off after every load, so only load-more is used on this
        // screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showBlankView() {
        resetViewVisibility(true);
    }

    public void resetViewVisibility(boolean isShowBlankView) {
        // true sets the list to GONE so it leaves the layout, and false shows it.
        int visibility = isShowBlankView ? View.GONE : View.VISIBLE;
        mRecyclerView.setVisibility(visibility);
    }

    @Override
    protected void doAction() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_all_category) {
            SelectCategoryActivity.start(mActivity, SELECT_CATEGORY_REQUEST_CODE);
        } else if (id == R.id.btn_search_category_search) {
            // doSearch is set before the empty check, so tapping with an empty box still switches
            // later paging to searchSysCategory.
            doSearch = true;
            String search = mEtContent.getText().toString();
            if (TextUtils.isEmpty(search)) {
                return;
            }
            // The keyboard is hidden before the request so the results are not covered.
            KeyboardUtils.hideSoftInputMethod(mActivity);
            mSearchWord = search;
            mPresenter.searchSysCategory(true, mShopId, search);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from the full category picker also closes this screen, and the picker's
        // returned data is not passed on.
        if(resultCode == RESULT_OK){
            finish();
        }
    }
}
