/*
 * Shows one shop's detail screen. The shop id given at launch is sent to the view model in
 * doAction, and the ShopDetailInfo it publishes fills the header (icon, name, follow button) and
 * builds three tabbed pages for products, categories and profile. The follow state is kept on the
 * button as both its text and its selected flag, and the click handler reads that text to choose
 * between following and unfollowing. The view model answers follow requests through
 * followStoreState, which updates the button and shows a toast. The search and chat buttons pass
 * the same shop id on to other screens.
 */
package com.ellatia.buyer.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityShopDetailBinding;
import com.ellatia.buyer.ui.adapter.MyFragmentAdapter;
import com.ellatia.buyer.ui.fragment.ShopDetailCategoryFragment;
import com.ellatia.buyer.ui.fragment.ShopDetailProductFragment;
import com.ellatia.buyer.ui.fragment.ShopDetailProfileFragment;
import com.ellatia.buyer.view_model.ShopDetailViewModel;
import com.ellatia.common.entity.response.ShopDetailInfo;
import com.ellatia.im.RIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情
 */
public class ShopDetailActivity extends BaseActivity<BuyerActivityShopDetailBinding> {

    /**
     * Extra key written by startActivity and read back in getExtras; it is public, so other
     * callers can pass the shop id under it too.
     */
    public static final String KEY_SHOP_ID = "shopId";
    private String shopId;
    private ShopDetailViewModel mViewModel;
    /**
     * Holds the three pages handed to the pager adapter; it is refilled by loadFragments on every
     * shopInfo update.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static void startActivity(Context context, String shopId) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected void getExtras(Bundle savedInstanceState) {
        // A missing id becomes an empty string, which is then sent unchanged to the detail,
        // follow, search and chat calls.
        shopId = savedInstanceState.getString(KEY_SHOP_ID, "");
    }

    @Override
    protected BuyerActivityShopDetailBinding initActivityBinding() {
        return BuyerActivityShopDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(ShopDetailViewModel.class);
        observeViewModel();
        addListeners();
    }

    /**
     * Rebuilds the pager from scratch each time it runs. The list is cleared before refilling so
     * the adapter never gets stale pages, and a new adapter and tab mediator are attached.
     */
    private void loadFragments(ShopDetailInfo info) {
        ShopDetailProductFragment fragment1 = ShopDetailProductFragment.getInstance(info);
        ShopDetailCategoryFragment fragment2 = ShopDetailCategoryFragment.getInstance(info);
        ShopDetailProfileFragment fragment3 = ShopDetailProfileFragment.getInstance(info);
        fragments.clear();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // With three pages, a limit of two keeps every page alive once it has been created, so
        // switching tabs does not recreate them.
        mBinding.viewPager.setOffscreenPageLimit(2);
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mBinding.viewPager.setAdapter(fragmentAdapter);
        // Swiping is off, so pages change only when a tab is tapped.
        mBinding.viewPager.setUserInputEnabled(false);
        TabLayoutMediator mediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    // Only the product tab shows a count: with a count of 12, the text is the
                    // products label followed by "(12)".
                    tab.setText(String.format("%s(%s)", getString(R.string.buyer_products), StrUtils.noNullString(info.getProdCount())));
                } else if (position == 1) {
                    tab.setText(getString(R.string.buyer_categories));
                } else if (position == 2) {
                    tab.setText(getString(R.string.buyer_profile));
                }
            }
        });
        mediator.attach();
    }

    private void observeViewModel() {
        mViewModel.shopInfo.observe(mActivity, new Observer<ShopDetailInfo>() {
            @Override
            public void onChanged(ShopDetailInfo info) {
                if (info != null) {
                    if (StrUtils.isNotEmpty(info.getIconUrl())) {
                        ImageHelper.loadImage(mActivity, info.getIconUrl(), mBinding.shopAvatar, R.mipmap.buyer_default_shop, R.mipmap.buyer_default_shop);
                    }
                    mBinding.shopName.setText(StrUtils.noNullString(info.getName()));
                    // "1" means the shop is already followed; any other value, including null,
                    // shows the follow state.
                    if (StrUtils.equals("1", info.getHasFollow())) {
                        mBinding.shopFollow.setText(getString(R.string.buyer_following));
                        mBinding.shopFollow.setSelected(true);
                    } else {
                        mBinding.shopFollow.setText(getString(R.string.buyer_follow));
                        mBinding.shopFollow.setSelected(false);
                    }

                    // Pages are built only after shop info arrives, because each fragment is
                    // created from it.
                    loadFragments(info);
                }
            }
        });
        mViewModel.followStoreState.observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // A value of 1 means the shop is now followed; any other non-null value is shown
                // as unfollowed.
                if (type != null) {
                    // 关注或取消关注了会在这里更新值
                    if (type == 1) {
                        mBinding.shopFollow.setText(getString(R.string.buyer_following));
                        mBinding.shopFollow.setSelected(true);
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_followed_successfully));
                    } else {
                        mBinding.shopFollow.setText(getString(R.string.buyer_follow));
                        mBinding.shopFollow.setSelected(false);
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_unfollow_successfully));
                    }
                }
            }
        });
    }

    private void addListeners() {
        click(mBinding.back, unit -> finish());
        click(mBinding.searchContainer, unit -> {
            ShopDetailSearchActivity.startActivity(mActivity, shopId);
        });
        click(mBinding.shopFollow, unit -> {
            // The button's current text decides the request, so the text set by both observers is
            // what drives it. If it shows the following label, 0 is sent to stop following;
            // otherwise 1 is sent to follow.
            if (getString(R.string.buyer_following).equals(mBinding.shopFollow.getText())) {
                mViewModel.requestFollowShop(shopId, 0);
            } else {
                mViewModel.requestFollowShop(shopId, 1);
            }
        });
        // 立即聊天
        click(mBinding.chatNow,unit -> {
            RIMManager.get().gotoChat(mActivity, shopId, "2");
        });
    }

    @Override
    protected void doAction() {
        // Starts the detail request; the response reaches the screen through the shopInfo
        // observer, which then builds the tabs.
        mViewModel.requestShopDetailInfo(shopId);
    }
}
