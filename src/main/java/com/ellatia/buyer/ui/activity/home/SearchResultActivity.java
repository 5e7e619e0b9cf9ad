/*
 * Shows search results in two swipeable tabs, products and suppliers, both built from the same
 * keyword and category id. The keyword and catId extras are copied into one bundle for both
 * fragments. The pager is tied to the tabs through MyFragmentAdapter and TabLayoutMediator. The
 * filter button shows only on the first tab and opens a popup that is created once and reused. Its
 * results go out on LiveDataBus rather than to a fragment directly. Tapping the search bar goes
 * back to SearchActivity with the current keyword.
 */
package com.ellatia.buyer.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivitySearchResultBinding;
import com.ellatia.buyer.ui.adapter.MyFragmentAdapter;
import com.ellatia.buyer.ui.fragment.SearchProductFragment;
import com.ellatia.buyer.ui.fragment.SearchSellerFragment;
import com.ellatia.buyer.ui.popup.SearchFilterPopupWindow;
import com.ellatia.common.entity.request.SearchRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity<BuyerActivitySearchResultBinding> {

    /**
     * Extra keys read here and passed on to both fragments; SearchActivity also sends KEY_KEYWORD.
     */
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_CATEGORY_ID = "catId";

    private String keyword;
    private String catId;

    /**
     * Order matters: index 0 is the product page and index 1 the seller page, which the tab titles
     * and the filter visibility rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void getExtras(Bundle bundle) {
        // With no extras, keyword and catId stay null.
        if (bundle != null) {
            keyword = bundle.getString(KEY_KEYWORD, "");
            catId = bundle.getString(KEY_CATEGORY_ID, "");
        }
    }

    @Override
    protected BuyerActivitySearchResultBinding initActivityBinding() {
        return BuyerActivitySearchResultBinding.inflate(getLayoutInflater());
    }
    private SearchFilterPopupWindow popupWindow = null;

    @Override
    protected void initViews() {
        // One bundle serves both fragments; empty values are left out instead of being stored.
        Bundle bundle = new Bundle();
        if (StrUtils.isNotEmpty(keyword)) {
            mBinding.searchInput.setText(keyword);
            bundle.putString(KEY_KEYWORD, keyword);
        }
        if (StrUtils.isNotEmpty(catId)) {
            bundle.putString(KEY_CATEGORY_ID, catId);
        }
        Fragment f1 = SearchProductFragment.get(bundle);
        Fragment f2 = SearchSellerFragment.get(bundle);
        fragments.add(f1);
        fragments.add(f2);
        // With only two pages, a limit of 1 keeps the other tab's fragment loaded as well.
        mBinding.viewPager.setOffscreenPageLimit(1);
        MyFragmentAdapter pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.viewPager.setUserInputEnabled(true);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Filtering belongs to the product tab at position 0. INVISIBLE keeps the button's
                // space in the layout so the bar does not shift.
                if (tab.getPosition() == 0) {
                    mBinding.filter.setVisibility(View.VISIBLE);
                } else {
                    mBinding.filter.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The true argument makes the mediator rebuild the tabs when the adapter's data changes,
        // and titles are set by position.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getResources().getString(R.string.buyer_products));
                } else if (position == 1) {
                    tab.setText(getResources().getString(R.string.buyer_suppliers));
                }

            }
        }).attach();
        addListeners();
    }

    private void addListeners() {
        click(mBinding.back, unit -> finish());
        // Reopens the search screen with the current keyword prefilled and closes this one.
        click(mBinding.searchContainer, unit -> {
            SearchActivity.startActivity(mActivity, keyword);
            finish();
        });
        click(mBinding.filter, unit -> {
            showFilterContainer();
        });
    }
    private void showFilterContainer() {
        // The popup is created only on the first tap, so its listeners are attached once and its
        // state carries over between showings.
        if (popupWindow == null) {
            popupWindow = new SearchFilterPopupWindow(mActivity, keyword, catId);
            popupWindow.setOnResultListener((result -> {
                // The filter result is posted on the "search_result_filter_request" channel for
                // whatever observes it.
                LiveDataBus.get().with("search_result_filter_request").post(result);
            }));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // After saving, the button is marked selected when any of category, minimum
                    // order, maximum or minimum price is non-empty. For example, only a minimum
                    // price of "10" still selects it. A null request leaves the button unchanged.
                    popupWindow.saveRequest();
                    SearchRequest request = popupWindow.getRequest();
                    if (request != null) {
                        if (StrUtils.isNotEmpty(request.getCatIdFilter())
                                || StrUtils.isNotEmpty(request.getMinOrder())
                                || StrUtils.isNotEmpty(request.getMaxPrice())
                                || StrUtils.isNotEmpty(request.getMinPrice())) {
                            mBinding.filter.setSelected(true);
                        } else {
                            mBinding.filter.setSelected(false);
                        }
                    }

                }
            });
        }
        // The keyword and category are passed again on every showing, also for the reused popup,
        // which drops down under the tab layout.
        popupWindow.setCateRequest(keyword, catId);
        popupWindow.showAsDropDown(mBinding.tabLayout);
    }

    @Override
    protected void doAction() {

    }
}
