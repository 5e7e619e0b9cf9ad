/*
 * Hosts three inquiry lists as tabs in a ViewPager and styles each tab header with a custom view.
 * getExtras reads the starting tab from a string argument and clamps it to 0..2. doAction then
 * builds the pages, attaches the pager to the TabLayout and styles the tabs, in that order. The
 * header icons dial industryMobile or open mJumpUrl through the router, and no presenter is used.
 */
package com.ellatia.seller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.lzh.nonview.router.Router;
import com.ellatia.base.ui.mvp.BaseFragment;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.utils.IntentUtils;
import com.ellatia.seller.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HomePageForeignTradeInquiriesFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the three pages; the same list object is handed to the pager adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>(3);
    /**
     * Scratch holder, rebound to whichever tab is being styled; it keeps no lasting state.
     */
    private MyViewHolder mViewHolder;

    private static final String EXTRA_TAB = "tab";
    private static final int DEFAULT_SELECTED = 0;
    /**
     * Tab shown first, from 0 to 2, indexing both mFragments and mTabHints.
     */
    private int mDefaultTab = DEFAULT_SELECTED;
    private String[] mTabHints;
    private FrameLayout vMask;
    private ImageView ivForeignTradeSources;
    private View vOpenIndustrialBeltMembership;
    private ImageView ivOpenIndustrialBeltMembership;
    private ImageView ivContactPhone;
    private ImageView ivContactWeixi;
    private String industryMobile = "";
    private int vipServiceType = 0;
    private String mJumpUrl = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_home_page_fragment_foreign_trade_inquiries;
    }

    @Override
    protected void assignViews(View v) {
        tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        vMask = (FrameLayout) v.findViewById(R.id.v_mask);
        ivForeignTradeSources = (ImageView) v.findViewById(R.id.iv_foreign_trade_sources);
        vOpenIndustrialBeltMembership = v.findViewById(R.id.v_open_industrial_belt_membership);
        ivOpenIndustrialBeltMembership = (ImageView) v.findViewById(R.id.iv_open_industrial_belt_membership);
        ivContactPhone = (ImageView) v.findViewById(R.id.iv_contact_phone);
        ivContactWeixi = (ImageView) v.findViewById(R.id.iv_contact_weixi);
        // Labels are indexed like mFragments: all, not replied, replied.
        mTabHints = new String[]{getResources().getString(R.string.seller_foreign_trade_inquiries_all), getResources().getString(R.string.seller_no_reply), getResources().getString(R.string.seller_replied)};


    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void registerListeners() {
        // Each click stream is throttled to one event per second, which swallows double taps.
        RxView.clicks(vMask)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                    }
                });
        RxView.clicks(ivContactPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        IntentUtils.call(mActivity, industryMobile);
                    }
                });

        RxView.clicks(ivForeignTradeSources)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                    }
                });
        RxView.clicks(ivContactWeixi)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        Router.create(mJumpUrl).open(mActivity);
                    }
                });
    }

    @Override
    protected void getExtras(@NonNull Bundle bundle) {
        try {
            // The tab arrives as a string. "2" selects the third tab, while "5" is out of range
            // and "abc" throws NumberFormatException; both fall back to 0.
            mDefaultTab = Integer.valueOf(bundle.getString(EXTRA_TAB, "0"));
            if (mDefaultTab > 2 || mDefaultTab < 0) mDefaultTab = DEFAULT_SELECTED;
        } catch (Exception e) {
            mDefaultTab = DEFAULT_SELECTED;
        }
    }

    @Override
    protected void doAction() {
        // Cleared so that a repeated doAction does not stack extra pages.
        if(mFragments.size() != 0){
            mFragments.clear();
        }
        // The arguments "-1", "0" and "1" pair by index with the labels all, not replied and
        // replied.
        mFragments.add(ForeignTradeInquiriesFragment.newInstance("-1"));
        mFragments.add(ForeignTradeInquiriesFragment.newInstance("0"));
        mFragments.add(ForeignTradeInquiriesFragment.newInstance("1"));
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments));
        // A limit of size - 1, which is 2, keeps all three pages alive while swiping.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        viewPager.setCurrentItem(mDefaultTab);
        // Creates the tabs from the adapter, so it must run before setCustomTabView, which expects
        // getTabAt to return a tab for each page.
        tabLayout.setupWithViewPager(viewPager);

        setCustomTabView();
    }

    private void setCustomTabView() {
        for (int i = 0; i < mFragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.seller_foreign_trade_inquiries_tab_item);
            mViewHolder = new MyViewHolder(tab.getCustomView());
            mViewHolder.tvTabName.setText(mTabHints[i]);
            // The listener is added only after setCurrentItem, so the starting tab fires no
            // onTabSelected. It gets its selected style here instead: 16sp text, the highlight
            // color and a visible indicator.
            if (i == mDefaultTab) {
                mViewHolder.tvTabName.setTextSize(16);
                mViewHolder.tvTabName.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_075EE0));
                mViewHolder.ivTabIndicator.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tvTabName.setTextSize(15);
                mViewHolder.tvTabName.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
                mViewHolder.ivTabIndicator.setVisibility(View.INVISIBLE);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs take 16sp text, the highlight color and a visible indicator.
                // Unselected tabs go back to 15sp dark text, and their indicator becomes invisible
                // but still takes up space.
                mViewHolder = new MyViewHolder(tab.getCustomView());
                mViewHolder.tvTabName.setTextSize(16);
                mViewHolder.tvTabName.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_075EE0));
                mViewHolder.ivTabIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mViewHolder = new MyViewHolder(tab.getCustomView());
                mViewHolder.tvTabName.setTextSize(15);
                mViewHolder.tvTabName.setTextColor(getResources().getColor(com.ellatia.common.R.color.color_333333));
                mViewHolder.ivTabIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Looks up the name and indicator views inside a tab's custom view.
     */
    private static class MyViewHolder {
        TextView tvTabName;
        ImageView ivTabIndicator;

        public MyViewHolder(View itemView) {
            tvTabName = itemView.findViewById(R.id.tv_tab_name);
            ivTabIndicator = itemView.findViewById(R.id.iv_tab_indicator);
        }
    }

    /**
     * Serves pages straight from the shared list, so the page count follows that list.
     */
    private static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public MyFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


}
