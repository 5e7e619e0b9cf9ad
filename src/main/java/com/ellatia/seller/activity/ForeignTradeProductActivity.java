/*
 * Product management screen with two tabs, on shelves and delisted, each backed by its own
 * ForeignTradeProductListFragment that switchFragment adds once and then shows or hides. Tab
 * labels start without counts. The counts come from the "shwo_my_prod_num_vo" bus event, and the
 * "Product_Changed" and "Refresh_Product" events ask the presenter for fresh counts. A static
 * isEditState flag is toggled by the batch button and announced on "Product_State_Changed". The
 * launch button goes through presenter.checkBeforeAddProduct, whose answer comes back in
 * checkResult; that either prompts for the store profile or opens the add screen.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.common.model.MyProdNumVO;
import com.ellatia.common.model.ProductCount;
import com.ellatia.seller.R;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;
import com.ellatia.seller.presenter.ForeignTradeProductContract;
import com.ellatia.seller.presenter.ForeignTradeProductPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForeignTradeProductActivity extends BaseActivity<ForeignTradeProductPresenter> implements ForeignTradeProductContract.View, View.OnClickListener {

    /**
     * Index 0 is the on-shelves list and index 1 the delisted list, matching tab positions 0 and
     * 1.
     */
    private List<Fragment> mFragments = new ArrayList<>(2);
    /**
     * Request code for the add-product screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD = 100;
    private MaterialToolbar toolBar;
    private TextView tvProductComplete;
    private TabLayout mTabLayout;
    private TextView tvProductTypeManagerBatch;
    private RelativeLayout rlProductButtonAll;
    private TextView tvProductLaunchProducts;
    /**
     * Public and static, so other classes can read it without a reference to this activity.
     * assignViews resets it so each new screen starts outside edit mode.
     */
    public static boolean isEditState;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForeignTradeProductActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ForeignTradeProductPresenter initPresenter() {
        return new ForeignTradeProductPresenter();
    }

    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate runs, so anything that call triggers already sees it.
        // assignViews uses it to detect a restore.
        this.mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_foreign_trade_product;
    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        // After a restore, the fragment manager has already recreated the old list fragments.
        // Removing them leaves only the new instances in mFragments inside R.id.frame; otherwise
        // the old and new lists would stack.
        if (mSavedInstanceState != null) {
            // 移除已创建的fragment
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        transaction.detach(fragment);
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
                // Applies the removals at once, before switchFragment(0) below adds the new
                // fragment.
                getSupportFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        toolBar = findViewById(R.id.tool_bar);
        tvProductComplete = findViewById(R.id.tv_product_complete);
        mTabLayout = findViewById(R.id.tab_layout);
        tvProductTypeManagerBatch = findViewById(R.id.tv_product_type_manager_batch);
        rlProductButtonAll = findViewById(R.id.rl_product_button_all);
        tvProductLaunchProducts = findViewById(R.id.tv_product_launch_products);
        isEditState = false;

        mTabLayout.addTab(mTabLayout.newTab().setText(mActivity.getResources().getString(R.string.seller_on_shelves)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mActivity.getResources().getString(R.string.seller_delisted)));
        // Custom views must be in place before showProductCount and the tab listeners, because
        // they look up tv_product_category and view_product_indicator inside them.
        mTabLayout.getTabAt(0).setCustomView(R.layout.seller_tab_item_foreign_trade_product);
        mTabLayout.getTabAt(1).setCustomView(R.layout.seller_tab_item_foreign_trade_product);

        // Passes null to set the plain tab labels before any count is known.
        showProductCount(null);

        mFragments.add(ForeignTradeProductListFragment.newInstance(ForeignTradeProductListFragment.STATUS_PUBLIC));
        mFragments.add(ForeignTradeProductListFragment.newInstance(ForeignTradeProductListFragment.STATUS_OUT));
        // Only tab 0's fragment is added now; the delisted list is added the first time its tab is
        // selected.
        switchFragment(0);

        // highlight the initially selected tab
        View customView0 = mTabLayout.getTabAt(0).getCustomView();
        // The selected-tab style is applied by hand here. The tab listener is registered later, in
        // registerListeners, and tab 0 was already selected when it was added.
        if (customView0 != null) {
            TextView tvProductCategory = customView0.findViewById(R.id.tv_product_category);
            View viewProductIndicator = customView0.findViewById(R.id.view_product_indicator);
            tvProductCategory.setTextSize(16);
            viewProductIndicator.setVisibility(View.VISIBLE);
        }

        LiveDataBus.get()
                .with("Product_Changed")
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        // Any product change requests fresh counts from the presenter.
                        mPresenter.getProductCount();
                    }
                });
        LiveDataBus.get()
                .with("Refresh_Product")
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        mPresenter.getProductCount();
                    }
                });
        // Puts the counts into the tab labels as "label (n)". For example, with sellingNum 12 and
        // offSellNum 3 the tabs read "<on-shelves label> (12)" and "<delisted label> (3)".
        LiveDataBus.get()
                .with("shwo_my_prod_num_vo", MyProdNumVO.class)
                .observe(this, new Observer<MyProdNumVO>() {
                    @Override
                    public void onChanged(MyProdNumVO myProdNumVO) {
                        View tabTownProductListLl = mTabLayout.getTabAt(0).getCustomView();
                        TextView tvProductCategory = tabTownProductListLl.findViewById(R.id.tv_product_category);
                        tvProductCategory.setText(mActivity.getResources().getString(R.string.seller_on_shelves) + " (" + myProdNumVO.getSellingNum() + ")");

                        View tab1 = mTabLayout.getTabAt(1).getCustomView();
                        TextView tvProductCategory1 = tab1.findViewById(R.id.tv_product_category);
                        tvProductCategory1.setText(mActivity.getResources().getString(R.string.seller_delisted) + " (" + myProdNumVO.getOffSellNum() + ")");
                    }
                });


    }

    @Override
    protected void registerListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the visible list first, then styles the tab as selected: 16sp text and
                // a visible indicator.
                switchFragment(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvProductCategory = customView.findViewById(R.id.tv_product_category);
                    View viewProductIndicator = customView.findViewById(R.id.view_product_indicator);
                    tvProductCategory.setTextSize(16);
                    viewProductIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvProductCategory = customView.findViewById(R.id.tv_product_category);
                    View viewProductIndicator = customView.findViewById(R.id.view_product_indicator);
                    // An unselected tab goes back to 15sp text and an invisible indicator, which
                    // keeps its layout space.
                    tvProductCategory.setTextSize(15);
                    viewProductIndicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // throttleFirst lets only the first tap through in each 500 ms window, so a double tap
        // does not toggle twice.
        RxView.clicks(tvProductComplete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // The complete button always leaves edit mode, whereas the batch button flips
                    // the state.
                    isEditState = false;
                    initAllButtonState();
                });

        RxView.clicks(tvProductTypeManagerBatch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    isEditState = !isEditState;
                    initAllButtonState();
                });

        RxView.clicks(tvProductLaunchProducts)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // The result returns asynchronously through checkResult.
                    mPresenter.checkBeforeAddProduct();
                });
    }

    /**
     * Notifies the lists of the edit state change and toggles the bottom buttons.
     */
    private void initAllButtonState() {
        // The posted payload is empty, so listeners must read isEditState to learn the new state.
        // It is posted after the flag changes for that reason.
        LiveDataBus.get().with("Product_State_Changed").post("");
        if (isEditState) {
            tvProductComplete.setVisibility(View.VISIBLE);
            rlProductButtonAll.setVisibility(View.GONE);
        } else {
            tvProductComplete.setVisibility(View.GONE);
            rlProductButtonAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doAction() {
        mPresenter.getProductCount();
    }

    @Override
    public void switchFragment(int nowPos) {
        // For example, with nowPos 1, fragment 0 is hidden and fragment 1 is added if needed and
        // then shown. The fragments are never removed, so each list keeps its state across tab
        // switches.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int mFragmentsSize = mFragments.size();
        for (int i = 0; i < mFragmentsSize; i++) {
            if (i == nowPos) {
                if (!mFragments.get(i).isAdded()) {
                    beginTransaction.add(R.id.frame, mFragments.get(i));
                }
                beginTransaction.show(mFragments.get(i));
            } else {
                beginTransaction.hide(mFragments.get(i));
            }
        }
        // commitAllowingStateLoss does not throw if it runs after the state is saved, but then the
        // change may be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showProductCount(ProductCount productCount) {
        // A null input becomes zero counts, yet the count fields are never read below. The labels
        // are set without numbers, and this also clears any "(n)" suffix the bus event had
        // written.
        if (productCount == null) {
            productCount = new ProductCount();
            productCount.setPublicCount(0);
            productCount.setPrivateCount(0);
            productCount.setSoldOutCount(0);
        }
        View tabTownProductListLl = mTabLayout.getTabAt(0).getCustomView();
        TextView tvProductCategory = tabTownProductListLl.findViewById(R.id.tv_product_category);
        tvProductCategory.setText(mActivity.getResources().getString(R.string.seller_on_shelves));

        View tab1 = mTabLayout.getTabAt(1).getCustomView();
        TextView tvProductCategory1 = tab1.findViewById(R.id.tv_product_category);
        tvProductCategory1.setText(mActivity.getResources().getString(R.string.seller_delisted));


    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void checkResult(int code) {
        // Code 1 means the store profile must be completed first; the dialog's positive button
        // routes to the store information screen. Any other code opens the add screen.
        if (code == 1) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(getString(R.string.seller_please_complete_the_store_profile))
                    .setMessage(getString(R.string.seller_the_required_information_of_store))
                    .setNegativeButton(getString(R.string.seller_later), null)
                    .setPositiveButton(getString(R.string.seller_go_update),
                            (dialog, which) -> Router.create("adnur://seller/ShopInformationActivity").open(mActivity))
                    .show();
        } else {
            EnAddProductActivity.start(mActivity, REQUEST_CODE_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the add screen was launched with REQUEST_CODE_ADD and
        // returned RESULT_OK; a cancel keeps it open.
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void getExtras(Bundle bundle) {
    }

    @Override
    protected int setStatusBarType() {
        // Value passed to the base activity's status bar setup.
        return 2;
    }
}
