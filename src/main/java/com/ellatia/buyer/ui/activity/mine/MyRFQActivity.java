/*
 * Hosts three RFQ list tabs in a ViewPager2 that is linked to a TabLayout. Each tab is a
 * MyRFQFragment created for one status: all, pending or completed. A TabLayoutMediator titles the
 * tabs by position, so the order in which fragments are added must match the titles.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityMyRfqBinding;
import com.ellatia.buyer.ui.adapter.MyFragmentAdapter;
import com.ellatia.buyer.ui.fragment.MyRFQFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * description: 我的寻源列表Activity
 */
public class MyRFQActivity extends BaseActivity<BuyerActivityMyRfqBinding> {

    /**
     * The adapter is given this list in the order the fragments were added. That order is the tab
     * order that onConfigureTab relies on.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void getExtras(Bundle bundle) {

    }
    @Override
    protected BuyerActivityMyRfqBinding initActivityBinding() {
        return BuyerActivityMyRfqBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        click(mBinding.back, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                finish();
                return null;
            }
        });
        // Index 0 is all, index 1 is pending and index 2 is completed, matching the titles set in
        // onConfigureTab.
        fragments.add(MyRFQFragment.getInstance(MyRFQFragment.STATUS_ALL));
        fragments.add(MyRFQFragment.getInstance(MyRFQFragment.STATUS_PENDING));
        fragments.add(MyRFQFragment.getInstance(MyRFQFragment.STATUS_COMPLETED));

        // The adapter gets the fragment manager and the lifecycle together with the fragments to
        // page through.
        MyFragmentAdapter slFragAdapter = new MyFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mBinding.viewPager.setAdapter(slFragAdapter);

        // The true argument makes the mediator rebuild the tabs when the adapter's data changes.
        // Only positions 0 to 2 get a title, so any added fragment would need a matching branch.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getString(R.string.buyer_all));
                } else if (position == 1) {
                    tab.setText(getString(R.string.buyer_pending));
                }else if (position == 2) {
                    tab.setText(getString(R.string.buyer_completed));
                }
            }
        }).attach();
    }

    @Override
    protected void doAction() {

    }
}
