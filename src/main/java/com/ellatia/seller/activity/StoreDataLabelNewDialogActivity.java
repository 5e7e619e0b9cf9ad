/*
 * Runs the same category picker as a bottom-sliding onboarding step that saves the choice rather
 * than returning it. It loads level-2 labels, preselects the ids in "categoryV" and caps selection
 * at six. Next joins the selected ids with commas into a PostStoreMessageRequest and sends it
 * through setStoreInfo; setStoreInfoSuccess then opens StoreDataProductDialogActivity. Skip opens
 * that screen without saving. This screen never calls checkSysCate, so those callbacks are left
 * empty.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.ui.adapter.BaseAdapterHelper;
import com.ellatia.base.ui.adapter.QuickAdapter;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.GetSysLabelRequest;
import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.model.PostStoreMessageRequest;
import com.ellatia.common.ui.widgets.FlowTagLayout;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.StoreDataLabelContract;
import com.ellatia.seller.presenter.StoreDataLabelPresenter;
import com.ellatia.seller.uitls.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StoreDataLabelNewDialogActivity extends BaseActivity<StoreDataLabelPresenter> implements StoreDataLabelContract.View {

    private FlowTagLayout mFtlLabelsRecommend;
    private QuickAdapter<GetSysLabelResponse> mAdapter;

    GetSysLabelRequest mGetSysLabelRequest = new GetSysLabelRequest();
    /**
     * The request object is reused across taps; only its sysCates value is set here before each
     * send.
     */
    PostStoreMessageRequest mPostStoreMessageRequest = new PostStoreMessageRequest();

    private TextView tvNextStep;
    private TextView tvSkip;
    String sysLabelN = "";
    String sysLabelV = "";

    public static final String KEY_LABEL = "LABEL";

    public static void start(Activity activity, String categoryN, String categoryV, int requestCode) {
        Intent intent = new Intent(activity, StoreDataLabelNewDialogActivity.class);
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
        return R.layout.seller_dialog_activity_storedata_category_new;
    }

    @Override
    protected void assignViews() {
        mFtlLabelsRecommend = (FlowTagLayout) findViewById(R.id.ftl_labels_recommend);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        tvSkip = (TextView) findViewById(R.id.tv_skip);

        mAdapter = new QuickAdapter<GetSysLabelResponse>(this, R.layout.seller_item_label3) {
            @Override
            protected void convert(BaseAdapterHelper helper, GetSysLabelResponse item) {
                helper.setText(android.R.id.text1, item.getN());
            }
        };

        mFtlLabelsRecommend.setAdapter(mAdapter);
        mFtlLabelsRecommend.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI); //设置成多选
        mFtlLabelsRecommend.setOnItemClickListener(new FlowTagLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GetSysLabelResponse item = mAdapter.getItem(position);
                if (mFtlLabelsRecommend.getSelectedCount() >= 6) {
                    ToastUtils.showShortToast(StoreDataLabelNewDialogActivity.this, mActivity.getResources().getString(R.string.seller_select_up_to_6_categories));
                }
            }
        });
    }

    @Override
    protected void registerListeners() {
        //下一步
        RxView.clicks(tvNextStep)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    String content = "";
                    String selectedIds = "";

                    // The guard matters because with no selection size()-1 is -1. Without it,
                    // selectedIds would not stay "" and the emptiness check below could not stop
                    // the send.
                    if (mFtlLabelsRecommend.getSelected().size() > 0) {
                        //多选选中
                        for (int i = 0; i < mFtlLabelsRecommend.getSelected().size() - 1; i++) {
                            // 多选选中
                            content = content + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(i)).getN().toString() + ",";
                            selectedIds = selectedIds + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(i)).getV() + ",";
                        }
                        // 多选选中
                        content = content + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(mFtlLabelsRecommend.getSelected().size() - 1)).getN().toString();
                        selectedIds = selectedIds + mAdapter.getItem(mFtlLabelsRecommend.getSelected().get(mFtlLabelsRecommend.getSelected().size() - 1)).getV();
                    }

                    // The emptiness check reads the value back from the request, so the toast
                    // appears and nothing is sent whenever no category is chosen.
                    mPostStoreMessageRequest.setSysCates(selectedIds);
                    if(StrUtils.isEmpty(mPostStoreMessageRequest.getSysCates())){
                        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_datastore_category));
                        return;
                    }
                    // No result is set here. On success the flow moves forward in
                    // setStoreInfoSuccess; on failure this screen stays open.
                    mPresenter.setStoreInfo(mPostStoreMessageRequest);
                });
        RxView.clicks(tvSkip)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Skip moves to the next step with the slide-in animation and closes this
                    // screen without saving anything.
                    StoreDataProductDialogActivity.start(this);
                    overridePendingTransition(R.anim.dialog_bottom_in, 0);
                    finish();
                });

    }

    @Override
    protected void getExtras(Bundle bundle) {
        sysLabelN = bundle.getString("categoryN");
        sysLabelV = bundle.getString("categoryV");
    }

    @Override
    protected void doAction() {
        mGetSysLabelRequest.setLevel(2);
        mPresenter.getSysLabel(mGetSysLabelRequest);
    }


    @Override
    public void getSuccess(List<GetSysLabelResponse> result) {
        if (result != null) {
            // This mirrors the loading in StoreDataLabelNewActivity.getSuccess: refill, rebind,
            // cap at six, then preselect.
            mAdapter.replaceAll(result);
            mFtlLabelsRecommend.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mFtlLabelsRecommend.setMaxSelected(6);
            // An empty sysLabelV leaves every tag unselected.
            if (!sysLabelV.isEmpty()) {
                List<String> mlist = new ArrayList<>();
                SparseBooleanArray mBooleanArray = new SparseBooleanArray();
                mlist = Utils.stringToList(sysLabelV);

                for (int i = 0; i < result.size(); i++) {
                    // A label is marked true on the first incoming id equal to String.valueOf of
                    // its id, and false otherwise.
                    for (int j = 0; j < mlist.size(); j++) {
                        if (mlist.get(j).toString().equals(String.valueOf(result.get(i).getV()))) {
                            mBooleanArray.put(i, true);
                            break;
                        }else{
                            mBooleanArray.put(i, false);
                        }
                    }
                }
                mFtlLabelsRecommend.setSelected(mBooleanArray);
            }
        }

    }

    @Override
    public void setStoreInfoSuccess() {
        // Advancing happens only after the presenter confirms the save.
        StoreDataProductDialogActivity.start(this);
        overridePendingTransition(R.anim.dialog_bottom_in, 0);
        finish();
    }

    /**
     * Every close, whether by skip, successful save or back, calls this, so the screen always
     * leaves with the bottom slide-out animation right after super.finish().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_bottom_out);
    }

    @Override
    public void checkSysCateResult(int result) {

    }

    @Override
    public void checkSysCateFailure() {

    }
}
