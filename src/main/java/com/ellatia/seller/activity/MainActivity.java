/*
 * Hosts the seller's three main tabs (home, message list and inquiries) as fragments sharing one
 * frame, and switches between them through doOnTabSelected. That method sends a logged-out user to
 * the login route for tabs 1 and 2, and shows an open-store dialog for tab 2 when no shop id is
 * set. A tab asked for by intent extras is stored in mCurrentIndex; onResume pushes it through
 * MainViewModel's current-tab LiveData, whose observer then opens that tab. When an IM token
 * arrives, the IM connection is replaced, and two back presses within 2000 ms close every
 * activity.
 */
package com.ellatia.seller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.manager.ActivityManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.entity.response.ImTokenInfo;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.MainViewModel;
import com.ellatia.common.utils.FragmentUtils;
import com.ellatia.im.RIMManager;
import com.ellatia.im.ui.fragment.MessageListFragment;
import com.ellatia.seller.R;
import com.ellatia.seller.databinding.SellerActivityMainBinding;
import com.ellatia.seller.fragment.HomePageForeignTradeInquiriesFragment;
import com.ellatia.seller.fragment.SellerHomeFragment;
import com.ellatia.seller.widgets.OpenTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<SellerActivityMainBinding> {
    private MainViewModel mViewModel;

    private List<Fragment> fragments = new ArrayList<>();

    private Fragment mCurrentFragment;

    /**
     * Index of the tab to show next: it is set by intent extras, by a successful switch, and after
     * a refused switch it is set back to the index of the fragment on screen.
     */
    private int mCurrentIndex = 0;
    public static final String KEY_CURRENT_TAB = "tab";
    private FragmentManager mFragmentManager;
    private OpenTipsDialog mOpenTipsDialog;

    /**
     * Starts at 0, so the first back press is measured against the epoch and can never count as
     * the second press.
     */
    private long firstClick = 0;

    @Override
    protected SellerActivityMainBinding initActivityBinding() {
        return SellerActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // The login-intercept observer below only reacts while this account type is the current
        // one.
        AccountManager.getInstance().changeAccountType(AccountType.SUPPLIER);
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mViewModel = getActivityScopeViewModel(MainViewModel.class);

        fragments.add(new SellerHomeFragment());
        fragments.add(new MessageListFragment());
        fragments.add(new HomePageForeignTradeInquiriesFragment());

        mFragmentManager = getSupportFragmentManager();

        // Tab 0 needs neither a login nor a shop id, so this switch always goes through.
        doOnTabSelected(0);

        mBinding.ibMainMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnTabSelected(1);
            }
        });
        mBinding.llIbMainStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnTabSelected(0);
            }
        });
        mBinding.ibMainUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnTabSelected(2);
            }
        });
        // The event's payload is ignored; any post to this key asks for tab 2 and goes through the
        // same checks.
        LiveDataBus.get().with("seller_home_tab").observe(this, o -> {
            doOnTabSelected(2);
        });

        observerViewModel();
    }

    /**
     * Sends the user to the login route only when the current account is a supplier and the posted
     * string is exactly "login_intercept".
     */
    private Observer<String> loginInterceptObserver = new Observer<String>() {
        @Override
        public void onChanged(String o) {
            if (AccountManager.getInstance().getCurrentAccountType()
                    .equals(AccountType.SUPPLIER) && StrUtils.equals(o, "login_intercept")) {

                Router.create("adnur://AccountLogin").open(mActivity);
            }
        }
    };

    private void observerViewModel() {

        // Registered with observeForever, so it is not tied to this activity's lifecycle and has
        // to be removed by hand in onDestroy.
        LiveDataBus.get().with("login_intercept", String.class).observeForever(loginInterceptObserver);

        LiveDataBus.get().with("login_Refresh").observe(mActivity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Asks for an IM token after a login refresh, but only if a user is actually
                // logged in.
                if (AccountManager.getInstance().isLogin()) {
                    mViewModel.requestIMToken();
                }

            }
        });
        mViewModel.imToken.observe(mActivity, new Observer<ImTokenInfo>() {
            @Override
            public void onChanged(ImTokenInfo imTokenInfo) {
                // A null token is skipped, so clearing the LiveData does not drop the IM
                // connection.
                if (imTokenInfo != null) {
                    connectRIM(imTokenInfo);
                }
            }
        });
        mViewModel.getCurrentTab().observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The emitted value is ignored; the tab comes from mCurrentIndex, which intents
                // and refused switches may have changed.
                doOnTabSelected(mCurrentIndex);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Republishing the index on every resume makes the observer above reapply it, so a tab
        // requested while paused is shown on return.
        mViewModel.selectCurrentTab(mCurrentIndex);
    }

    private void connectRIM(ImTokenInfo info) {
        // Only a non-empty token leads to a reconnect; the old connection is closed first, so one
        // session is replaced by the next.
        if (StrUtils.isNotEmpty(info.getToken())) {
            RIMManager.get().disConnect();
            RIMManager.get().setUserInfoProvider(false);

            RIMManager.get().connect(info);
        }
    }

    /**
     * Positions outside 0..2 would throw in fragments.get. On a refused switch, mCurrentIndex goes
     * back to the shown tab, so a tab asked by an intent is not asked again on the next resume, and
     * the selected tab highlight stays unchanged.
     */
    private void doOnTabSelected(int position) {
        // Message and inquiry tabs require a logged-in user
        if ((1 == position || 2 == position) && !AccountManager.getInstance().isLogin()) {
            Router.create("adnur://AccountLogin").open(mActivity);
            mCurrentIndex = fragments.indexOf(mCurrentFragment);
            return;
        }
        if (2 == position) {
            // With no shop id, tab 2 is not opened; the dialog offers the store setup route
            // instead.
            if (TextUtils.isEmpty(ShopManager.getInstance().getShopId())) {
                if (mOpenTipsDialog == null) {
                    mOpenTipsDialog = new OpenTipsDialog(mActivity);
                }
                // The dialog is created once and reused, and its confirm listener is set again
                // before each show.
                mOpenTipsDialog.setOnConfirmListener(new OpenTipsDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        Router.create("adnur://seller/StoreDataStartActivity").open(mActivity);
                    }
                });
                mOpenTipsDialog.show();
                mCurrentIndex = fragments.indexOf(mCurrentFragment);
                return;
            }
        }
        // The return value of switchContent becomes mCurrentFragment, and refused switches use it
        // to restore mCurrentIndex.
        mCurrentFragment = FragmentUtils.switchContent(mFragmentManager, mCurrentFragment, fragments.get(position), R.id.store_main_frame, position, false);

        mCurrentIndex = position;

        // Only the button of the shown tab is marked as selected; the other two are cleared.
        if (0 == position) {
            mBinding.tvHome.setSelected(true);
            mBinding.ibMainMsg.setSelected(false);
            mBinding.ibMainUser.setSelected(false);
        } else if (1 == position) {
            mBinding.tvHome.setSelected(false);
            mBinding.ibMainMsg.setSelected(true);
            mBinding.ibMainUser.setSelected(false);
        } else if (2 == position) {
            mBinding.tvHome.setSelected(false);
            mBinding.ibMainMsg.setSelected(false);
            mBinding.ibMainUser.setSelected(true);
        }
    }

    @Override
    protected void doAction() {
        // Asks for the IM token on start-up only when logged in; the token observer then connects.
        if (AccountManager.getInstance().isLogin()) {
            mViewModel.requestIMToken();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveDataBus.get().with("login_intercept", String.class).removeObserver(loginInterceptObserver);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        handlerBundle(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        handlerBundle(bundle);
    }

    private void handlerBundle(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the "tab" key resets the index to 0 (home), while a null bundle
            // leaves it as it was.
            mCurrentIndex = bundle.getInt(KEY_CURRENT_TAB, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t and another at t+1500 ms finishes every activity and clears
        // Glide's memory cache; at t+2500 ms the second press only resets the timer and shows the
        // toast again.
        if (System.currentTimeMillis() - firstClick <= 2000) {
            ActivityManager.getInstance().finishAllActivity();
            System.gc();
            Glide.get(getApplicationContext()).clearMemory();
            super.onBackPressed();
        }
        firstClick = System.currentTimeMillis();
        ToastUtils.showShortToast(this, getString(com.ellatia.common.R.string.common_press_back_again_exit));
    }
}
