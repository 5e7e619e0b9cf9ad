/*
 * Lets the user choose up to six level-2 system categories from a tag flow and has the presenter
 * check the choice before returning it. doAction requests the labels. getSuccess fills the adapter
 * and preselects the ids passed in "categoryV". Save with nothing selected returns empty strings
 * at once; otherwise it sends the comma-joined ids to checkSysCate. The presenter answers through
 * checkSysCateResult: 1 shows a dialog offering the qualification upload screen and keeps this one
 * open. Any other value returns names under "labellist" and ids under "labelvalue" with result
 * code 101.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.appbar.MaterialToolbar;
import com.jakewharton.rxbinding4.view.RxView;
import com.lzh.nonview.router.Router;
import com.ellatia.base.ui.adapter.BaseAdapterHelper;
import com.ellatia.base.ui.adapter.QuickAdapter;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.GetSysLabelRequest;
import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.ui.widgets.FlowTagLayout;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.StoreDataLabelContract;
import com.ellatia.seller.presenter.StoreDataLabelPresenter;
import com.ellatia.seller.uitls.Utils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Description: 商城类目入驻
 */
public class StoreDataLabelNewActivity extends BaseActivity<StoreDataLabelPresenter> implements StoreDataLabelContract.View {

    private MaterialToolbar mToolBar;
    private FlowTagLayout mFtlLabelsRecommend;
    private QuickAdapter<GetSysLabelResponse> mAdapter;

    /**
     * The request object is reused; its level is set just before each load in doAction.
     */
    GetSysLabelRequest mGetSysLabelRequest = new GetSysLabelRequest();

    private TextView tvSave;
    private TextView tvGoUpload;
    /**
     * Filled from the launch extras. sysLabelV holds the ids to preselect once the labels arrive.
     */
    String sysLabelN = "";
    String sysLabelV = "";
    public static final String KEY_LABEL = "LABEL";

