/*
 * Edits a shop's profile. On start it asks the presenter for the current shop's stored profile,
 * fills the fields from the reply and seeds mPostStoreMessageRequest, then keeps that one request
 * in step with each later choice. Category, main products and brand are picked in child screens
 * opened with request codes 101, 102 and 103, and onActivityResult writes each returned string
 * into both its label and the request. Business type comes from a drop-down pop-up, OEM support
 * from a radio group and the founding date from a date picker. Save checks the date and category,
 * adds date, staff count and shop id, and hands the request to the presenter; postMessageSuccess
 * toasts and closes.
 */
package com.ellatia.seller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.PostStoreMessageRequest;
import com.ellatia.common.model.getStoreMessageRequest;
import com.ellatia.common.model.getStoreMessageResponse;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.StoreDataMessageContract;
import com.ellatia.seller.presenter.StoreDataMessagePresenter;
import com.ellatia.seller.uitls.Utils;
import com.ellatia.seller.widgets.PickDateDialog;
import com.ellatia.seller.widgets.SettingBusinessTypePopWin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the contract's View so the presenter can call back getMessageSuccess,
 * postMessageSuccess and getFailed.
 */
public class StoreDataMessageActivity extends BaseActivity<StoreDataMessagePresenter> implements StoreDataMessageContract.View, View.OnClickListener {
    private final static int REQUEST_CAMERA_CODE = 10;
    private final static int REQUEST_PREVIEW_CODE = 20;

    private String TAG = "StoreDataMessageActivity";
    private LinearLayout mRlStoreCategory;
    private TextView mTvStoreCategory;
    private LinearLayout mRlStoreProduct;
    private TextView mTvStoreProduct;
    private LinearLayout mRlStoredataBrand;
    private TextView mTvStoreBrand;
    private LinearLayout mLlStoredataMode;
    private RelativeLayout mRlStoredataMode;
    private TextView bottomAcceptSpot;
    private Button mBtnSave;
    /**
     * Category display names and category codes, each as one joined string; both are passed to the
     * category picker so it opens with the current selection, and both are refreshed by a load and
     * by result 101.
     */
    String sysLabelN = "";
    String sysLabelV = "";

    private MaterialToolbar mtToobar;

    /**
     * Carries only the shop id for loading, while mPostStoreMessageRequest is the single request
     * built up over the screen's lifetime and sent on save.
     */
    getStoreMessageRequest mGetStoreMessageRequest = new getStoreMessageRequest();
    PostStoreMessageRequest mPostStoreMessageRequest = new PostStoreMessageRequest();
    private EditText tvStartTime;
    private LinearLayout llSelectTime;
    private EditText etTotalNumber;
    private RadioGroup rgOemProcessing;
    private RadioButton rbSupport;
    private RadioButton rbNotSupported;

    private SettingBusinessTypePopWin settingBusinessTypePopWin;

