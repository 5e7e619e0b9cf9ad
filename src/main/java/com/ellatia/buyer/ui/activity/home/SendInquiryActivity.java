/*
 * Screen where a logged-in buyer writes and sends an inquiry about one product. The product id
 * from the launch extras drives doAction, which requests the inquiry's init info and the buyer's
 * contact info; observers then fill the header and contact fields. Attachments from the camera,
 * the gallery or the document picker are resolved to file paths and handed to the view model for
 * upload, and the view model's file list then redraws the attachment layout. On send, the form is
 * checked field by field, copied into the held inquiry object and submitted; a non-empty shop id
 * from the view model then opens the result screen.
 */
package com.ellatia.buyer.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzh.nonview.router.Router;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.RegexUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivitySendInquiryBinding;
import com.ellatia.buyer.ui.dialog.CountryRegionDialog;
import com.ellatia.buyer.ui.widget.choose_layout.ChooseLayout;
import com.ellatia.buyer.view_model.SendInquiryViewModel;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.entity.response.ForeignInquiryDetail;
import com.ellatia.common.feature.picker.AttachmentPicker;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnAttachmentPickerListener;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.ui.widgets.text.LengthFilter;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.common.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class SendInquiryActivity extends BaseActivity<BuyerActivitySendInquiryBinding> {

    /**
     * Extra key written by startActivity and read back in getExtras.
     */
    public static final String KEY_PRODUCT_ID = "productId";

    private String productId;
    private SendInquiryViewModel mViewModel;
    private UploadDialog mUploadDialog;
    /**
     * Checked in onActivityResult: on Android R and later, an OK result under this code reopens
     * the document picker once all-files storage access is granted.
     */
    private static final int REQUEST_CODE_PERMISSION = 10001;
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUEST_CODE_GALLERY = 1002;
    /**
     * Links the ACTION_OPEN_DOCUMENT request made in openFile to its handling in onActivityResult.
     */
    private static final int REQUEST_CODE_FILE = 1003;
    private ArrayList<EnSortModel> sortModel = new ArrayList<>();


    /**
     * Only a logged-in account reaches the inquiry screen; otherwise the router opens the login
     * route and the product id is not carried along.
     */
    public static void startActivity(Context context, String productId) {
        if (AccountManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, SendInquiryActivity.class);
            intent.putExtra(KEY_PRODUCT_ID, productId);
            context.startActivity(intent);
        } else {
            Router.create("adnur://AccountLogin").open(context);
        }
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // Without a bundle productId stays null; with one, a missing key yields an empty string.
        if (null != bundle) {
            productId = bundle.getString(KEY_PRODUCT_ID, "");
        }

    }


    @Override
    protected BuyerActivitySendInquiryBinding initActivityBinding() {
        return BuyerActivitySendInquiryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(SendInquiryViewModel.class);
        mUploadDialog = new UploadDialog(mActivity);
        // Caps typed requirements at 1000 characters, the same bound addTextToEditText checks
        // before inserting a quick question.
        mBinding.requirementsContent.setFilters(new InputFilter[]{new LengthFilter(1000)});
        mBinding.requirementsContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The field claims the gesture from its scrolling parent only when its own text
                // can scroll up or down; a field with no overflow leaves scrolling to the parent.
                if (mBinding.requirementsContent.canScrollVertically(1) || mBinding.requirementsContent.canScrollVertically(-1)) {
                    // 当内部EditText需要滚动时，让父布局不拦截触摸事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // 当触摸事件结束时，允许父布局拦截后续事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // 返回false让事件继续传递给EditText内部处理
                return false;
            }
        });

        observeViewModel();
        registerListeners();
    }

    private void observeViewModel() {
        // Header text is the localized 'to' label joined to the shop name; the picture loads only
        // when a URL is present.
        mViewModel.inquiryInfo.observe(mActivity, inquiryInfo -> {
            if (null != inquiryInfo) {
                mBinding.factoryName.setText(String.format("%s%s", getString(R.string.buyer_to), StrUtils.noNullString(inquiryInfo.getShopName())));
                if (StrUtils.isNotEmpty(inquiryInfo.getProdPic())) {
                    ImageHelper.loadImage(mActivity, inquiryInfo.getProdPic(), mBinding.picAvatar);
                }
                mBinding.productName.setText(StrUtils.noNullString(inquiryInfo.getProdName()));
                mBinding.productPrice.setText(inquiryInfo.getProdPrice());
            }
        });
        // Prefills the contact fields from the buyer profile; the user can still edit them before
        // sending.
        mViewModel.buyerInfo.observe(mActivity, buyerInfo -> {


            if (null != buyerInfo) {
                mBinding.email.setText(StrUtils.noNullString(buyerInfo.getEmail()));
                mBinding.countryCode.setText(StrUtils.noNullString(buyerInfo.getCountryCode()));
                mBinding.mobileNumber.setText(StrUtils.noNullString(buyerInfo.getMobileNumber()));
            }

        });
        // Shows the upload dialog while the view model reports true and dismisses it on false.
        mViewModel.uploadDialogShowState.observe(mActivity, (show) -> {
            if (mUploadDialog == null) return;
            if (show) {
                mUploadDialog.show();
            } else {
                mUploadDialog.dismiss();
            }
        });
        // Every change to the view model's uploaded-file list replaces the layout's attachments as
        // a whole, so that list is what the layout renders.
        mViewModel.mAttachFileList.observe(mActivity, attachFiles -> {
            mBinding.clAttachment.replaceAttachFiles(attachFiles);
        });
        // A non-empty shop id is treated as the signal that sending succeeded: the shop is
        // followed first, with the value 1, if the box is ticked, and then the result screen opens
        // for that shop.
        mViewModel.shopId.observe(mActivity, (shopId) -> {
            if (StrUtils.isNotEmpty(shopId)) {

                if (mBinding.followSupplier.isChecked()) {
                    mViewModel.requestFollowShop(shopId, 1);
                }
                SendInquiryResultActivity.startActivity(mActivity, shopId);

            }
        });
    }

    private void registerListeners() {
        click(mBinding.back, unit -> finish());
        click(mBinding.send, unit -> checkInquiryAndSubmit());
        // Each quick-question chip inserts its own trimmed label into the requirements field.
        click(mBinding.chooseQuestion01, unit -> addTextToEditText(mBinding.chooseQuestion01.getText().toString().trim()));
        click(mBinding.chooseQuestion02, unit -> addTextToEditText(mBinding.chooseQuestion02.getText().toString().trim()));
        click(mBinding.chooseQuestion03, unit -> addTextToEditText(mBinding.chooseQuestion03.getText().toString().trim()));
        click(mBinding.chooseQuestion04, unit -> addTextToEditText(mBinding.chooseQuestion04.getText().toString().trim()));
        click(mBinding.shipToWhichCountry, unit -> {
            ForeignInquiryDetail inquiryDetail = mViewModel.inquiryInfo.getValue();
            // The dialog is given the inquiry's current ship-to value, or an empty string when no
            // inquiry is loaded.
            CountryRegionDialog countryRegionDialog = CountryRegionDialog.getInstance(inquiryDetail != null ? inquiryDetail.getShipTo() : "");
            countryRegionDialog.setOnItemSelectedListener(location -> {
                if (null != location) {
                    // A pick while no inquiry info is held (an init reply without data) is
                    // ignored, so the field stays empty.
                    ForeignInquiryDetail detail = mViewModel.inquiryInfo.getValue();
                    if (null == detail) return;
                    // The inquiry keeps the location's unit while the field shows its name;
                    // checkInquiryAndSubmit checks only that this text is non-empty.
                    detail.setShipTo(location.getUnit());
                    mBinding.shipToWhichCountry.setText(location.getName());
                }

            });
            countryRegionDialog.show(getSupportFragmentManager());
        });
        click(mBinding.countryCode, unit -> {
            // Opened with an empty initial value and true as the second argument; the picked
            // location's code goes to the held inquiry, when there is one, and to the code field.
            CountryRegionDialog countryRegionDialog = CountryRegionDialog.getInstance("", true);
            countryRegionDialog.setOnItemSelectedListener(location -> {
                if (null != location) {
                    if (null != mViewModel.inquiryInfo.getValue()) {
                        // At submit the code field's text is written to the inquiry again and
                        // overwrites this value.
                        mViewModel.inquiryInfo.getValue().setCountryCode(location.getCode());
                    }
                    mBinding.countryCode.setText(location.getCode());
                }

            });
            countryRegionDialog.show(getSupportFragmentManager());

        });
        mBinding.clAttachment.setOnAttachClickListener(new ChooseLayout.OnAttachClickListener() {
            @Override
            public void onAddAttach() {
                // Three sources are offered: camera and gallery go through PictureSelector, and
                // files go through the system document picker.
                AttachmentPicker.newInstance().setOnAttachmentPickerListener(new OnAttachmentPickerListener() {
                    @Override
                    public void openCamera() {
                        PictureSelector.create(mActivity)
                                .openCamera(SelectMimeType.ofImage()) // 设置PhotoSelector拍摄图片
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        List<AttachFile> attachFileList = new ArrayList<>();
                                        // Each captured image path is parsed as a Uri and resolved
                                        // to a local file path; no type or size check is made
                                        // here, unlike on the document path.
                                        for (LocalMedia media : result) {
                                            AttachFile file = new AttachFile();
                                            Uri uri = Uri.parse(media.getPath());
                                            file.setFilePath(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                            attachFileList.add(file);
                                        }
                                        uploadFiles(attachFileList);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void openGallery() {
                        // Limits the gallery pick to the free slots: if the layout allowed 9 and
                        // held 3, up to 6 could be picked.
                        int maxSelectCount = mBinding.clAttachment.getMaxCount() - mBinding.clAttachment.getAttachFilesCount();
                        PictureSelector.create(mActivity)
                                .openGallery(SelectMimeType.ofImage()) // 设置PhotoSelector选择图片
                                .setMaxSelectNum(maxSelectCount) // 设置最大选择数量
                                .setImageEngine(GlideEngine.createGlideEngine()) // 设置图片加载引擎

                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        List<AttachFile> attachFileList = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            AttachFile file = new AttachFile();
                                            Uri uri = Uri.parse(media.getPath());
                                            file.setFilePath(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                            attachFileList.add(file);
                                        }
                                        uploadFiles(attachFileList);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                    }

                    @Override
                    public void pickAttachment() {
                        // Goes straight to the system document picker; the result returns in
                        // onActivityResult under REQUEST_CODE_FILE.
                        openFile();
                    }

                }).show(getSupportFragmentManager());
            }

            @Override
            public void onDeleteAttach(int position, AttachFile mAttachFile) {
                // Removes the entry at the position the layout reports, so the layout's order must
                // match the order of the view model's list.
                mViewModel.mAttachFileList.getValue().remove(position);
            }


            @Override
            public void onPreviewAttach(int position, List<AttachFile> attachFiles) {

            }
        });

    }

    @Override
    protected void doAction() {
        // The inquiry init result and the buyer info arrive through the observers set in
        // observeViewModel.
        mViewModel.requestInquiryInitInfo(productId);
        mViewModel.requestBuyerInfo();
    }

    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // 可以根据需要设置文件类型
        startActivityForResult(intent, REQUEST_CODE_FILE);

    }

    /**
     * When the field has focus the text is inserted at the cursor, otherwise it is appended at the
     * end; either way nothing changes if the result would reach 1000 characters, e.g. 990 existing
     * + 10 new = 1000 ≥ 1000, so that insert is dropped.
     */
    private void addTextToEditText(String text) {
        if (mBinding.requirementsContent.hasFocus()) {
            int start = mBinding.requirementsContent.getSelectionStart();
            String editTextContent = mBinding.requirementsContent.getText().toString();
            if (StrUtils.isNotEmpty(text)) {
                if (editTextContent.length() + text.length() >= 1000) {
                    return;
                }
            }
            // Only the selection start is used, so selected text is kept and the new text goes in
            // before it.
            String finalTextContent = editTextContent.substring(0, start) + text + editTextContent.substring(start);
            mBinding.requirementsContent.setText(finalTextContent);
            // Places the cursor just after the inserted text.
            mBinding.requirementsContent.setSelection(start + text.length());
        } else {
            String text_before = mBinding.requirementsContent.getText().toString();
            text_before += text;
            if (StrUtils.isNotEmpty(text_before)) {
                if (text_before.length() >= 1000) {
                    return;
                }
            }
            mBinding.requirementsContent.setText(text_before);

        }

    }


    /**
     * Checks run in a fixed order (details, quantity, ship-to, email present, email format,
     * mobile) and stop at the first failure with a toast naming that field; the country code field
     * is not checked.
     */
    private void checkInquiryAndSubmit() {
        String content = mBinding.requirementsContent.getText().toString().trim();
        String quantity = mBinding.quantity.getText().toString().trim();
        String shipToWhichCountry = mBinding.shipToWhichCountry.getText().toString().trim();
        String email = mBinding.email.getText().toString().trim();
        String code = mBinding.countryCode.getText().toString().trim();
        String mobileNumber = mBinding.mobileNumber.getText().toString().trim();
        if (StrUtils.isEmpty(content)) {
            ToastUtils.showShortToast(mActivity, String.format("%s %s", getString(R.string.buyer_please_input), getString(R.string.buyer_inquiry_details)));
            return;
        }
        if (StrUtils.isEmpty(quantity)) {
            ToastUtils.showShortToast(mActivity, String.format("%s %s", getString(R.string.buyer_please_input), getString(R.string.buyer_quantity)));
            return;

        }
        if (StrUtils.isEmpty(shipToWhichCountry)) {
            ToastUtils.showShortToast(mActivity, String.format("%s %s", getString(R.string.buyer_please_select), getString(R.string.buyer_ship_to)));
            return;

        }
        if (StrUtils.isEmpty(email)) {
            ToastUtils.showShortToast(mActivity, String.format("%s %s", getString(R.string.buyer_please_input), getString(R.string.buyer_email)));
            return;
        }
        if (!RegexUtils.isEmailValid(email)) {
            ToastUtils.showShortToast(mActivity, getString(R.string.buyer_email_is_not_vaild));
            return;
        }
        if (StrUtils.isEmpty(mobileNumber)) {
            ToastUtils.showShortToast(mActivity, String.format("%s %s", getString(R.string.buyer_please_input), getString(R.string.buyer_mobile_number)));
            return;
        }

        // All values are written into the loaded inquiry object, which requestSendInquiry then
        // sends; if no inquiry info is held, the init request is sent again instead.
        if (null == mViewModel.inquiryInfo.getValue()) {
            mViewModel.requestInquiryInitInfo(productId);
            return;
        }
        mViewModel.inquiryInfo.getValue().setContent(content);
        mViewModel.inquiryInfo.getValue().setQuantity(quantity);
        mViewModel.inquiryInfo.getValue().setEmail(email);
        mViewModel.inquiryInfo.getValue().setCountryCode(code);
        mViewModel.inquiryInfo.getValue().setMobile(mobileNumber);
        List<AttachFile> attachFileList = mBinding.clAttachment.getAttachFiles();
        // Collects each attachment's uploaded URL into an array of the same size, leaving null
        // where an entry is null, and stores it as a JSON array string; with no attachments
        // fileUrl keeps its previous value.
        if (null != attachFileList && attachFileList.size() > 0) {
            String[] array = new String[attachFileList.size()];
            for (int i = 0; i < attachFileList.size(); i++) {
                AttachFile attachFile = attachFileList.get(i);
                if (null != attachFile) {
                    array[i] = attachFile.getUrl();
                }
            }
            String fileUrl = GsonUtils.obj2String(array);
            mViewModel.inquiryInfo.getValue().setFileUrl(fileUrl);
        }
        mViewModel.requestSendInquiry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_FILE) {
                Uri uri = data.getData();
                if (uri == null) return;

                try {
                    // Resolves the picked Uri to a local path, then rejects unknown types and
                    // oversized files before upload; any exception while resolving or measuring is
                    // shown as an unsupported format.
                    String filePath = FilePathResolver.getFilePathFromUri(mActivity, uri);
                    // 获取文件大小
                    long fileSize = FileUtils.getFileLength(filePath);
                    String extension = FileUtils.getFileExtension(filePath);
                    String fileType = FileUtils.getFileType(extension);
                    Logger.d("文件路径：" + filePath + "\n文件大小：" + fileSize + "\n文件类型：" + fileType);
                    if (StrUtils.equals("Unknown", fileType)) {
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_this_format_is_not_supported));
                        return;
                    }
                    // The limit is decimal: 30,000,000 bytes, about 28.6 MiB.
                    if (fileSize > 30000000L) {
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_attachment_not_exceeding_30mb));
                        return;
                    }
                    List<AttachFile> attachFileList = new ArrayList<>();
                    AttachFile attachFile = new AttachFile();
                    attachFile.setFilePath(filePath);

                    attachFileList.add(attachFile);
                    uploadFiles(attachFileList);


                } catch (Exception e) {
                    ToastUtils.showShortToast(mActivity, getString(R.string.buyer_this_format_is_not_supported));
                    return;
                }

            }

            if (requestCode == REQUEST_CODE_PERMISSION) {
                // 检查权限是否被授予
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        openFile();
                    }
                }
            }
        }
    }


    /**
     * Shared by the camera, gallery and document paths; a null or empty list is dropped, so the
     * view model is only called with files to upload.
     */
    public void uploadFiles(List<AttachFile> uris) {
        if (uris == null || uris.size() == 0) return;
        mViewModel.uploadFiles(uris);
    }

}
