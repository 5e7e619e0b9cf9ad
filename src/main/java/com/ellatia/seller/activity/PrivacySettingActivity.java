/*
 * Shows whether the camera, gallery and audio-recording permissions are granted by colouring three
 * labels, and sends a tap on any of them to PermissionCompat.toSelfSetting. setWidget computes the
 * label colours when the views are assigned. onRestart computes them again, so a change made while
 * this screen was stopped shows up on return. In doAction the presenter is asked only for
 * personalized content. Its success and failure callbacks show a toast, and the content response
 * itself is ignored.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.PersonalizedContentResponse;
import com.ellatia.common.utils.PermissionCompat;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.PrivacySettingContract;
import com.ellatia.seller.presenter.PrivacySettingPresenter;

/**
 * 权限设置
 */
public class PrivacySettingActivity extends BaseActivity<PrivacySettingPresenter> implements PrivacySettingContract.View, View.OnClickListener {

    /**
     * Each label's text colour mirrors one permission state; assigned in assignViews and read by
     * setWidget and registerListeners.
     */
    private TextView tvCameraSetting;
    private TextView tvAlbumSetting;
    private MaterialToolbar mtToobar;
    private TextView tvMicrophonePermissions;

    public static void start (Context context) {
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }



    @Override
    protected PrivacySettingPresenter initPresenter() {
        return new PrivacySettingPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_privacy_setting;
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        mtToobar = findViewById(R.id.mt_toobar);
        tvCameraSetting = findViewById(R.id.tv_camera_setting);
        tvAlbumSetting = findViewById(R.id.tv_album_setting);
        tvMicrophonePermissions = findViewById(R.id.tv_microphone_permissions);
        // Colouring right after lookup makes the first frame already reflect the current
        // permission state.
        setWidget ();
    }

    /**
     * 初始化控件的状态
     */
    public void setWidget () {
        // Each check returns true when granted, and setTextColor maps true to the first colour
        // resource and false to the second.
        setTextColor(PermissionCompat.getInstance().checkCameraPermission(this), tvCameraSetting);
        setTextColor(PermissionCompat.getInstance().checkGalleryPermission(this), tvAlbumSetting);
        setTextColor(PermissionCompat.getInstance().checkcRecordAudioPermission(this), tvMicrophonePermissions);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns from being stopped, for example after the
        // screen opened by onClick, so permission changes made there are read again here.
        setWidget ();
    }

    public void setTextColor (boolean b, TextView textView) {
        // Granted permissions show in the accent colour, denied ones greyed out.
        textView.setTextColor(getResources().getColor(b ? com.ellatia.common.R.color.color_075EE0 : com.ellatia.common.R.color.color_999999));
    }

    @Override
    protected void registerListeners() {
        tvCameraSetting.setOnClickListener(this);
        tvAlbumSetting.setOnClickListener(this);
        tvMicrophonePermissions.setOnClickListener(this);
        mtToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void doAction() {
        mPresenter.requestPersonalizedContent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three rows lead to the same call, and no single permission is requested from this
        // screen.
        if (id == R.id.tv_camera_setting || id == R.id.tv_album_setting || id == R.id.tv_microphone_permissions) {
            PermissionCompat.getInstance().toSelfSetting(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showResponse(PersonalizedContentResponse response) {

    }

    @Override
    public void successResponse() {
        ToastUtils.showShortToast(mActivity, "设置成功！");
    }

    @Override
    public void failResponse() {
        ToastUtils.showShortToast(mActivity, "设置失败！");
    }
}
