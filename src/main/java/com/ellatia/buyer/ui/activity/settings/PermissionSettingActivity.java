/*
 * Shows a persisted personal-recommendation switch and three permission rows for camera, album and
 * microphone. The switch state lives in MMKV under "key_personal_recommend", defaulting to false,
 * and its track color follows the checked state. Each permission row opens the app's own system
 * settings page. onResume re-checks the three permissions and swaps each row's icon, so changes
 * made in system settings appear when the user comes back.
 */
package com.ellatia.buyer.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;

import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityPermissionSettingBinding;
import com.ellatia.common.utils.PermissionCompat;

public class PermissionSettingActivity extends BaseActivity<BuyerActivityPermissionSettingBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PermissionSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BuyerActivityPermissionSettingBinding initActivityBinding() {
        return BuyerActivityPermissionSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // Only the thumb gets a fixed tint. The track is red when on and a fixed other color when
        // off, the same rule the listener applies later.
        mBinding.personalRecommend.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        boolean checked = MMKVManager.getBoolean("key_personal_recommend", false);
        // The saved state is set before the listener is attached, so restoring it writes nothing
        // back and shows no toast.
        mBinding.personalRecommend.setChecked(checked);
        if (checked) {
            mBinding.personalRecommend.setTrackTintList(ColorStateList.valueOf(Color.RED));
        } else {
            mBinding.personalRecommend.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
        }

        mBinding.personalRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved immediately and confirmed with a toast; there is no
                // separate save step.
                MMKVManager.putBoolean("key_personal_recommend", isChecked);
                ToastUtils.showShortToast(mActivity, getString(R.string.buyer_set_successfully));

                if (isChecked) {
                    mBinding.personalRecommend.setTrackTintList(ColorStateList.valueOf(Color.RED));
                } else {
                    mBinding.personalRecommend.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#CCCCCC")));
                }
            }
        });
        click(mBinding.back, v -> finish());
        // All three rows open the same app settings page; the specific permission is changed there
        // by the user, not requested here.
        click(mBinding.cameraPermissions, v -> PermissionCompat.getInstance().toSelfSetting(this));
        click(mBinding.albumPermissions, v -> PermissionCompat.getInstance().toSelfSetting(this));
        click(mBinding.microphonePermissions, v -> PermissionCompat.getInstance().toSelfSetting(this));
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs in onResume rather than initViews so it also catches changes made in the
        // settings page opened from these rows.
        setWidget();
    }

    public void setWidget() {
        boolean cameraGallery = PermissionCompat.getInstance().checkCameraPermission(this);
        setTextColor(cameraGallery, mBinding.cameraSetting);

        boolean Gallery = PermissionCompat.getInstance().checkGalleryPermission(this);
        setTextColor(Gallery, mBinding.albumSetting);

        boolean microphone = PermissionCompat.getInstance().checkcRecordAudioPermission(this);
        setTextColor(microphone, mBinding.microphoneSetting);
    }

    /**
     * Despite its name, it sets an image: the red check when the permission is granted, otherwise
     * the goto icon.
     */
    public void setTextColor(boolean isGo, AppCompatImageView mTxv) {
        if (isGo) {
            mTxv.setImageResource(com.ellatia.common.R.mipmap.common_ic_red_check);
        } else {
            mTxv.setImageResource(com.ellatia.common.R.mipmap.common_ic_goto_999999);
        }
    }
}
