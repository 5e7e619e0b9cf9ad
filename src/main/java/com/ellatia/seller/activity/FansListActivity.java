/*
 * Shows a single FansListFragment inside a titled screen, with the list mode taken from the int
 * extra given to start. A type of 0 titles the screen as visitors, and any other value titles it
 * as fans. getExtras reads the toolbar, so assignViews must have run first.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.common.utils.FragmentUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.fragment.FansListFragment;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends BaseActivity {

    /**
     * Holds at most one fragment; getExtras clears it before adding, so a repeated call does not
     * add a second one.
     */
    private List<Fragment> mFragments = new ArrayList<>(1);
    private static final String KEY_TYPE = "key_type";
    private Fragment mCurrentFragment;
    private int type = 0;
    private MaterialToolbar toolBar;

    /**
     * Launch entry point; type is handed unchanged to FansListFragment.newInstance.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_fans;
    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void registerListeners() {

    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void getExtras(Bundle bundle) {
        // getInt returns 0 when the key is missing, which falls into the visitors title below.
        type = bundle.getInt(KEY_TYPE);
        if (mFragments.size() != 0) {
            mFragments.clear();
        }
        mFragments.add(FansListFragment.newInstance(type));
        // The returned fragment is kept as mCurrentFragment and passed in as the previous one on
        // the next switch.
        mCurrentFragment = FragmentUtils.switchContent(getSupportFragmentManager(), mCurrentFragment, mFragments.get(0), R.id.store_main_frame, 0, false);
        // toolBar is assigned in assignViews; if that has not run yet this line throws.
        if (type == 0) {
            toolBar.setTitle(R.string.seller_view_visitors);
        } else {
            toolBar.setTitle(R.string.seller_fans);
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; this screen only hosts the fragment.
        return null;
    }
}
