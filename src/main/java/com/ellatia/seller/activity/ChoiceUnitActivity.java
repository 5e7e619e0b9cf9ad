/*
 * The unit list is loaded on launch with an empty keyword and searched with the typed keyword; the
 * presenter answers through showUnitList. After a unit is added or deleted, the full list is
 * loaded again. The adapter is created in assignViews and also carries the current choice, so
 * getExtras depends on assignViews having run first. Picking a row ends the screen with RESULT_OK.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.UserUnitList;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.ChoiceUnitBasicAdapter;
import com.ellatia.seller.presenter.ChoiceUnitContract;
import com.ellatia.seller.presenter.ChoiceUnitPresenter;

/**
 * Unit picker: lists the units (searchable) and returns the chosen one as "choiceId" and
 * "choiceUnit". The current choice comes in as "UNIT_ID".
 */
public class ChoiceUnitActivity extends BaseActivity<ChoiceUnitPresenter> implements ChoiceUnitContract.View {
    private static final String KEY_UNIT_ID = "UNIT_ID";

    private MaterialToolbar mToolbar;
    private RecyclerView mRecyclerView;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private ChoiceUnitBasicAdapter mAdapter;

    public static void start(Activity activity, int requestCode, String unitId) {
        Intent intent = new Intent(activity, ChoiceUnitActivity.class);
        intent.putExtra(KEY_UNIT_ID, unitId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected ChoiceUnitPresenter initPresenter() {
        return new ChoiceUnitPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_choice_unit;
    }

    @Override
    protected void assignViews() {
        mToolbar = findViewById(R.id.choice_unit_back);
        mRecyclerView = findViewById(R.id.choice_unit_basic);
        mEtSearch = findViewById(R.id.choice_unit_search);
        mTvSearch = findViewById(R.id.choice_unit_search_button);
        mAdapter = new ChoiceUnitBasicAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflating with the RecyclerView as parent but not attaching gives the header that
        // parent's layout params; the adapter adds it itself.
        mAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.seller_activity_choice_unit_head, mRecyclerView, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void getExtras(Bundle extras) {
        String unitId = extras.getString(KEY_UNIT_ID);
        // A missing id becomes an empty string, so the adapter never receives null.
        mAdapter.initUnitData(unitId == null ? "" : unitId);
    }

    @Override
    protected void registerListeners() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The keyword is trimmed, so typing only spaces searches with an empty keyword, the same
        // as the full list loaded at start.
        mTvSearch.setOnClickListener(v -> mPresenter.getUnitList(mEtSearch.getText().toString().trim()));
        mAdapter.setOnClickListener((id, unit) -> {
            Intent intent = new Intent();
            intent.putExtra("choiceId", id);
            intent.putExtra("choiceUnit", unit);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void doAction() {
        mPresenter.getUnitList("");
    }

    @Override
    public void showUnitList(UserUnitList userUnitList) {
        // A null answer is passed on as a null list.
        mAdapter.replaceAll(userUnitList == null ? null : userUnitList.getList());
    }

    @Override
    public void showAddUserUnit() {
        // The full list is reloaded with an empty keyword, so an active search is dropped.
        mPresenter.getUnitList("");
    }

    @Override
    public void showDeleteUserUnit(String strId) {
        mPresenter.getUnitList("");
    }

    @Override
    public void showError() {
        // Every error is shown as no matches found.
        ToastUtils.showShortToast(this, getString(R.string.seller_no_matches_found));
    }
}