    public static void start(Activity activity, String categoryN, String categoryV, int requestCode) {
        Intent intent = new Intent(activity, StoreDataLabelNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryN", categoryN);
        bundle.putString("categoryV", categoryV);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected StoreDataLabelPresenter initPresenter() {
        return new StoreDataLabelPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_storedata_category_new;
    }

    @Override
    protected void assignViews() {
        mToolBar = (MaterialToolbar) findViewById(R.id.tool_bar);
        mFtlLabelsRecommend = (FlowTagLayout) findViewById(R.id.ftl_labels_recommend);
        tvSave = findViewById(R.id.tv_save);
        tvGoUpload = findViewById(R.id.tv_go_upload);
        // Appends ">" to the localized text so the link reads as a forward action.
        tvGoUpload.setText(String.format("%s>", getString(R.string.seller_go_upload)));

        mAdapter = new QuickAdapter<GetSysLabelResponse>(this, R.layout.seller_item_label3) {
            @Override
            protected void convert(BaseAdapterHelper helper, GetSysLabelResponse item) {
                helper.setText(android.R.id.text1, item.getN());
            }
        };
        mFtlLabelsRecommend.setAdapter(mAdapter);
        // Multi-select mode lets several tags stay checked; their positions are read back later
        // through getSelected().
        mFtlLabelsRecommend.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI); //设置成多选
        mFtlLabelsRecommend.setOnItemClickListener(new FlowTagLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GetSysLabelResponse item = mAdapter.getItem(position);
                // This only warns. The selection cap itself comes from setMaxSelected(6), applied
                // in getSuccess.
                if (mFtlLabelsRecommend.getSelectedCount() >= 6) {
                    ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_select_up_to_6_categories));
                }
            }
        });
    }

    @Override
    protected void registerListeners() {
        mToolBar.setNavigationOnClickListener(v -> finish());
        RxView.clicks(tvGoUpload)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // Opens the qualification upload screen through the router without
                        // finishing this one, so the user can come back and save.
                        Router.create("adnur://seller/IndustrialSubjectQualificationActivity").open(mActivity);
                    }
                });
        RxView.clicks(tvSave)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // With nothing selected the presenter check is skipped and empty strings
                        // are returned, still with result code 101.
                        if (mFtlLabelsRecommend.getSelected().size() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("labellist", "");
                            intent.putExtra("labelvalue", "");
                            setResult(101, intent);
                            finish();
                        } else {
                            // The first n-1 selected items get a trailing comma and the last does
                            // not. Positions [2,5] whose ids are 10 and 14 give "10,14".
                            String content = "";
                            String selectedIds = "";
                            //多选选中
                            for (int i = 0; i < mFtlLabelsRecommend.getSelected().size() - 1; i++) {
                                // 多选选中
                                content = content + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(i)).getN().toString() + ",";
                                selectedIds = selectedIds + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(i)).getV() + ",";
                            }
                            // 多选选中
                            content = content + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(mFtlLabelsRecommend.getSelected().size() - 1)).getN().toString();
                            selectedIds = selectedIds + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(mFtlLabelsRecommend.getSelected().size() - 1)).getV();


                            // Only the ids go to the presenter. When it answers,
                            // checkSysCateResult rebuilds names and ids from the selection as it
                            // stands at that moment.
                            mPresenter.checkSysCate(selectedIds);
                        }
                    }
                });
    }

    @Override
    protected void getExtras(Bundle bundle) {
        sysLabelN = bundle.getString("categoryN");
        sysLabelV = bundle.getString("categoryV");
    }

    @Override
    protected void doAction() {
        // The labels requested at level 2 arrive in getSuccess, or are ignored when the result is
        // null.
        mGetSysLabelRequest.setLevel(2);
        mPresenter.getSysLabel(mGetSysLabelRequest);
    }

    @Override
    public void setStoreInfoSuccess() {

    }

    @Override
    public void getSuccess(List<GetSysLabelResponse> result) {
        if (result != null) {
            mAdapter.replaceAll(result);
            // The adapter is set again after replaceAll so the tag layout is rebuilt from the new
            // data. The cap is applied only after that.
            mFtlLabelsRecommend.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mFtlLabelsRecommend.setMaxSelected(6);
            if (!sysLabelV.isEmpty()) {
                List<String> mlist = new ArrayList<>();
                SparseBooleanArray mBooleanArray = new SparseBooleanArray();
                mlist = Utils.stringToList(sysLabelV);

                // Each label is marked true if its id matches any incoming id, else false. With
                // sysLabelV "3,7" and label ids [7,9]: index 0 gets false, then true on "7" and
                // breaks; index 1 stays false. The ids are compared as strings, so "07" would not
                // match 7.
                for (int i = 0; i < result.size(); i++) {
                    for (int j = 0; j < mlist.size(); j++) {
                        if (mlist.get(j).toString().equals(String.valueOf(result.get(i).getV()))) {
                            mBooleanArray.put(i, true);
                            break;
                        }else{
                            mBooleanArray.put(i, false);
                        }
                    }
                }
                // These indices refer to result, which is now the adapter's data, so they line up
                // with the tag positions.
                mFtlLabelsRecommend.setSelected(mBooleanArray);
            }
        }
    }

    @Override
    public void checkSysCateFailure() {
        // The failure text comes from another module's string resources.
        ToastUtils.showShortToast(mActivity, getString(com.ellatia.im.R.string.rc_save_failed));
    }

    @Override
    public void checkSysCateResult(int result) {
        // On 1, "later" just dismisses the dialog. The selection is kept and nothing is returned,
        // so the user may upload qualifications or change the choice.
        if(result==1){
            new AlertDialog.Builder(mActivity)
                    .setMessage(getString(R.string.seller_toys_medical_food_and_beverage))
                    .setNegativeButton(getString(R.string.seller_later),null)
                    .setPositiveButton(getString(R.string.seller_go_upload), (dialog, which) -> Router.create("adnur://seller/IndustrialSubjectQualificationActivity").open(mActivity))
                    .show();
        }else{
            // Same join as the save handler, applied to the current selection.
            String content = "";
            String selectedIds = "";
            //多选选中
            for (int i = 0; i < mFtlLabelsRecommend.getSelected().size() - 1; i++) {
                // 多选选中
                content = content + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(i)).getN().toString() + ",";
                selectedIds = selectedIds + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(i)).getV() + ",";
            }
            // 多选选中
            content = content + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(mFtlLabelsRecommend.getSelected().size() - 1)).getN().toString();
            selectedIds = selectedIds + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(mFtlLabelsRecommend.getSelected().size() - 1)).getV();
            Intent intent = new Intent();
            intent.putExtra("labellist", content);
            intent.putExtra("labelvalue", selectedIds);
            // Result code 101 matches the empty-selection path, so the caller gets one code either
            // way.
            setResult(101, intent);
            finish();
        }
    }
}
