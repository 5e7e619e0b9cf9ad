/*
 * Shows and edits a seller's subject qualifications, which are a required business license image
 * plus a list of named qualification images, and submits them through the presenter. doAction asks
 * the presenter for the factory info, and showFactoryInfo fills the license slot and rebuilds the
 * rows from the JSON in qualificationPics, always ending with an empty placeholder row. Picked
 * images go to the presenter's uploadImages with tag 1 for the license or 2 for a row.
 * uploadImageSuccess routes each result by that tag and uses the shared index field to find the
 * row being edited. Name edits, the IME done action and touches outside the name field settle rows
 * through TextListener and isAddItem, and setParams validates and submits.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.ScreenUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnPhotoPickerListener;
import com.ellatia.common.feature.picker.PhotoPicker;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StoreShopDetailInfo;
import com.ellatia.common.model.SubjectQualificationResponse;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.common.utils.ImageUrlUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.BaseChoiceViewAdapter;
import com.ellatia.seller.presenter.IndustrialSubjectQualificationContract;
import com.ellatia.seller.presenter.IndustrialSubjectQualificationPresenter;
import com.ellatia.seller.widgets.PickPicturePopWin;

import java.util.ArrayList;
import java.util.List;

/**
 * As the contract's View, the activity receives the presenter callbacks (showFactoryInfo,
 * uploadImageSuccess, submitSuccess and the progress dialog calls). It also handles clicks on the
 * license image, its delete icon and the confirm button.
 */