    @Override
    protected StoreDataMessagePresenter initPresenter() {
        return new StoreDataMessagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_storedata_message;
    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mRlStoreCategory = (LinearLayout) findViewById(R.id.ll_store_category);
        mTvStoreCategory = (TextView) findViewById(R.id.tv_store_category);
        mRlStoreProduct = (LinearLayout) findViewById(R.id.ll_store_product);
        mTvStoreProduct = (TextView) findViewById(R.id.tv_store_product);
        mRlStoredataBrand = (LinearLayout) findViewById(R.id.ll_storedata_brand);
        mTvStoreBrand = (TextView) findViewById(R.id.tv_store_brand);
        mLlStoredataMode = (LinearLayout) findViewById(R.id.ll_storedata_mode);
        mRlStoredataMode = (RelativeLayout) findViewById(R.id.rl_storedata_mode);
        bottomAcceptSpot = (TextView) findViewById(R.id.bottom_accept_spot);
        mBtnSave = (Button) findViewById(R.id.btn_save);
        mtToobar = (MaterialToolbar) findViewById(R.id.mt_toobar);
        tvStartTime = (EditText) findViewById(R.id.tv_start_time);
        llSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        etTotalNumber = (EditText) findViewById(R.id.et_total_number);
        rgOemProcessing = (RadioGroup) findViewById(R.id.rg_oem_processing);
        rbSupport = (RadioButton) findViewById(R.id.rb_support);
        rbNotSupported = (RadioButton) findViewById(R.id.rb_not_supported);


        mRlStoreCategory.setOnClickListener(this);
        mRlStoredataBrand.setOnClickListener(this);
        mRlStoreProduct.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        llSelectTime.setOnClickListener(this);
        bottomAcceptSpot.setOnClickListener(this);

        settingBusinessTypePopWin = new SettingBusinessTypePopWin(this);
        // Position 0 means manufacturer with mgrType "0"; any other position means distribution
        // and wholesale with mgrType "2".
        settingBusinessTypePopWin.setOnItemClickListener(new SettingBusinessTypePopWin.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos == 0) {
                    bottomAcceptSpot.setText(mActivity.getResources().getString(R.string.seller_manufacturer));
                    mPostStoreMessageRequest.setMgrType("0");
                } else {
                    bottomAcceptSpot.setText(mActivity.getResources().getString(R.string.seller_distribution_and_wholesale));
                    mPostStoreMessageRequest.setMgrType("2");
                }
            }
        });
    }

    /**
     * If the pop-up is already showing, it is dismissed and then shown again, anchored below the
     * toolbar.
     */
    public void showSelectSettingBusinessType() {
        if (settingBusinessTypePopWin != null) {
            if (settingBusinessTypePopWin.isShowing()) {
                settingBusinessTypePopWin.dismiss();
            }
            settingBusinessTypePopWin.showAsDropDown(mtToobar);
        }
    }

    @Override
    protected void registerListeners() {
        // rb_support stores "1" and rb_not_supported stores "0"; any other id, such as -1 when the
        // selection is cleared, leaves the request's value unchanged.
        rgOemProcessing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_support) {
                    mPostStoreMessageRequest.setOemProduction("1");
                } else if (id == R.id.rb_not_supported) {
                    mPostStoreMessageRequest.setOemProduction("0");
                }
            }
        });

        mtToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void doAction() {
        // The shop id comes from the ShopManager singleton, and the reply arrives in
        // getMessageSuccess or getFailed.
        mGetStoreMessageRequest.setId(ShopManager.getInstance().getShopId());
        mPresenter.getStoreMessage(mGetStoreMessageRequest);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ll_store_category) {
            // The request codes 101, 102 and 103 must match the checks in onActivityResult, or the
            // returned values are ignored.
            StoreDataLabelNewActivity.start(this, sysLabelN, sysLabelV, 101);
        } else if (vId == R.id.ll_storedata_brand) {
            StoreDataBrandActivity.start(this, mPostStoreMessageRequest.getMainBrand(), 103);
        } else if (vId == R.id.ll_store_product) {
            StoreDataProductActivity.start(this, mPostStoreMessageRequest.getMainSell(), 102);
        } else if (vId == R.id.btn_save) {
            // The date must be non-empty, but the staff count may be empty and is sent trimmed as
            // typed. Category is checked on the request, not on the label, so it must have been
            // seeded by a load or set by result 101.
            String startTime = tvStartTime.getText().toString();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_establishment_time));
                return;
            }
            String totalNum = etTotalNumber.getText().toString().trim();

            if (TextUtils.isEmpty(mPostStoreMessageRequest.getSysCates())) {
                ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_please_fill_in) + mActivity.getResources().getString(R.string.seller_datastore_category));
                return;
            }

            mPostStoreMessageRequest.setBuildTime(startTime);
            mPostStoreMessageRequest.setEmployeeNum(totalNum);
            mPostStoreMessageRequest.setId(ShopManager.getInstance().getShopId());
            mPresenter.PostStoreMessage(mPostStoreMessageRequest);

        } else if (vId == R.id.tv_start_time || vId == R.id.ll_select_time) {
            // isBefore true limits the picker to dates from a hundred years back up to today.
            showPickDateDialog(tvStartTime.getText().toString(), true, tvStartTime);
        } else if (vId == R.id.bottom_accept_spot) {
            showSelectSettingBusinessType();
        }
    }

    /**
     * Load failures are silent: the fields stay as they are and the request is not seeded.
     */
    @Override
    public void getFailed(String msg) {
    }

    @Override
    public void postMessageSuccess() {
        ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_operation_successful));
        finish();
    }

    @Override
    public void getMessageSuccess(getStoreMessageResponse response) {
        mTvStoreBrand.setText(response.getMainBrand());// 主营品牌
        mTvStoreProduct.setText(response.getMainSell());// 主营产品
        List<String> labelsN = new ArrayList<>();
        List<String> labelsV = new ArrayList<>();
        labelsN.removeAll(labelsN);
        labelsV.removeAll(labelsV);
        // Each category item adds its labelValue to the names and its labelCode to the codes in
        // the same order, so index i in both lists refers to the same category.
        if (response.getSysCate() != null) {

            for (int i = 0; i < response.getSysCate().size(); i++) {
                labelsN.add(response.getSysCate().get(i).getLabelValue());// 存储类目
                labelsV.add(response.getSysCate().get(i).getLabelCode());
                //存储类目编码
            }
        }
        // A staff count of "0" is treated like an absent one and leaves the field untouched; "12"
        // fills it.
        if (!TextUtils.isEmpty(response.getEmployeeNum()) && !response.getEmployeeNum().equals("0")) {
            setEditText(etTotalNumber, response.getEmployeeNum());//员工总数
        }
        setEditText(tvStartTime, response.getBuildTime());
        sysLabelV = Utils.listToString(labelsV);
        sysLabelN = Utils.listToString(labelsN);

        // mgrType is copied on every load whenever it is non-empty, unlike the fields in the block
        // below.
        if (!TextUtils.isEmpty(response.getMgrType())) {
            mPostStoreMessageRequest.setMgrType(response.getMgrType());
        }

        mTvStoreCategory.setText(Utils.listToString(labelsN));// 存储类目
        // mgrPeriod serves as the marker, so if the response's own mgrPeriod is null, the next
        // reply seeds these four fields again.
        if (mPostStoreMessageRequest.getMgrPeriod() == null) { // the loaded data seeds the request once
            mPostStoreMessageRequest.setMgrPeriod(response.getMgrPeriod());// 营业期限
            mPostStoreMessageRequest.setMainBrand(response.getMainBrand());// 主营品牌
            mPostStoreMessageRequest.setSysCates(Utils.listToString(labelsV));// 存储类目
            mPostStoreMessageRequest.setMainSell(response.getMainSell()); // 主营产品
        }

        // mgrType values other than "0" and "2" leave the business-type label unchanged.
        if (!TextUtils.isEmpty(response.getMgrType())) {
            if (response.getMgrType().equals("0")) {
                bottomAcceptSpot.setText(mActivity.getResources().getString(R.string.seller_manufacturer));
            } else if (response.getMgrType().equals("2")) {
                bottomAcceptSpot.setText(mActivity.getResources().getString(R.string.seller_distribution_and_wholesale));
            }
        }

        rbSupport = (RadioButton) findViewById(R.id.rb_support);
        rbNotSupported = (RadioButton) findViewById(R.id.rb_not_supported);

        // "0" checks not-supported, any other non-empty value checks support, and empty or null
        // clears both. Checking a button also fires the group listener from registerListeners,
        // which copies the value into the request.
        if (!TextUtils.isEmpty(response.getOemProduction())) {
            if (response.getOemProduction().equals("0")) {
                rbSupport.setChecked(false);
                rbNotSupported.setChecked(true);
            } else {
                rbSupport.setChecked(true);
                rbNotSupported.setChecked(false);
            }
        } else {
            rbSupport.setChecked(false);
            rbNotSupported.setChecked(false);
        }

    }

    @Override
    public void uploadImageSuccess(List<Picture> bean) {

    }


    @Override
    protected void getExtras(Bundle extras) {

    }

    /**
     * Null or empty content is skipped so existing text is not cleared.
     */
    public void setEditText(EditText editText, String content) {
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code alone, whatever the result code; null data, as when
        // a child screen is left by its back navigation without a result, changes nothing.
        if (requestCode == 102) { //主营产品
            if (data != null) {
                mTvStoreProduct.setText(data.getStringExtra("product").toString());
                mPostStoreMessageRequest.setMainSell(data.getStringExtra("product").toString());
            }
        }

        // labellist holds the display names and labelvalue the codes; both are also kept in
        // sysLabelN and sysLabelV for the next picker launch.
        if (requestCode == 101) { //经营类目
            if (data != null) {
                mTvStoreCategory.setText(data.getStringExtra("labellist").toString());
                mPostStoreMessageRequest.setSysCates(data.getStringExtra("labelvalue").toString());
                sysLabelN = data.getStringExtra("labellist").toString();
                sysLabelV = data.getStringExtra("labelvalue").toString();
            }
        }

        if (requestCode == 103) { // 主营品牌
            if (data != null) {
                mTvStoreBrand.setText(data.getStringExtra("brand").toString());
                mPostStoreMessageRequest.setMainBrand(data.getStringExtra("brand").toString());
            }
        }


    }

    /**
     * A non-empty default is split on dots into year, month and day, so "2015.6.1" opens the
     * picker at 2015, 6, 1; fewer than three parts or any non-number falls back to the dialog's
     * default start.
     */
    private void showPickDateDialog(String defaultValue, final boolean isBefore, final TextView textView) {
        PickDateDialog pickDateDialog;
        if (TextUtils.isEmpty(defaultValue)) {
            pickDateDialog = PickDateDialog.getInstance();
        } else {
            try {
                String[] dateStr = defaultValue.split("\\.");
                pickDateDialog = PickDateDialog.getInstance(
                        Integer.parseInt(dateStr[0]),
                        Integer.parseInt(dateStr[1]),
                        Integer.parseInt(dateStr[2]));
            } catch (Exception e) {
                pickDateDialog = PickDateDialog.getInstance();
            }
        }
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12 for the picker.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (isBefore) {
            // With current year Y, the range runs from 1 January of Y-100 to today.
            pickDateDialog.setYearMonthDayRange(currentYear - 100, 1, 1, currentYear,
                    currentMonth, currentDay);
        } else {
            // Otherwise the lower bound is the dash-separated date in tvStartTime, so "2020-03-05"
            // allows from 2020, 3, 5, and the upper bound is 31 December ten years ahead; an empty
            // field starts the range at today.
            String textDate = tvStartTime.getText().toString();
            if (!TextUtils.isEmpty(textDate)) {
                String[] startTimes = textDate.split("-");
                int startYear = Integer.parseInt(startTimes[0]);
                int startMonth = Integer.parseInt(startTimes[1]);
                int startDay = Integer.parseInt(startTimes[2]);
                pickDateDialog.setYearMonthDayRange(startYear, startMonth, startDay, currentYear + 10, 12, 31);
            } else {
                pickDateDialog.setYearMonthDayRange(currentYear, currentMonth, currentDay, currentYear + 10, 12, 31);
            }

        }
        pickDateDialog.setOnConfirmListener(new PickDateDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int year, int month, int day) {

                // Month and day are zero-padded, so 2015, 6, 1 becomes "2015-06-01".
                String date = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
                textView.setText(date);
            }
        }).show(getSupportFragmentManager());
    }
}
