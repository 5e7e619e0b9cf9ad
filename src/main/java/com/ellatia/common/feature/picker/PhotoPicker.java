/*
 * The camera-and-album form of the attachment dialog: the camera button requests CAMERA and the
 * album button READ_EXTERNAL_STORAGE through PermissionsManager. Only on grant is the matching
 * OnPhotoPickerListener method called and the dialog dismissed, while cancel dismisses with no
 * permission request or callback. bindView must set the three button fields before onViewCreated
 * runs init, which subscribes to their clicks.
 */
package com.ellatia.common.feature.picker;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.common.R;
import com.ellatia.common.feature.permission.PermissionsManager;
import com.ellatia.common.ui.widgets.BaseBottomDialog;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * 图片获取器 (相机，相册)
 */
public class PhotoPicker extends BaseBottomDialog {

    private Button mBtnTakePhoto;//拍照
    private Button mBtnPhotoAlbum;//相册
    private Button mBtnCancel;//取消

    /**
     * Null-checked at each grant, so the dialog works without a listener but reports nothing.
     */
    private OnPhotoPickerListener onPhotoPickerListener;

    public static PhotoPicker newInstance() {

        Bundle args = new Bundle();

        PhotoPicker fragment = new PhotoPicker();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        // The layout must hold btn_camera, btn_album and btn_cancel for bindView.
        return R.layout.common_dialog_photo_picker;
    }

    @Override
    public void bindView(View v) {
        mBtnTakePhoto = v.findViewById(R.id.btn_camera);
        mBtnPhotoAlbum = v.findViewById(R.id.btn_album);
        mBtnCancel = v.findViewById(R.id.btn_cancel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view) {
        RxView.clicks(mBtnTakePhoto).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.CAMERA, new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        if (onPhotoPickerListener != null) {
                            onPhotoPickerListener.openCamera();
                        }
                        // Allows closing even after the host saved its state, so a late grant
                        // callback does not throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRefuse() {

                    }
                });

            }
        });

        RxView.clicks(mBtnPhotoAlbum).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                PermissionsManager.getInstance().requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        if (onPhotoPickerListener != null) {
                            onPhotoPickerListener.openGallery();
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRefuse() {

                    }
                });

            }
        });


        RxView.clicks(mBtnCancel).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismissAllowingStateLoss();
            }
        });


    }


    /**
     * Returns this for chaining; the last listener set is the one used.
     */
    public PhotoPicker setOnPhotoPickerListener(OnPhotoPickerListener onPhotoPickerListener) {
        this.onPhotoPickerListener = onPhotoPickerListener;
        return this;
    }
}
