/*
 * Shows a single OpportunityFragment inside opportunity_frame, with a toolbar that closes the
 * screen and a header link that opens MyOpportunityActivityNew. When the activity is recreated
 * from saved state, every fragment the framework restored is removed first, so only the fresh
 * fragment added afterwards stays in the frame. On start it also sets a one-time flag in MMKV.
 */
package com.ellatia.seller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.seller.R;
import com.ellatia.seller.fragment.OpportunityFragment;

import java.util.ArrayList;
import java.util.List;

public class OpportunityActivity extends BaseActivity {

    /**
     * MMKV key of the one-time flag that checkShowGuide writes.
     */
    private static final String KEY_CHANGE_OPPO_FIRST = "change_oppo_flag";
    private Bundle mSavedInstanceState;
    private MaterialToolbar mToolBar;
    private List<Fragment> mFragments = new ArrayList<>(1);
    private TextView opportunityMyAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so the field is already set for anything the base class
        // calls during that call.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_opportunity;
    }

    @Override
    protected void getExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity,true);
        if (mSavedInstanceState != null) {
            // Detaches and removes each fragment restored from the saved state, then runs the
            // transaction at once, so the removal is done before switchFragment adds a new
            // fragment; any exception is only printed.
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment f : fragments) {
                        ft.detach(f);
                        ft.remove(f);
                    }
                }
                ft.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initView();
        opportunityMyAccepted = findViewById(R.id.opportunity_my_accepted);

        // The list holds one fragment, so switchFragment(0) shows it and has nothing to hide.
        mFragments.add(new OpportunityFragment()); //商机
        switchFragment(0);
    }

    @Override
    protected void registerListeners() {
        mToolBar.setNavigationOnClickListener(view -> finish());

        opportunityMyAccepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOpportunityActivityNew.start(mActivity);
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void doAction() {
        checkShowGuide();
    }

    private void checkShowGuide() {
        // The flag defaults to false; the first call writes true, and later calls find true and
        // change nothing.
        boolean isFirst = MMKVManager.getBoolean(KEY_CHANGE_OPPO_FIRST, false);
        if (!isFirst) {
            MMKVManager.putBoolean(KEY_CHANGE_OPPO_FIRST, true);
        }
    }

    /**
     * Adds the target fragment only if it is not added yet, shows it and hides all the others,
     * then commits allowing state loss, so a commit after state was saved does not throw.
     */
    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int length = mFragments.size();
        for (int i = 0; i < length; i++) {
            if (i == position) {
                if (!mFragments.get(i).isAdded()) {
                    transaction.add(R.id.opportunity_frame, mFragments.get(i));
                }
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        mToolBar = findViewById(R.id.tool_bar);
    }
}
