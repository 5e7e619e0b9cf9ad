/*
 * Shows a subject page. doAction asks the view model for the subject's data by id, and the
 * subjectInfo observer fills the title and header image and builds one tab per category. The type
 * read from the launch extras decides whether every tab holds a seller list or a product list,
 * each created from the subject id and that category's id. The fragments list is shared between
 * initTab and the pager adapter and is rebuilt on each update.
 */
package com.ellatia.buyer.ui.activity.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.databinding.BuyerActivitySpecialSubjectBinding;
import com.ellatia.buyer.ui.adapter.MyFragmentAdapter;
import com.ellatia.buyer.ui.fragment.SubjectProductFragment;
import com.ellatia.buyer.ui.fragment.SubjectSellerFragment;
import com.ellatia.buyer.view_model.SubjectViewModel;
import com.ellatia.common.entity.response.Category;
import com.ellatia.common.entity.response.SubjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public class SpecialSubjectActivity extends BaseActivity<BuyerActivitySpecialSubjectBinding> {

    /**
     * These keys are public because this class has no launch helper; callers put the subject id
     * and type under them.
     */
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_CATE_NAME = "cateName";
    public static final String KEY_TYPE = "type";
    private String subjectId;
    /**
     * 1 selects seller pages; any other value selects product pages.
     */
    private int type;
    private SubjectViewModel mViewModel;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void getExtras(Bundle savedInstanceState) {
        // A missing type reads as 0, which selects the product fragments. A route's query gives
        // it as text ("type=1"), an extra put in code as a number: both are read.
        Object value = savedInstanceState.get(KEY_TYPE);
        type = value == null ? 0 : Integer.parseInt(value.toString());
        // A missing id becomes an empty string, which is passed to the request and to every
        // fragment.
        subjectId = savedInstanceState.getString(KEY_SUBJECT_ID, "");
    }

    @Override
    protected BuyerActivitySpecialSubjectBinding initActivityBinding() {
        return BuyerActivitySpecialSubjectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(SubjectViewModel.class);
        observeViewModel();
        addListeners();
    }

    private void observeViewModel() {
        mViewModel.subjectInfo.observe(mActivity, new Observer<SubjectInfo>() {
            @Override
            public void onChanged(SubjectInfo subjectInfo) {
                if (subjectInfo != null) {
                    mBinding.title.setText(StrUtils.noNullString(subjectInfo.getTitle()));
                    if (StrUtils.isNotEmpty(subjectInfo.getPic())) {
                        // The URL is lowercased before the suffix test, so "banner.GIF" also goes
                        // through loadGif; other images use the still-image loader.
                        if (subjectInfo.getPic().toLowerCase().endsWith("gif")) {
                            ImageHelper.loadGif(mActivity, subjectInfo.getPic(), mBinding.picHeader);
                        } else {
                            ImageHelper.loadImage(mActivity, subjectInfo.getPic(), mBinding.picHeader);
                        }
                    }
                    List<Category> tabList = subjectInfo.getCateList();
                    // A null category list leaves the pager as it was, while an empty one builds a
                    // pager with no tabs.
                    if (tabList != null) {
                        initTab(tabList);
                    }
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.back, unit -> finish());
        click(mBinding.search, unit -> {
            SearchActivity.startActivity(mActivity);
        });
    }

    /**
     * Null categories are skipped here, and onConfigureTab names tabs from the same filtered list,
     * so names stay aligned with their fragments.
     */
    private void initTab(final List<Category> tabList) {
        // Cleared first so that a later subjectInfo update replaces the pages instead of adding to
        // them; a new adapter and mediator are attached on each call.
        fragments.clear();
        final List<Category> shownTabs = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i) != null) {
                shownTabs.add(tabList.get(i));
                if (type == 1) {
                    fragments.add(SubjectSellerFragment.getInstance(subjectId, tabList.get(i).getId()));
                } else {
                    fragments.add(SubjectProductFragment.getInstance(subjectId, tabList.get(i).getId()));
                }
            }
        }
        // Keeps up to three pages alive on each side of the current one.
        mBinding.viewPager.setOffscreenPageLimit(3);
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mBinding.viewPager.setAdapter(fragmentAdapter);
        // Unlike the shop detail screen, swiping between categories is allowed here.
        mBinding.viewPager.setUserInputEnabled(true);
        TabLayoutMediator mediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String name = shownTabs.get(position).getName();
                // Names longer than 25 characters are cut to the first 24 plus "...". A
                // 30-character name shows 24 characters and the dots, while one of exactly 25 is
                // shown whole. A null name is passed to setText unchanged.
                if (name != null && name.length() > 25) {
                    name = name.substring(0, 24) + "...";
                }
                tab.setText(name);
            }
        });
        mediator.attach();
    }

    @Override
    protected void doAction() {
        // The result arrives through the subjectInfo observer; mViewModel must already have been
        // set by initViews.
        mViewModel.requestSubjectInitInfo(subjectId);
    }
}