public class IndustrialSubjectQualificationActivity extends BaseActivity<IndustrialSubjectQualificationPresenter>
        implements IndustrialSubjectQualificationContract.View, View.OnClickListener {
    private static final int REQUEST_CODE_IMAGE = 1001;

    /**
     * Extra key shared by the second start overload and getExtras for the factory id.
     */
    static final String KEY_FACTORY_ID = "key_factory_id";

    /**
     * Created only by initProgressDialog; until then every show and dismiss call does nothing
     * because of the null checks.
     */
    protected UploadDialog mProgressDialog;

    protected void initProgressDialog() {
        mProgressDialog = new UploadDialog(this);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(null, message, cancelable);
    }

    /**
     * All overloads end here, and this one does not use title, message or cancelable; it only
     * shows the UploadDialog.
     */
    @Override
    public void showProgressDialog(String title, String message, boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens the screen without a factory id, while the overload below stores factoryId under
     * KEY_FACTORY_ID.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IndustrialSubjectQualificationActivity.class);
        context.startActivity(intent);
    }

    public static void start(Activity context, String factoryId) {
        Intent intent = new Intent(context, IndustrialSubjectQualificationActivity.class);
        intent.putExtra(KEY_FACTORY_ID, factoryId);
        context.startActivity(intent);
    }

    private boolean mBusinessLicense = false;

    private MaterialToolbar mToolBar;
    private ImageView mIvBusinessLicense;
    private ImageView mIvDeletePicture;
    private RecyclerView mRvMoreQualifications;
    private TextView mTvConfirm;
    private SubjectQualificationAdapter mSubjectQualificationAdapter;

    /**
     * Qualification rows, also changed by the adapter's click and text callbacks. The last element
     * is kept as an empty placeholder row for entering a new qualification, and setParams drops it
     * before submitting.
     */
    private List<SubjectQualificationResponse> list = new ArrayList<>();
    /**
     * An empty value means no license, so a tap on the license image opens the picker instead of
     * the preview, and setParams refuses to submit.
     */
    private String businessLicensePath = "";
    private boolean isBusinessLicense = false;
    /**
     * Position of the row being edited or receiving an image, or -1 for none. uploadImageSuccess
     * writes the uploaded url into this row; removeItem and dispatchTouchEvent do nothing while it
     * is -1.
     */
    private int index = -1;
    private String factoryId = "";
    /**
     * Replaced by the loaded object in showFactoryInfo, so the submit in setParams sends the
     * loaded fields back together with the edited license and qualifications.
     */
    private StoreShopDetailInfo mFactoryInfoRequest = new StoreShopDetailInfo();
    private PickPicturePopWin mPickPicturePopWin;

    private int selectPicture = 0;

    @Override
    protected IndustrialSubjectQualificationPresenter initPresenter() {
        return new IndustrialSubjectQualificationPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_industrial_subject_qualification;
    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mToolBar = findViewById(R.id.tool_bar);
        mIvBusinessLicense = findViewById(R.id.iv_business_license);
        mRvMoreQualifications = findViewById(R.id.rv_more_qualifications);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mIvDeletePicture = findViewById(R.id.iv_delete_picture);
    }

    /**
     * Replays an upload result cached in MMKV under PICTURE_KEY. The cached ImageOrVideoUplocad
     * carries the Picture list as JSON in its key field and the upload tag in its index, and both
     * are fed to uploadImageSuccess as if the upload had just returned.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cachePictureList = MMKVManager.getString("PICTURE_KEY");
        if (!TextUtils.isEmpty(cachePictureList)) {
            dismissProgressDialog();
            ImageOrVideoUplocad imageOrVideoUplocad = new Gson().fromJson(cachePictureList, ImageOrVideoUplocad.class);
            if (imageOrVideoUplocad != null) {
                List<Picture> uploadImageList = new Gson().fromJson(imageOrVideoUplocad.getKey(), new TypeToken<List<Picture>>() {
                }.getType());
                if (!uploadImageList.isEmpty()) {
                    uploadImageSuccess(uploadImageList, imageOrVideoUplocad.getIndex());
                }
            }
            // Emptying the cache afterwards keeps the same result from being applied on a later
            // restore.
            MMKVManager.putString("PICTURE_KEY", "");
        }
    }

    @Override
    protected void registerListeners() {
        mPickPicturePopWin = new PickPicturePopWin(this);
        mIvBusinessLicense.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mIvDeletePicture.setOnClickListener(this);
        // The list is seeded with the placeholder before the adapter is built, so the screen
        // starts with one empty row to fill in.
        list.add(new SubjectQualificationResponse("", ""));
        mSubjectQualificationAdapter = new SubjectQualificationAdapter(mActivity, list);
        mSubjectQualificationAdapter.setmTextListener(new TextListener() {
            @Override
            public void onTextChanged(int position, String text) {
                // Clearing the name of a row that also has no image removes the row, except the
                // last one, the placeholder, which is only emptied. The removal shifts later
                // positions, so index is reset.
                if (TextUtils.isEmpty(text)) {
                    if (TextUtils.isEmpty(list.get(position).getUrl())) {
                        if (list.size() == 1 || position == list.size() - 1) {
                            list.get(position).setName(text);
                            index = -1;
                            return;
                        }
                        list.remove(position);
                        index = -1;
                        mSubjectQualificationAdapter.setDataList(list);
                        return;
                    } else {
                        list.get(position).setName(text);
                    }
                } else {
                    list.get(position).setName(text);
                }
                // Any other edit marks this row as the one being edited, so isAddItem can later
                // check whether it is complete.
                index = position;
            }
        });
        mRvMoreQualifications.setAdapter(mSubjectQualificationAdapter);
        mRvMoreQualifications.setLayoutManager(new LinearLayoutManager(mActivity));
        // 点击返回
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // A null bundle throws inside the try and leaves factoryId as "", while a bundle without
        // the key sets it to null.
        try {
            factoryId = bundle.getString(KEY_FACTORY_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates and submits: the license is required, at most 20 rows are accepted, and each row
     * must have both a name and an image or neither.
     */
    public void setParams() {
        if (TextUtils.isEmpty(businessLicensePath)) {
            ToastUtils.showShortToast(mActivity, getString(R.string.seller_please_upload_your_business_license));
            return;
        }
        // The same license path fills both license fields of the request.
        mFactoryInfoRequest.setBusinessCopy(ImageUrlUtils.optionImageUrl(businessLicensePath));
        mFactoryInfoRequest.setBusinessLicenseCopy(ImageUrlUtils.optionImageUrl(businessLicensePath));
        if (null != mSubjectQualificationAdapter) {
            List<SubjectQualificationResponse> dataList = mSubjectQualificationAdapter.getDataList();
            if (dataList != null && dataList.size() > 0) {
                // The count includes the trailing placeholder, so 20 filled rows plus the
                // placeholder (size 21) are refused.
                if (dataList.size() > 20) {
                    ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_cannot_exceed_20_items));
                    return;
                }
                // The empty placeholder passes both checks because its name and url are both
                // empty, but a row with only a name or only an image stops the submit.
                for (int i = 0; i < dataList.size(); i++) {
                    if (!TextUtils.isEmpty(dataList.get(i).getName()) && TextUtils.isEmpty(dataList.get(i).getUrl())) {
                        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_the_image_name_must_exist_simultaneously));
                        return;
                    }
                    if (TextUtils.isEmpty(dataList.get(i).getName()) && !TextUtils.isEmpty(dataList.get(i).getUrl())) {
                        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_the_image_name_must_exist_simultaneously));
                        return;
                    }
                }

                //删除最后一个空元素
                dataList.remove(dataList.size() - 1);
                // With the placeholder removed, [A/urlA, placeholder] becomes [A/urlA] and is sent
                // as a JSON array, and a list that held only the placeholder is sent as "[]".
                if (dataList.size() > 0) {
                    for (int j = 0; j < dataList.size(); j++) {
                        // Each row url goes through ImageUrlUtils.optionImageUrl, as the license
                        // path does, before the rows are serialized.
                        dataList.get(j).setUrl(ImageUrlUtils.optionImageUrl(dataList.get(j).getUrl()));
                    }
                    mFactoryInfoRequest.setQualificationPics(new Gson().toJson(dataList));
                } else {
                    mFactoryInfoRequest.setQualificationPics("[]");
                }
            }
        }
        // Also reached when the adapter is null; qualificationPics then keeps whatever the loaded
        // info held.
        mPresenter.subBeasInfo(mFactoryInfoRequest);
    }

    @Override
    protected void doAction() {
        // showFactoryInfo is the View callback that applies the factory info to the screen.
        mPresenter.getFactoryInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no license yet, a tap opens the camera or gallery picker; otherwise it previews the
        // current license image.
        if (id == R.id.iv_business_license) {
            if (TextUtils.isEmpty(businessLicensePath)) {
                PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
                    @Override
                    public void openCamera() {
                        PictureSelector.create((Context) mActivity)
                                .openCamera(SelectMimeType.ofImage())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Each picked LocalMedia path is parsed as a Uri and
                                        // resolved to a file path before upload.
                                        List<String> selectList = new ArrayList<>();
                                        for (LocalMedia localMedia : result) {
                                            Uri uri = Uri.parse(localMedia.getPath());
                                            selectList.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                        }
                                        // Tag 1 makes uploadImageSuccess put the result in the
                                        // license slot rather than in a qualification row.
                                        mPresenter.uploadImages(selectList, 1);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void openGallery() {
                        // Gallery picking is limited to one image and goes through the same path
                        // conversion and tag-1 upload as the camera branch.
                        PictureSelector.create((Context) mActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(1)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        List<String> selectList = new ArrayList<>();
                                        for (LocalMedia localMedia : result) {
                                            Uri uri = Uri.parse(localMedia.getPath());
                                            selectList.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                        }
                                        mPresenter.uploadImages(selectList, 1);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }).show(getSupportFragmentManager());
            } else {
                List<String> images = new ArrayList<>();
                images.add(businessLicensePath);
                RouterManager.openImagePreview(mActivity, images, 0);
            }
        } else if (id == R.id.tv_confirm) {
            setParams();

        } else if (id == R.id.iv_delete_picture) {
            // Deleting only resets local state and shows the add-image icon again. The emptied
            // path makes the next tap open the picker and makes setParams refuse to submit.
            isBusinessLicense = false;
            ImageHelper.loadImageRes(mActivity, com.ellatia.common.R.drawable.icon_add_image).into(mIvBusinessLicense);
            businessLicensePath = "";
            mIvDeletePicture.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void showFactoryInfo(StoreShopDetailInfo factoryInfo) {
        // A null result leaves the screen unchanged.
        if (factoryInfo == null) {
            return;
        }
        mFactoryInfoRequest = factoryInfo;
        // A stored license fills the image slot, sets businessLicensePath and shows its delete
        // icon, so the next tap previews it instead of opening the picker.
        if (!TextUtils.isEmpty(mFactoryInfoRequest.getBusinessLicenseCopy())) {
            ImageHelper.loadImage(this, mFactoryInfoRequest.getBusinessLicenseCopy(),
                    mIvBusinessLicense, com.ellatia.core.R.drawable.img_default, com.ellatia.core.R.drawable.img_default, ScreenUtils.dip2px(this, 5));

            businessLicensePath = mFactoryInfoRequest.getBusinessLicenseCopy();
            isBusinessLicense = true;
            mIvDeletePicture.setVisibility(View.VISIBLE);
        }

        if (factoryInfo.getQualificationPics() != null && mSubjectQualificationAdapter != null && list != null) {
            try {
                // The list is cleared before parsing, so malformed JSON leaves only the
                // placeholder added below. A JSON array of two qualifications gives two rows plus
                // the placeholder, three in all.
                list.clear();
                List<SubjectQualificationResponse> subjectQualificationResponses = new Gson().fromJson(factoryInfo.getQualificationPics(), new TypeToken<List<SubjectQualificationResponse>>() {
                }.getType());
                if (subjectQualificationResponses != null && subjectQualificationResponses.size() > 0) {
                    list.addAll(subjectQualificationResponses);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // The placeholder is appended whether parsing succeeded or not, so there is always an
            // empty last row.
            list.add(new SubjectQualificationResponse("", ""));
            if (list != null && list.size() > 0) {
                mSubjectQualificationAdapter.setDataList(list);
            }
        }
    }

    @Override
    public void uploadImageSuccess(List<Picture> path, int index) {
        // The index parameter is the upload tag (1 for the license, 2 for a row), not the field of
        // the same name, which is read as this.index. Only the first Picture's p is used.
        if (path == null || path.size() == 0) {
            return;
        }
        if (index == 1) {
            ImageHelper.loadImage(this, path.get(0).getP(), mIvBusinessLicense, com.ellatia.core.R.drawable.img_default,
                    com.ellatia.core.R.drawable.img_default, ScreenUtils.dip2px(this, 5));
            businessLicensePath = path.get(0).getP();
            mIvDeletePicture.setVisibility(View.VISIBLE);
            isBusinessLicense = true;
        } else {
            // The url goes to the row recorded in this.index; when that field is -1 or past the
            // list end, no row receives it.
            if (list != null && this.index >= 0 && list.size() > this.index) {
                list.get(this.index).setUrl(path.get(0).getP());
            }
            // If the last row now has both a name and an image, a new placeholder is appended. For
            // example, a name typed into the placeholder followed by an uploaded image for it
            // completes the row and adds a fresh empty one.
            if (!TextUtils.isEmpty(list.get(list.size() - 1).getName()) && !TextUtils.isEmpty(list.get(list.size() - 1).getUrl())) {
                addItem();
            } else {
                mSubjectQualificationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_operation_successful));
        finish();
    }

    /**
     * Binds each row as an editable name, an image slot and a delete link. Name edits are reported
     * through mTextListener, and the row callbacks read and change the activity's list directly.
     */
    class SubjectQualificationAdapter extends BaseChoiceViewAdapter<SubjectQualificationResponse> {
        /**
         * A null or empty list is ignored, so the current rows stay.
         */
        public void setData(List<SubjectQualificationResponse> dataList) {
            if (dataList != null && dataList.size() > 0) {
                this.dataList.clear();
                this.dataList.addAll(dataList);
            }
        }

        public TextListener mTextListener;

        public void setmTextListener(TextListener mTextListener) {
            this.mTextListener = mTextListener;
        }

        InputMethodManager inputMethodManager;

        public SubjectQualificationAdapter(Context context, List<SubjectQualificationResponse> dataList) {
            super(context, R.layout.seller_item_subject_qualification, dataList, false);
            // The input method manager is used to hide the keyboard when a name field loses focus
            // or a watcher is dropped.
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            setCancleSelect(false);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            String url = dataList.get(position).getUrl();
            ImageView ivPrice = (ImageView) holder.getView(R.id.iv_price);
            ImageView ivDeletePicture = (ImageView) holder.getView(R.id.iv_delete_picture);
            EditText etName = (EditText) holder.getView(R.id.et_name);
            TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
            //设置名字
            if (!TextUtils.isEmpty(dataList.get(position).getName())) {
                etName.setText(dataList.get(position).getName());
                // Moves the cursor to the end of the restored name.
                try {
                    etName.setSelection(dataList.get(position).getName().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty name is cleared in a posted Runnable, so the reset runs after the
                // current bind instead of during it.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        etName.setText("");

                    }
                });
            }
            // The tag holds the bind position, which the watcher reports as the row whose name
            // changed.
            etName.setTag(position);
            //先清空原有的TextWatcher
            if (etName.getTag() != null && etName.getTag() instanceof TextWatcher) {
                etName.removeTextChangedListener(((TextWatcher) etName.getTag()));
                etName.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
            }
            // 设置TextWatch监听
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Only edits made while the field has focus reach the listener, so setText
                    // calls during binding are not reported.
                    if (etName.hasFocus()) {
                        if (mTextListener != null) {
                            mTextListener.onTextChanged((int) etName.getTag(), s.toString());
                        }
                    }
                }
            };
            // The watcher is attached only while the field has focus and is detached on blur,
            // which also hides the keyboard. The 30 ms delayed post moves the cursor to the end
            // once focus has settled.
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        etName.addTextChangedListener(watcher);
                        new Handler().postDelayed(() -> {
                            etName.setSelection(etName.getText().toString().length());
                        }, 30);
                    } else {
                        etName.removeTextChangedListener(watcher);
                        etName.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                    }
                }
            });
            index = -1;
            // The last row is the placeholder, so its delete link is hidden; INVISIBLE rather than
            // GONE keeps its space in the layout.
            if (position == (getItemCount() - 1)) {
                tvDelete.setVisibility(View.INVISIBLE);
            } else {
                tvDelete.setVisibility(View.VISIBLE);
            }
            // A row without an image shows the add-image icon and opens the picker when tapped.
            if (TextUtils.isEmpty(url)) {
                ivDeletePicture.setVisibility(View.GONE);
                ImageHelper.loadImageRes(context, com.ellatia.common.R.drawable.icon_add_image).into(ivPrice);
                ivPrice.setOnClickListener(v -> {
                    PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
                        @Override
                        public void openCamera() {
                            PictureSelector.create((Context) mActivity)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            List<String> selectList = new ArrayList<>();
                                            for (LocalMedia localMedia : result) {
                                                Uri uri = Uri.parse(localMedia.getPath());
                                                selectList.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                            }
                                            // Tag 2 sends the upload result to a qualification row
                                            // rather than to the license slot.
                                            mPresenter.uploadImages(selectList, 2);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }

                        @Override
                        public void openGallery() {
                            // Gallery picking is limited to one image and uploads with the same
                            // tag 2.
                            PictureSelector.create((Context) mActivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(1)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            List<String> selectList = new ArrayList<>();
                                            for (LocalMedia localMedia : result) {
                                                Uri uri = Uri.parse(localMedia.getPath());
                                                selectList.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                            }
                                            mPresenter.uploadImages(selectList, 2);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    }).show(getSupportFragmentManager());
                    selectPicture = 1;
                    // The position is recorded right after the picker is shown, before any picker
                    // result can come back.
                    index = position;
                });
            } else {
                ImageHelper.loadImage(context, url, ivPrice, com.ellatia.core.R.drawable.img_default,
                        com.ellatia.core.R.drawable.img_default, ScreenUtils.dip2px(context, 5));

                ivDeletePicture.setVisibility(View.VISIBLE);
                // Deleting the image of a row with no name removes the whole row; if the row has a
                // name, only its url is cleared and the list redrawn. When the list holds a single
                // row, its url is cleared and only that row is refreshed.
                ivDeletePicture.setOnClickListener(v -> {
                    if (!list.isEmpty() && list.size() > 1) {
                        if (list.size() <= position) {
                            return;
                        }
                        list.get(position).setUrl("");
                        // removeItem returns early while index is -1, so the position is recorded
                        // first.
                        index = position;
                        if (TextUtils.isEmpty(list.get(position).getName())) {
                            removeItem(position);
                            return;
                        } else {
                            index = -1;
                            mSubjectQualificationAdapter.setDataList(list);
                        }
                    }
                    if (list.size() == 1) {
                        list.get(0).setUrl("");
                        mSubjectQualificationAdapter.notifyItemChanged(0);
                    }
                });

                ivPrice.setOnClickListener(v -> {
                    index = position;
                    List<String> images = new ArrayList<>();
                    images.add(url);
                });
            }

            // Deletion works only while more than one row exists. Clearing focus first detaches
            // the watcher, so setText("") does not reach TextListener, which would otherwise act
            // on the emptied name itself.
            tvDelete.setOnClickListener(v -> {
                if (list.size() > 1) {
                    etName.clearFocus();
                    etName.setText("");
                    list.remove(position);
                    mSubjectQualificationAdapter.setDataList(list);
                }
            });
            etName.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done runs the same completeness check as a touch outside the field, and
                    // returning false leaves the default handling of the action in place.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        isAddItem();
                    }
                    return false;
                }
            });
            etName.clearFocus();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down while a row is being edited, a touch outside the focused EditText hides
        // the keyboard and runs isAddItem. The event is still passed to super, so the touch
        // reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (index == -1) {
                return super.dispatchTouchEvent(event);
            }
            if (isShouldHideInput(view, event)) {
                if (hideSoftInput(view.getWindowToken())) {
                    isAddItem();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Settles the row recorded in index: a row with neither name nor image is removed, and
     * otherwise a new placeholder is appended if the last row is now complete. For example,
     * [A/urlA, B/urlB] with index 1 gains a third, empty row. In any other case index is only
     * cleared.
     */
    public void isAddItem() {
        if (mRvMoreQualifications == null) {
            return;
        }

        if (this.index == -1) {
            return;
        }
        // A stale index beyond the list end is ignored.
        if (list.size() <= index) {
            return;
        }
        if (TextUtils.isEmpty(list.get(this.index).getName()) && TextUtils.isEmpty(list.get(this.index).getUrl())) {
            removeItem(this.index);
            return;
        }
        if (!TextUtils.isEmpty(list.get(list.size() - 1).getName()) && !TextUtils.isEmpty(list.get(list.size() - 1).getUrl())) {
            addItem();
            return;
        }
        this.index = -1;

    }

    /**
     * Needs a row in editing (index not -1) and a position inside the list. Removal shifts later
     * rows up, so index is cleared before the adapter is refreshed.
     */
    public void removeItem(int position) {
        if (index == -1) {
            return;
        }
        if (list.size() <= position) {
            return;
        }
        list.remove(position);
        index = -1;
        mSubjectQualificationAdapter.setDataList(list);
    }

    /**
     * Appends a new empty placeholder row, clears index and hands the list back to the adapter.
     */
    public void addItem() {
        list.add(new SubjectQualificationResponse("", ""));
        index = -1;
        mSubjectQualificationAdapter.setDataList(list);
    }

    /**
     * Returns true only when a window token was given, so isAddItem runs only after a keyboard
     * hide was requested.
     */
    private boolean hideSoftInput(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    /**
     * Compares the touch point with the EditText's bounds in the window, using strict
     * inequalities, so a touch on the border counts as outside. For a field at left 40 and top
     * 300, 200 wide and 50 high, (100, 320) is inside and (100, 400) returns true; a null or
     * non-EditText view returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Called by the adapter's name fields, where position comes from the EditText tag and text is
     * the full current name.
     */
    public interface TextListener {
        void onTextChanged(int position, String text);
    }

}
