/*
 * Shows a two-pane category browser: the left list holds top-level categories and the right list
 * holds the sub-categories of the selected one, both fed by MainCategoryViewModel LiveData.
 * doAction requests the top-level list. Selecting a left item asks the view model for that item's
 * sub-categories, and their arrival replaces the right list. Tapping a sub-category logs an
 * analytics event and opens the search-result route filtered by that category.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzh.nonview.router.Router;
import com.umeng.analytics.MobclickAgent;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.buyer.databinding.BuyerFragmentMainCategoryBinding;
import com.ellatia.buyer.ui.activity.home.SearchActivity;
import com.ellatia.buyer.ui.adapter.CategoryLeftAdapter;
import com.ellatia.buyer.ui.adapter.CategoryRightAdapter;
import com.ellatia.buyer.view_model.MainCategoryViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 采购商分类页
 */
public class MainCategoryFragment extends BaseFragment<BuyerFragmentMainCategoryBinding> {

    private CategoryLeftAdapter mCategoryLeftAdapter;
    private CategoryRightAdapter mCategoryRightAdapter;

    private MainCategoryViewModel mViewModel;

    @Override
    protected BuyerFragmentMainCategoryBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentMainCategoryBinding.inflate(inflater, container, false);
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        // The view model is fetched first because the left adapter's listener and observeViewModel
        // both use it.
        mViewModel = getFragmentScopeViewModel(MainCategoryViewModel.class);
        mBinding.leftCategory.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mCategoryLeftAdapter = new CategoryLeftAdapter(mActivity);
        mCategoryLeftAdapter.setOnItemSelectedListener(cateId -> mViewModel.requestSubCateList(cateId));
        mBinding.leftCategory.setAdapter(mCategoryLeftAdapter);
        mBinding.rightCategory.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mCategoryRightAdapter = new CategoryRightAdapter(mActivity);
        // The analytics map and the router bundle both carry the category id and name; the name is
        // passed as the search keyword and the id as catId.
        mCategoryRightAdapter.setOnItemClickListener(category -> {
            Map<String, String> map = new HashMap<>();
            map.put("categoryId", category.getId());
            map.put("categoryName", category.getName());
            MobclickAgent.onEvent(mActivity, "Category_Click", map);

            Bundle bundle = new Bundle();
            bundle.putString("keyword", category.getName());
            bundle.putString("catId", category.getId());
            Router.create("adnur://BuyerSearchResult")
                    .addExtras(bundle)
                    .open(mActivity);
        });
        mBinding.rightCategory.setAdapter(mCategoryRightAdapter);
        // Observers are registered only after both adapters exist, since their callbacks write
        // into them.
        observeViewModel();
        click(mBinding.searchBar, unit -> SearchActivity.startActivity(mActivity));
    }

    @Override
    protected void doAction() {
        mViewModel.requestSysCateList();
    }

    private void observeViewModel() {
        mViewModel.categoryList.observe(mActivity, categories -> {//加载左侧一级分类
            mCategoryLeftAdapter.replaceAll(categories);
        });
        mViewModel.subCateList.observe(mActivity, categories -> {//加载右侧子分类
            mCategoryRightAdapter.replaceAll(categories);
            // Without this the right list keeps the scroll offset of the previously selected
            // category.
            mBinding.rightCategory.scrollToPosition(0);//重置第一个位置
        });
    }
}
