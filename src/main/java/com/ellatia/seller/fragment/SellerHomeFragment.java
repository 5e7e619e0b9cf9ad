/*
 * Drives the seller home screen. initViews wires the tappable areas to router destinations, and
 * many of them first check login status and whether the shop manager holds a shop id. It also sets
 * an initial layout from login status alone. Shop data arrives through the model's getShopData
 * observable, and its observer repaints the avatar, the name, the store-status badge and the fans,
 * inquiry and visitor counters. onResume and onHiddenChanged both ask the model to request shop
 * data again, so the observer redraws whenever the page comes back into view.
 */
package com.ellatia.seller.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseFragment;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.SellerHomeModel;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.databinding.SellerFragmentHomeBinding;
import com.ellatia.seller.widgets.OpenTipsDialog;

public class SellerHomeFragment extends BaseFragment<SellerFragmentHomeBinding> {

    /**
     * Created lazily on the first inquiry or payment-order tap that finds no shop id, then kept,
     * so both handlers reuse one dialog; each handler replaces the confirm listener before showing
     * it.
     */
    OpenTipsDialog mOpenTipsDialog;

    @Override
    protected SellerFragmentHomeBinding initFragmentBinding(LayoutInflater inflater, ViewGroup group) {
        // Inflates through the fragment's own layout inflater with the one-argument binding call,
        // so the supplied inflater and parent go unused and the root is not attached to a parent
        // here.
        return SellerFragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle bundle) {
    }

    private SellerHomeModel sellerHomeModel;

