/*
 * Buyer-side main screen that hosts four tab pages in a ViewPager2 and keeps the bottom bar in
 * step with the page shown. Tab requests come from bottom-bar clicks, the "select_tab" bus event
 * or intent extras. Each one sets currentTab and goes through MainViewModel.selectCurrentTab,
 * whose current-tab LiveData then calls selectFragment. At start-up the activity switches the
 * account to the purchasing type and asks for a version check. When logged in it also asks for an
 * IM token, and a received token reconnects the IM client. Observers registered with
 * observeForever are removed by hand in onDestroy.
 */
package com.ellatia.buyer.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.Glide;
import com.lzh.nonview.router.Router;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.ActivityManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.databinding.BuyerActivityMainBinding;
import com.ellatia.buyer.ui.fragment.MainCategoryFragment;
import com.ellatia.buyer.ui.fragment.MainHomeFragment;
import com.ellatia.buyer.ui.fragment.MainMineFragment;
import com.ellatia.buyer.view_model.MainViewModel;
import com.ellatia.common.R;
import com.ellatia.common.entity.response.ImTokenInfo;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.im.RIMManager;
import com.ellatia.im.ui.fragment.MessageListFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MainActivity extends BaseActivity<BuyerActivityMainBinding> {
    /**
     * Extra key holding a tab index from 0 to 3, the positions of the pages in fragments.
     */
    public static final String KEY_CURRENT_TAB = "tab";
    private MainViewModel mViewModel;
    /**
     * List order fixes the tab indexes: 0 home, 1 category, 2 messages, 3 mine.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = 0;
    /**
     * Time of the last back press in milliseconds. Starting at 0 makes the first press look far in
     * the past, so it only shows the toast.
     */
    private long firstClick = 0;

    @Override
    protected void getExtras(Bundle savedInstanceState) {
        handlerBundle(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlerBundle(intent.getExtras());
        // mViewModel is set in initViews, so this depends on the activity already being created.
        // Extras without the key reset currentTab to 0, while an intent with no extras keeps the
        // old tab.
        mViewModel.selectCurrentTab(currentTab);
    }

    /**
     * On a new intent the extras replace currentTab, and onNewIntent then reselects the page from
     * that value.
     */
    private void handlerBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
        }
    }

    @Override
    protected BuyerActivityMainBinding initActivityBinding() {
        return BuyerActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // Must run before the observers are registered, because loginInterceptObserver only acts
        // while this account type is current.
        AccountManager.getInstance().changeAccountType(AccountType.PURCHASING);
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mViewModel = getActivityScopeViewModel(MainViewModel.class);
        fragments.clear();
        fragments.add(new MainHomeFragment());
        fragments.add(new MainCategoryFragment());
        fragments.add(new MessageListFragment());
        fragments.add(new MainMineFragment());
        // 默认缓存的页面数量
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(new MyFragmentStateAdapter(this));
        // Swiping is off, so pages change only through setCurrentItem in selectFragment.
        mBinding.viewPager.setUserInputEnabled(false);
        observerViewModel();
        addListeners();

    }

    public class MyFragmentStateAdapter extends FragmentStateAdapter {
        public MyFragmentStateAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Hands out the same instances that initViews built. initViews clears the list before
            // refilling it so a second call does not add duplicates.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Registered with observeForever, so it can open the login route even while this activity is
     * not in the foreground.
     */
    private Observer<String> loginInterceptObserver = new Observer<String>() {
        @Override
        public void onChanged(String event) {
            if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
                if (StrUtils.equals(event, "login_intercept")) {
                    Router.create("adnur://AccountLogin").open(mActivity);
                }
            }
        }
    };

    private void observerViewModel() {
        // Not bound to the lifecycle, so onDestroy must remove it or the activity would stay
        // referenced by the bus.
        LiveDataBus.get().with("login_intercept", String.class).observeForever(loginInterceptObserver);

        // Lifecycle-bound: after a login refresh a new IM token is fetched only if the user is now
        // logged in.
        LiveDataBus.get().with("login_Refresh").observe(mActivity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (AccountManager.getInstance().isLogin()) {
                    mViewModel.requestIMToken();
                }
            }
        });

        mViewModel.imToken.observe(mActivity, new Observer<ImTokenInfo>() {
            @Override
            public void onChanged(ImTokenInfo imTokenInfo) {
                // Null token values are ignored, so the IM client is not touched.
                if (imTokenInfo != null) {
                    Logger.t("七角贝").d("im_token received");
                    connectRIM(imTokenInfo);
                }
            }
        });

        mViewModel.getCurrentTab().observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer tab) {
                selectFragment(tab);
            }
        });

        // Like the login-intercept observer, this one lives outside the lifecycle and is removed
        // in onDestroy.
        LiveDataBus.get().with("select_tab", Integer.class).observeForever(selectTabObserver);
    }

    private Observer<Integer> selectTabObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer tab) {
            // Values outside 0..3 are dropped, since only four pages exist; for example 5 leaves
            // the current tab unchanged.
            if (tab >= 0 && tab <= 3) {
                currentTab = tab;
                mViewModel.selectCurrentTab(currentTab);
            }
        }
    };


    private void addListeners() {
        click(mBinding.home, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                currentTab = 0;
                mViewModel.selectCurrentTab(currentTab);
            }
        });

        click(mBinding.category, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                currentTab = 1;
                mViewModel.selectCurrentTab(currentTab);
            }
        });
        // The message tab needs a login. Without one, the login route opens and currentTab stays
        // as it was.
        click(mBinding.message, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (AccountManager.getInstance().isLogin()) {
                    currentTab = 2;
                    mViewModel.selectCurrentTab(currentTab);
                } else {
                    RouterManager.open(mActivity, "adnur://AccountLogin");
                }
            }
        });
        click(mBinding.account, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                currentTab = 3;
                mViewModel.selectCurrentTab(currentTab);
            }
        });
    }

    @Override
    protected void doAction() {
        mViewModel.requestCheckVersion();
        if (AccountManager.getInstance().isLogin()) {
            // The token result arrives through mViewModel.imToken, observed in observerViewModel.
            mViewModel.requestIMToken();
        }
    }

    private void connectRIM(ImTokenInfo imTokenInfo) {
        // Empty tokens are skipped. Otherwise any existing connection is dropped first, so a token
        // arriving after a login refresh replaces the previous session instead of adding a second
        // one.
        if (StrUtils.isNotEmpty(imTokenInfo.getToken())) {
            RIMManager.get().disConnect();
            RIMManager.get().setUserInfoProvider(false);
            RIMManager.get().connect(imTokenInfo);
        }
    }

    @Override
    protected int setStatusBarType() {
        return 2;
    }

    /**
     * All four labels are cleared before one is marked, so exactly one shows as selected for tabs
     * 0 to 3.
     */
    public void selectFragment(int tab) {
        mBinding.tvHome.setSelected(false);
        mBinding.tvCategory.setSelected(false);
        mBinding.tvMessage.setSelected(false);
        mBinding.tvAccount.setSelected(false);
        if (tab == 0) {
            mBinding.tvHome.setSelected(true);
        } else if (tab == 1) {
            mBinding.tvCategory.setSelected(true);
        } else if (tab == 2) {
            mBinding.tvMessage.setSelected(true);
        } else if (tab == 3) {
            mBinding.tvAccount.setSelected(true);
        }
        // false switches pages without the scroll animation.
        mBinding.viewPager.setCurrentItem(tab, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveDataBus.get().with("login_intercept", String.class).removeObserver(loginInterceptObserver);
        LiveDataBus.get().with("select_tab", Integer.class).removeObserver(selectTabObserver);
    }

    @Override
    public void onBackPressed() {
        // 按两次返回退出应用
        if ((System.currentTimeMillis() - firstClick) <= 2000) {
            ActivityManager.getInstance().finishAllActivity();
            System.gc();
            //清除内存图片缓存
            Glide.get(getApplicationContext()).clearMemory();
            super.onBackPressed();
        }
        // Runs on every press, including the exiting one, so the next window starts from this
        // press.
        firstClick = System.currentTimeMillis();
        ToastUtils.showShortToast(this, getString(R.string.common_press_back_again_exit));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
