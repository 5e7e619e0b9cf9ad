/*
 * Shows and edits the signed-in buyer's profile. The view model's getBuyerInfo LiveData is the
 * single source that every row reads from. Each click opens a picker, a dialog or a routed screen.
 * Dialog results go back through setBuyerInfo, and the observer then redraws all rows at once.
 * Avatar images are turned into file paths and passed to uploadAvatar. The save button calls
 * modifyBuyerInfo, and a matching toast message is shown once and then cleared. The profile is
 * loaded first in doAction through requestBuyerInfo.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityBuyerProfileBinding;
import com.ellatia.buyer.ui.dialog.CountryRegionDialog;
import com.ellatia.buyer.ui.dialog.ModifyNameDialog;
import com.ellatia.buyer.ui.dialog.SelectBusinessTypeDialog;
import com.ellatia.buyer.ui.dialog.SelectSourceCategoryDialog;
import com.ellatia.buyer.view_model.BuyerProfileViewModel;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnPhotoPickerListener;
import com.ellatia.common.feature.picker.PhotoPicker;
import com.ellatia.common.model.request.AccountRequest;
import com.ellatia.common.utils.FilePathResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the view model reference; all profile state lives in BuyerProfileViewModel and
 * reaches the views through its LiveData.
 */
public class BuyerProfileActivity extends BaseActivity<BuyerActivityBuyerProfileBinding> {
    private BuyerProfileViewModel mViewModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BuyerProfileActivity.class));
    }


    @Override
    protected BuyerActivityBuyerProfileBinding initActivityBinding() {
        return BuyerActivityBuyerProfileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(@Nullable Bundle extras) {

    }


    @Override
    protected void initViews() {
        // mViewModel is assigned here, ahead of every click listener and observer below that reads
        // it.
        mViewModel = getActivityScopeViewModel(BuyerProfileViewModel.class);
        click(mBinding.back, unit -> finish());

        // Tapping the avatar opens PhotoPicker, which calls back either openCamera or openGallery;
        // both paths end in the same uploadAvatar call.
        click(mBinding.buyerAvatar, unit -> {
            PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
                @Override
                public void openCamera() {
                    PictureSelector.create(mActivity)
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> localMedia) {
                                    List<String> filePathList = new ArrayList<>();
                                    // Each returned LocalMedia path is parsed as a Uri and
                                    // resolved to a file path with FilePathResolver; the whole
                                    // list is then passed to uploadAvatar in one call, and a
                                    // cancelled capture uploads nothing.
                                    for (LocalMedia media : localMedia) {
                                        String path = media.getPath();
                                        Uri uri = Uri.parse(path);
                                        String filePath = FilePathResolver.getFilePathFromUri(mActivity, uri);
                                        filePathList.add(filePath);
                                    }
                                    mViewModel.uploadAvatar(filePathList);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void openGallery() {
                    PictureSelector.create(mActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> localMedia) {
                                    List<String> filePathList = new ArrayList<>();
                                    for (LocalMedia media : localMedia) {
                                        String path = media.getPath();
                                        Uri uri = Uri.parse(path);
                                        String filePath = FilePathResolver.getFilePathFromUri(mActivity, uri);
                                        filePathList.add(filePath);
                                    }
                                    mViewModel.uploadAvatar(filePathList);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }).show(getSupportFragmentManager());
        });

        click(mBinding.buyerName, unit -> {
            // The current profile, which may be null if loading hasn't finished, is given to the
            // dialog, and its edited result replaces the held value.
            ModifyNameDialog dialog = ModifyNameDialog.newInstance(mViewModel.getBuyerInfo().getValue());
            dialog.setOnChangeListener(buyerInfo -> mViewModel.setBuyerInfo(buyerInfo));
            dialog.show(getSupportFragmentManager());
        });

        click(mBinding.buyerMobile, unit -> {
            BuyerInfo value = mViewModel.getBuyerInfo().getValue();
            Bundle bundle = new Bundle();
            // The "type" extra is 1 for the mobile row here and 0 for the email row below, so one
            // bundle layout serves both.
            bundle.putInt("type", 1);
            AccountRequest request = new AccountRequest();
            // With a stored mobile number, its country code and number are sent to the first
            // route. Without one, an empty AccountRequest goes to the second route instead.
            if (value!=null && StrUtils.isNotEmpty(value.getMobileNumber())) {
                request.setCountryCode(value.getCountryCode());
                request.setMobileNumber(value.getMobileNumber());
                bundle.putParcelable("account", request);
                Router.create("adnur://AccountChangePhoneOrEmainActivity")
                        .addExtras(bundle)
                        .open(mActivity);
            }else {
                bundle.putParcelable("account", request);
                Router.create("adnur://AccountChangePhoneOrEmainTowActivity")
                        .addExtras(bundle)
                        .open(mActivity);
            }

        });

        click(mBinding.buyerCountryRegion, unit -> {
            BuyerInfo value = mViewModel.getBuyerInfo().getValue();
            // An empty string is passed as the preselected region when no profile is loaded yet.
            CountryRegionDialog instance = CountryRegionDialog.getInstance(value != null ? value.getCountryRegion() : "");
            instance.setOnItemSelectedListener(model -> {
                if(model!=null && mViewModel.getBuyerInfo().getValue()!=null){
                    // The loaded BuyerInfo is changed in place, and setBuyerInfo is then called
                    // with the same object so observers are notified. This step is skipped
                    // while no profile is loaded.
                    mViewModel.getBuyerInfo().getValue().setCountryRegion(model.getUnit());
                    mViewModel.getBuyerInfo().getValue().setCountryName(model.getName());
                }
                // This call sits outside the null check, so the current value is posted again even
                // when no region came back; the observer returns early if that value is null.
                mViewModel.setBuyerInfo(mViewModel.getBuyerInfo().getValue());
            });
            instance.show(getSupportFragmentManager());
        });

        click(mBinding.buyerEmail, unit -> {
            BuyerInfo value = mViewModel.getBuyerInfo().getValue();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            AccountRequest request = new AccountRequest();
            if (value != null && StrUtils.isNotEmpty(value.getEmail())) {
                request.setEmail(value.getEmail());
                bundle.putParcelable("account", request);
                Router.create("adnur://AccountChangePhoneOrEmainActivity")
                        .addExtras(bundle)
                        .open(mActivity);
            }else {
                bundle.putParcelable("account", request);
                Router.create("adnur://AccountChangePhoneOrEmainTowActivity")
                        .addExtras(bundle)
                        .open(mActivity);
            }
        });

        click(mBinding.buyerSourceCategory, unit -> {
            SelectSourceCategoryDialog dialog = SelectSourceCategoryDialog.newInstance(mViewModel.getBuyerInfo().getValue());
            dialog.setOnChangeListener(buyerInfo -> mViewModel.setBuyerInfo(buyerInfo));
            dialog.show(getSupportFragmentManager());
        });

        click(mBinding.buyerBusinessType, unit -> {
            SelectBusinessTypeDialog dialog = SelectBusinessTypeDialog.newInstance(mViewModel.getBuyerInfo().getValue());
            dialog.setOnChangeListener(buyerInfo -> mViewModel.setBuyerInfo(buyerInfo));
            dialog.show(getSupportFragmentManager());
        });

        // Dialog edits only go through setBuyerInfo; the save button is what calls
        // modifyBuyerInfo.
        click(mBinding.buyerSave, unit -> mViewModel.modifyBuyerInfo());

        // Every change redraws all rows from the one BuyerInfo, so a dialog that edits a single
        // field still refreshes the whole screen.
        mViewModel.getBuyerInfo().observe(mActivity, new Observer<BuyerInfo>() {
            @Override
            public void onChanged(BuyerInfo buyerInfo) {
                if (buyerInfo == null) return;
                // The avatar is loaded only for a non-empty photo, so an empty value keeps
                // whatever image the view already shows.
                if (StrUtils.isNotEmpty(buyerInfo.getPhoto())) {
                    ImageHelper.loadImage(mActivity, buyerInfo.getPhoto(), mBinding.buyerAvatar);
                }

                // String.format prints a null part as the text "null", for example a missing last
                // name gives "Ann null".
                mBinding.buyerName.setText(String.format("%s %s", buyerInfo.getFirstName(), buyerInfo.getLastName()));
                mBinding.buyerMobile.setText(String.format("%s %s", buyerInfo.getCountryCode(), buyerInfo.getMobileNumber()));
                mBinding.buyerCountryRegion.setText(buyerInfo.getCountryName());
                mBinding.buyerEmail.setText(buyerInfo.getEmail());
                mBinding.buyerSourceCategory.setText(buyerInfo.getSourcingCategoryName());
                // Business type codes "1".."8" map to their display labels
                if(StrUtils.isNotEmpty(buyerInfo.getBusinessType())){
                    // Example: "3" shows the trading company label, while an unlisted code such as
                    // "9" falls to default and clears the row.
                    switch (buyerInfo.getBusinessType()) {
                        case "1":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_retailer));
                            break;
                        case "2":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_wholesaler_distributor));
                            break;
                        case "3":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_trading_company));
                            break;
                        case "4":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_manufacturer_factory));
                            break;
                        case "5":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_government_association));
                            break;
                        case "6":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_buying_office));
                            break;
                        case "7":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_online_store));
                            break;
                        case "8":
                            mBinding.buyerBusinessType.setText(getResources().getString(R.string.buyer_Individual));
                            break;
                        default:
                            mBinding.buyerBusinessType.setText("");
                            break;
                    }
                }else {
                    mBinding.buyerBusinessType.setText("");
                }

            }
        });
        mViewModel.getToastMessage().observe(mActivity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The message is matched against the exact literal, so any other text is ignored.
                // Clearing it to "" afterwards stops LiveData from showing the toast again when it
                // redelivers its latest value to a new observer.
                if (StrUtils.isNotEmpty(s) && StrUtils.equals(s, "修改成功")) {
                    ToastUtils.showShortToast(mActivity, getString(R.string.buyer_modified_successfully));
                    mViewModel.setToastMessage("");
                }
            }
        });
    }

    @Override
    protected void doAction() {
        // Starts the profile load; its result arrives through the getBuyerInfo observer registered
        // in initViews.
        mViewModel.requestBuyerInfo();
    }
}
