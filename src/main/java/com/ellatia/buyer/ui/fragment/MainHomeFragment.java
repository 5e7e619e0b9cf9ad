/*
 * Builds the buyer home screen as one scroll view of sections: a banner, service badges, up to
 * three advertisement images, an industry belt, recently viewed recommendations, recommended
 * suppliers and a two-column recommended-product grid. Each section is filled by its own
 * MainHomeViewModel LiveData and is hidden when its list arrives null or empty. doAction and
 * pull-to-refresh issue the same four requests, while load-more asks only for further recommended
 * products. A shared refreshLayoutState LiveData ends the spinners and toggles load-more. The
 * header also offers search, footprint history, a switch to the supplier side and a float-up
 * button.
 */
package com.ellatia.buyer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lzh.nonview.router.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.databinding.BuyerFragmentMainHomeBinding;
import com.ellatia.buyer.ui.activity.home.SearchActivity;
import com.ellatia.buyer.ui.activity.mine.FootprintActivity;
import com.ellatia.buyer.ui.adapter.HomeHistoryRecommendAdapter;
import com.ellatia.buyer.ui.adapter.HomeIndustryAdapter;
import com.ellatia.buyer.ui.adapter.HomeProductAdapter;
import com.ellatia.buyer.ui.adapter.HomeServiceAdapter;
import com.ellatia.buyer.ui.adapter.HomeSupplierRecommendAdapter;
import com.ellatia.buyer.view_model.MainHomeViewModel;
import com.ellatia.common.entity.response.BuyerHomeConfig;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购商首页
 */
public class MainHomeFragment extends BaseFragment<BuyerFragmentMainHomeBinding> {

    /**
     * Assigned at the start of initViews; every observer and listener below relies on it.
     */
    private MainHomeViewModel mViewModel;
    //服务党保证
    private HomeServiceAdapter mHomeServiceAdapter;
    //行业带
    private HomeIndustryAdapter mHomeIndustryAdapter;
    //最近浏览推荐
    private HomeHistoryRecommendAdapter mHomeHistoryRecommendAdapter;
    //推荐供应商
    private HomeSupplierRecommendAdapter mHomeSupplierRecommendAdapter;
    //为你推荐
    private HomeProductAdapter mHomeProductAdapter;

    @Override
    protected BuyerFragmentMainHomeBinding initFragmentBinding(LayoutInflater inflater, ViewGroup container) {
        return BuyerFragmentMainHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        mViewModel = getFragmentScopeViewModel(MainHomeViewModel.class);
        // The four upper sections scroll horizontally.
        mBinding.rvService.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mHomeServiceAdapter = new HomeServiceAdapter(mActivity);
        mBinding.rvService.setAdapter(mHomeServiceAdapter);
        mBinding.rvIndustry.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mHomeIndustryAdapter = new HomeIndustryAdapter(mActivity);
        mBinding.rvIndustry.setAdapter(mHomeIndustryAdapter);
        mBinding.rvHistoryRecommend.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mHomeHistoryRecommendAdapter = new HomeHistoryRecommendAdapter(mActivity);
        mBinding.rvHistoryRecommend.setAdapter(mHomeHistoryRecommendAdapter);
        mBinding.rvRecommendSupplier.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mHomeSupplierRecommendAdapter = new HomeSupplierRecommendAdapter(mActivity);
        mBinding.rvRecommendSupplier.setAdapter(mHomeSupplierRecommendAdapter);
        // Two vertical staggered columns let product cards of different heights pack together.
        mBinding.rvJustForYou.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mHomeProductAdapter = new HomeProductAdapter(mActivity);
        mBinding.rvJustForYou.setAdapter(mHomeProductAdapter);
        // The float-up button starts hidden; the scroll listener shows it later.
        mBinding.floatUpButton.hide();
        observeViewModel();
        addListeners();
    }

    @Override
    protected void doAction() {
        // These are the same four requests as pull-to-refresh; the recommended-product request
        // gets true here and on refresh, and false only on load-more.
        mViewModel.requestHomeConfig();
        mViewModel.requestHistoryRecommend();
        mViewModel.requestRecommendSeller();
        mViewModel.requestRecommendProductList(true);
    }