    @Override
    protected void initViews() {
        // Must be assigned before any refresh runs, because onResume calls requestShopData on it
        // without a null check and so depends on initViews having run first.
        sellerHomeModel = getActivityScopeViewModel(SellerHomeModel.class);
        //商品管理
        click(mBinding.productManagements, unit -> {
            Router.create("adnur://seller/ForeignTradeProductActivity").open(mActivity);
        });
        //今日询盘
        click(mBinding.llTodaysInquiry, unit -> {
            // The order of checks matters: a logged-out user goes to login, a logged-in user
            // without a shop id gets the open-store prompt, and only a user with a shop reaches
            // the tab switch.
            if (!AccountManager.getInstance().isLogin()) {
                Router.create("adnur://AccountLogin").open(mActivity);
                return;
            }
            if (TextUtils.isEmpty(ShopManager.getInstance().getShopId())) {
                if (mOpenTipsDialog == null) {
                    mOpenTipsDialog = new OpenTipsDialog(getContext());
                }
                // The listener is set again on every tap, and confirming opens the store setup
                // screen.
                mOpenTipsDialog.setOnConfirmListener(new OpenTipsDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String msg) {
                        Router.create("adnur://seller/StoreDataStartActivity").open(mActivity);
                    }
                });
                mOpenTipsDialog.show();
            } else {
                // Posts an empty string on the seller_home_tab channel; the payload carries
                // nothing, and whatever subscribes to that channel decides what follows.
                LiveDataBus.get().with("seller_home_tab").post("");
            }
        });
        //待收款订单
        click(mBinding.paymentOrder, unit -> {
            if (!AccountManager.getInstance().isLogin()) {
                Router.create("adnur://AccountLogin").open(mActivity);
                return;
            }
            // Repeats the inquiry entry's login check, shop-id check and dialog steps, and ends in
            // the same bus post once a shop exists.
            if (TextUtils.isEmpty(ShopManager.getInstance().getShopId())) {
                if (mOpenTipsDialog == null) {
                    mOpenTipsDialog = new OpenTipsDialog(getContext());
                }
                mOpenTipsDialog.setOnConfirmListener(new OpenTipsDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String msg) {
                        Router.create("adnur://seller/StoreDataStartActivity").open(mActivity);
                    }
                });
                mOpenTipsDialog.show();
            } else {
                LiveDataBus.get().with("seller_home_tab").post("");
            }
        });
        //采购机会
        click(mBinding.purchasingOpportunities, unit -> {
            Router.create("adnur://seller/OpportunityActivity").open(mActivity);
        });
        click(mBinding.tvSellerProfile, unit -> {
            Router.create("adnur://seller/ShopInformationActivity").open(mActivity);
        });
        click(mBinding.sellerShopInformation, unit -> {
            Router.create("adnur://seller/ShopInformationActivity").open(mActivity);
        });
        click(mBinding.topSetting, unit -> {
            Router.create("adnur://seller/SellerSettingActivity").open(mActivity);
        });

        click(mBinding.sellerAvatar, unit -> {
            // No login check comes first here, unlike the inquiry entry: an empty shop id goes
            // straight to store setup.
            if (TextUtils.isEmpty(ShopManager.getInstance().getShopId())) {
                Router.create("adnur://seller/StoreDataStartActivity").open(mActivity);
            } else {
                Router.create("adnur://seller/ShopInformationActivity").open(mActivity);
            }
        });
        click(mBinding.llStoreFans, unit -> {
            //0是访客，1是粉丝
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 1);
            Router.create("adnur://seller/FansListActivity").addExtras(bundle).open(mActivity);
        });
        click(mBinding.llStoreVisitor, unit -> {
            //0是访客，1是粉丝
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 0);
            Router.create("adnur://seller/FansListActivity").addExtras(bundle).open(mActivity);
        });
        click(mBinding.switchToSeller, unit -> {
            //切换为买方
            AccountManager.getInstance().changeAccountType(AccountType.PURCHASING);
            Router.create("adnur://BuyerHome").open(mActivity);
            mActivity.finish();
        });

        // Three-way branch: a logged-out user goes to login, a logged-in user without a shop id
        // goes to store setup, and everyone else goes to shop information.
        click(mBinding.sellerName, unit -> {
            if (!AccountManager.getInstance().isLogin()) {
                Router.create("adnur://AccountLogin").open(mActivity);
            } else if (TextUtils.isEmpty(ShopManager.getInstance().getShopId())) {
                Router.create("adnur://seller/StoreDataStartActivity").open(mActivity);
            } else {
                Router.create("adnur://seller/ShopInformationActivity").open(mActivity);
            }
        });
        click(mBinding.tvOpenStore, unit -> {
            if (AccountManager.getInstance().isLogin()) {
                Router.create("adnur://seller/StoreDataStartActivity").open(mActivity);
            } else {
                Router.create("adnur://AccountLogin").open(mActivity);
            }
        });
        click(mBinding.inviteFriends, unit -> {
            if (AccountManager.getInstance().isLogin()) {
                Router.create("adnur://BuyerInviteFriends").open(mActivity);
            } else {
                Router.create("adnur://AccountLogin").open(mActivity);
            }
        });

        // This first layout depends only on login status, and the shop-data observer corrects it
        // once the real shop id is known. For example, a logged-in user without a shop first sees
        // the shop-information block, then the open-store button after data arrives.
        if (AccountManager.getInstance().isLogin()) {
            //登录状态
            mBinding.tvOpenStore.setVisibility(View.GONE);
            mBinding.sellerShopInformation.setVisibility(View.VISIBLE);
        } else {
            //未登录
            mBinding.sellerName.setText(mActivity.getResources().getString(R.string.seller_sign_in_or_register));
            mBinding.tvOpenStore.setVisibility(View.VISIBLE);
            mBinding.sellerShopInformation.setVisibility(View.GONE);
        }
        sellerHomeModel.getShopData().observe(this, sellerShopData -> {
            // A null emission leaves the current views untouched.
            if (sellerShopData == null) {
                return;
            }
            // The default avatar serves as both placeholder and error image; the 50 dp size is
            // converted to pixels and cast to int.
            ImageHelper.loadImageWithAnimate(mActivity, sellerShopData.getShopIcon(), mBinding.sellerAvatar, R.drawable.seller_default_avatar, R.drawable.seller_default_avatar, (int) ScreenUtils.dpToPx(50));
            // The name and the open-store toggle change only for logged-in users, so a logged-out
            // user keeps the sign-in prompt set in initViews.
            if (AccountManager.getInstance().isLogin()) {
                mBinding.sellerName.setText(sellerShopData.getShopName());
                if (TextUtils.isEmpty(sellerShopData.getShopId())) {
                    //未开店铺
                    mBinding.tvOpenStore.setVisibility(View.VISIBLE);
                    mBinding.sellerShopInformation.setVisibility(View.GONE);
                } else {
                    mBinding.tvOpenStore.setVisibility(View.GONE);
                    mBinding.sellerShopInformation.setVisibility(View.VISIBLE);
                }
            }

            // The status string is compared by value: 0 shows the under-review badge, 1 shows the
            // failed badge, and any other value hides the badge.
            if (StrUtils.equals("0", sellerShopData.getStatus())) {
                //待审核
                mBinding.openStoreStatus.setVisibility(View.VISIBLE);
                mBinding.openStoreStatus.setImageResource(R.drawable.seller_under_review);
            } else if (StrUtils.equals("1", sellerShopData.getStatus())) {
                //失败
                mBinding.openStoreStatus.setVisibility(View.VISIBLE);
                mBinding.openStoreStatus.setImageResource(R.drawable.seller_failed);
            } else {
                mBinding.openStoreStatus.setVisibility(View.GONE);
            }
            // Prefixing an empty string turns the count into text, so setText does not treat the
            // number as a string resource id. getFansAndVisitors is dereferenced without a check,
            // so it must be non-null.
            mBinding.tvStoreFansCount.setText("" + sellerShopData.getFansAndVisitors().getFans());
            mBinding.tvTodaysInquiry.setText("" + sellerShopData.getFansAndVisitors().getTodayInquiry());
            mBinding.tvStoreVisitorCount.setText(sellerShopData.getFansAndVisitors().getVisitors() + "");
        });
    }

    @Override
    protected void doAction() {

    }

    /**
     * 当页面隐藏、显示状态改变时会回调此方法，当显示时hidden = false，否则hidden = true
     *
     * @param hidden 隐藏状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions call this method without triggering onResume, so refreshing
        // here covers a tab switched back into view; the null check covers a call made before
        // initViews.
        if (!hidden) {
            //如果是可见状态，则请求接口更新数据
            if (sellerHomeModel != null) {
                sellerHomeModel.requestShopData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, and the results reach the screen through the observer
        // registered in initViews.
        sellerHomeModel.requestShopData();
    }
}
