/*
 * Shows a screen whose only wired behaviour is a toolbar back button that finishes it; it has no
 * presenter, reads no extras and runs no start-up action.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.seller.R;

public class MyOpportunityActivityNew extends BaseActivity {

    /**
     * Launches this screen from any context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyOpportunityActivityNew.class);
        context.startActivity(intent);
    }

    private MaterialToolbar mtToobar;

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_opportunity_my_new;
    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mtToobar = findViewById(R.id.mt_toobar);
    }

    @Override
    protected void registerListeners() {
        mtToobar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void getExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void doAction() {

    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used, so the base class gets null here.
        return null;
    }
}