    private void observeViewModel() {
        mViewModel.bannerConfig.observe(mActivity, bannerConfigs -> {
            if (bannerConfigs != null && bannerConfigs.size() > 0) {
                mBinding.banner.setVisibility(View.VISIBLE);
                // Picture urls are collected in list order, so a banner position maps straight
                // back to bannerConfigs for its click target.
                List<String> urls = new ArrayList<>();
                for (BuyerHomeConfig.BannerConfig bannerConfig : bannerConfigs) {
                    urls.add(bannerConfig.getPic());
                }
                mBinding.banner.setOnBannerItemClickListener(position -> {
                    RouterManager.open(mActivity, bannerConfigs.get(position).getUrl());
                });
                mBinding.banner.setAspectRatio(2.06395F);
                mBinding.banner.setViewUrls(urls);
            } else {
                mBinding.banner.setVisibility(View.GONE);
            }
        });
        mViewModel.serviceConfig.observe(mActivity, serviceConfigs -> {//服务党保证
            // Unlike the other sections, this one also checks that its adapter exists before
            // filling it.
            if (serviceConfigs != null && serviceConfigs.size() > 0 && mHomeServiceAdapter != null) {
                mBinding.rvService.setVisibility(View.VISIBLE);
                mHomeServiceAdapter.replaceAll(serviceConfigs);
            } else {
                mBinding.rvService.setVisibility(View.GONE);
            }
        });
        mViewModel.diamondConfig.observe(mActivity, diamondConfigs -> {
            if (diamondConfigs != null && diamondConfigs.size() > 0) {
                mBinding.advContainer.setVisibility(View.VISIBLE);
                // The three fixed image slots are reset to INVISIBLE first, so slots left over
                // from an earlier, longer list do not stay shown; INVISIBLE keeps their space in
                // the layout.
                List<AppCompatImageView> ivList = new ArrayList<>();
                ivList.add(mBinding.advLarge);
                ivList.add(mBinding.advSmallUp);
                ivList.add(mBinding.advSmallDown);
                for (AppCompatImageView iv : ivList) {
                    iv.setVisibility(View.INVISIBLE);
                }
                // Only the first three configs are used: with two configs, advLarge and advSmallUp
                // are shown and advSmallDown stays invisible; a fourth or later config is ignored.
                for (int i = 0; i < Math.min(diamondConfigs.size(), 3); i++) {//最多加载3张
                    BuyerHomeConfig.DiamondConfig diamondConfig = diamondConfigs.get(i);
                    ivList.get(i).setVisibility(View.VISIBLE);
                    // An empty picture url skips the image load, but the slot is still shown and
                    // clickable.
                    if (StrUtils.isNotEmpty(diamondConfig.getPic())) {
                        ImageHelper.loadImage(mActivity, diamondConfig.getPic(), CommonUtil.dip2px(mActivity, 8.0F))
                                .into(ivList.get(i));
                    }
                    // Each listener captures the diamondConfig of its own iteration, so every slot
                    // opens its own url.
                    click(ivList.get(i), unit -> {
                        RouterManager.open(mActivity, diamondConfig.getUrl());
                    });
                }
            } else {
                mBinding.advContainer.setVisibility(View.GONE);
            }
        });
        mViewModel.industrialConfig.observe(mActivity, industrialConfigs -> {//行业带
            if (industrialConfigs != null && industrialConfigs.size() > 0) {
                mBinding.beltContainer.setVisibility(View.VISIBLE);
                mHomeIndustryAdapter.replaceAll(industrialConfigs);
            } else {
                mBinding.beltContainer.setVisibility(View.GONE);
            }
        });
        mViewModel.historyProductList.observe(mActivity, productList -> {//最近浏览推荐
            if (productList != null && productList.size() > 0) {
                mBinding.historyContainer.setVisibility(View.VISIBLE);
                mHomeHistoryRecommendAdapter.replaceAll(productList);
            } else {
                mBinding.historyContainer.setVisibility(View.GONE);
            }
        });
        mViewModel.recommendSellerList.observe(mActivity, sellerList -> {//推荐供应商
            if (sellerList != null && sellerList.size() > 0) {
                mBinding.sellerContainer.setVisibility(View.VISIBLE);
                mHomeSupplierRecommendAdapter.replaceAll(sellerList);
            } else {
                mBinding.sellerContainer.setVisibility(View.GONE);
            }
        });
        mViewModel.recommendProductList.observe(mActivity, productList -> {//为你推荐
            if (productList != null && productList.size() > 0) {
                // The adapter content is replaced whole on each emission, load-more included, so
                // the grid shows exactly the list the view model posts.
                mBinding.justForYouContainer.setVisibility(View.VISIBLE);
                mHomeProductAdapter.replaceAll(productList);
            } else {
                mBinding.justForYouContainer.setVisibility(View.GONE);
            }
        });
        mViewModel.refreshLayoutState.observe(mActivity, refreshLayoutState -> {//控制refreshLayout的刷新状态
            // One COMPLETE state ends both the refresh and the load-more animation, since the same
            // state serves both gestures; DOING has no branch here and changes nothing on screen.
            if (refreshLayoutState.equals(RefreshLayoutState.COMPLETE)) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(true);
            } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(false);
            }
        });
    }

    private void addListeners() {
        click(mBinding.searchBar, unit -> {//搜索
            SearchActivity.startActivity(mActivity);
        });
        click(mBinding.switchToSeller, unit -> {//采购商/供应商切换按钮
            // The account type is switched before the seller main screen opens, and the buyer
            // activity is finished so Back does not return to it.
            AccountManager.getInstance().changeAccountType(AccountType.SUPPLIER);
            Router.create("adnur://seller/MainActivity").open(mActivity);
            //关闭当前Activity
            mActivity.finish();
        });
        click(mBinding.moreHistoryRecommend, unit -> {//更多最近浏览推荐商品
            FootprintActivity.startActivity(mActivity);
        });
        // Scrolls the outer scroll view, not a RecyclerView, back to the top.
        click(mBinding.floatUpButton, unit -> {
            mBinding.scrollView.smoothScrollTo(0, 0);
        });
        mBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The button shows once the vertical scroll offset passes 1000 pixels: at scrollY
                // 1200 it is shown, and at exactly 1000 or less it is hidden.
                if (scrollY > 1000) {
                    mBinding.floatUpButton.show();
                } else {
                    mBinding.floatUpButton.hide();
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only asks for more recommended products, passing false; the rest of
                // the page is left as is.
                mViewModel.refreshLayoutState.setValue(RefreshLayoutState.DOING);
                mViewModel.requestRecommendProductList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh repeats the four doAction requests after hiding the float-up button and
                // marking the state DOING.
                mBinding.floatUpButton.hide(true);
                mViewModel.refreshLayoutState.setValue(RefreshLayoutState.DOING);
                mViewModel.requestHomeConfig();
                mViewModel.requestHistoryRecommend();
                mViewModel.requestRecommendSeller();
                mViewModel.requestRecommendProductList(true);
            }
        });
    }
}
