/*
 * Shows the category selection layout with a toolbar whose navigation button closes the screen. It
 * has no presenter, sets no result in this class, and SearchCategoryActivity opens it for a
 * result.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.seller.R;

public class SelectCategoryActivity extends BaseActivity {

    private MaterialToolbar toolbar;

    public static void start(Activity from, int requestCode) {
        Intent intent = new Intent(from, SelectCategoryActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_select_category;
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected void assignViews() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void registerListeners() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initView() {

    }

    @Override
    protected void doAction() {

    }

    @Override
    protected BasePresenter initPresenter() {
        // Returning null gives the base activity no presenter for this screen.
        return null;
    }
}
