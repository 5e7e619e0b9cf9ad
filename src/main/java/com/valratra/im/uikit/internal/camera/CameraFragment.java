/*
 * Runs a camera screen over a CameraView that switches between photo and video modes and forwards
 * captured photo and video URIs and cancellations to an outer OnCameraListener. onCreateView reads
 * a CameraOption from the arguments or builds a default one, initializes the camera with it, wires
 * the listeners and views, then matches the UI to the current mode and flash state. Switching
 * mode, camera face or flash rebuilds a CameraOption from the view's CameraParam and reports it to
 * the change listener. While recording, a one-second ticker posted on the time label updates the
 * elapsed time and stops recording at the limit.
 */
package com.valratra.im.uikit.internal.camera;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.OnOperateChangeListener;
import com.valratra.im.uikit.internal.camera.core.CameraOption;
import com.valratra.im.uikit.internal.camera.core.CameraParam;
import com.valratra.im.uikit.internal.camera.core.CameraView;
import com.valratra.im.uikit.internal.camera.core.OnCameraListener;
import com.valratra.im.uikit.internal.camera.core.OnFocusListener;
import com.valratra.im.uikit.internal.utils.VibratorUtil;

import io.rong.imlib.RongCoreClient;

import java.io.Serializable;

public class CameraFragment extends Fragment {
    private static final String TAG = "CameraFragment";

    private CameraView mCameraView;
    private ImageView ivFlashLight;
    private ImageView mTakePhotoBtn;
    private ImageView mTakeVideoBtn;
    private LinearLayout llPhotoPanel;
    private TextView tvPhoto, tvVideo;
    private TextView tvVideoTime;
    private View tvSwitchFace;
    /**
     * Set from SystemClock.elapsedRealtime() when recording starts, so stopTimeCounter can measure
     * how long the recording ran.
     */
    private long startTakeVideo;
    /**
     * Duration in milliseconds measured by this fragment, passed to the outer listener in place of
     * the durationMs that CameraView reports.
     */
    private int durationVideo;
    private OnCameraListener mOnCameraWrapListener;
    /**
     * Read once, when the fragment instance is created, and compared against the whole seconds
     * counted in mStartTime.
     */
    private final int MAX_VIDEO_DURATION = RongCoreClient.getInstance().getVideoLimitTime();
    /**
     * A value of zero or less turns off the automatic stop in mTimeRunnable.
     */
    private int mMaxVideoDuration = MAX_VIDEO_DURATION;
    private int mStartTime;

    private OnOperateChangeListener<CameraOption> onCameraChangeListener;
    private FocusImageView mFocusImageView;
    /**
     * Increments before it displays, so the first tick shows 00:01. It reposts itself only while
     * recording, and at the limit it clicks the video button so stopping takes the same path as a
     * user tap. For example, with a limit of 10, the tenth tick shows 00:10 and stops recording.
     */
    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            tvVideoTime.setText(formatDate(++mStartTime));
            if (mCameraView.isRecording()) {
                if (mStartTime >= mMaxVideoDuration && mMaxVideoDuration > 0) {
                    mTakeVideoBtn.performClick();
                } else {
                    tvVideoTime.postDelayed(mTimeRunnable, 1000);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View cameraView = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_cemarax, null);

        mCameraView = cameraView.findViewById(R.id.camera_view);
        // initView needs the camera param for flash visibility, and switchModeView and
        // updateFlashLightView need the views that initView finds, so these calls must come in
        // this order.
        initCameraView();
        CameraOption cameraOption = initOption();
        mCameraView.initCamera(cameraOption, this, cameraOption.getType());
        initView(cameraView, cameraOption);

        // 类型 2 为拍照模式
        switchModeView(cameraOption.getType() == CameraView.TYPE_PHOTO);

        // 根据当前闪光灯状态刷新图标
        updateFlashLightView();

        // Camera type 2 is treated as photo mode here, and the UI switches only when the bound
        // type differs from the view's current type.
        mCameraView.setOnCameraBindListener(cameraType -> {
            if (mCameraView.getCameraType() != cameraType) {
                switchMode(cameraType == 2);
            }
        });
        return cameraView;
    }

    /**
     * Falls back to a default option built with Builder(3) when there are no arguments or no value
     * under the key. A Serializable of another type fails the cast.
     */
    private CameraOption initOption() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable option = arguments.getSerializable("key_camera_option");
            if (option != null) {
                return (CameraOption) option;
            }
        }
        return new CameraOption.Builder(3).build();
    }

    private void initCameraView() {
        // 设置对焦监听
        mCameraView.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onStartFocus(float x, float y, float touchX, float touchY) {
                // mFocusImageView stays null in image-analysis mode, so focus callbacks are
                // ignored there.
                if (mFocusImageView == null) return;
                mFocusImageView.startFocus(x, y, touchX, touchY);
            }

            @Override
            public void onEndFocus(boolean success) {
                if (mFocusImageView == null) return;
                if (success) {
                    mFocusImageView.onFocusSuccess();
                } else {
                    mFocusImageView.onFocusFailed();
                }
            }
        });
        mCameraView.setOnCameraListener(new OnCameraListener() {
            @Override
            public void onTakePhoto(Uri uri) {
                if (mOnCameraWrapListener != null) {
                    mOnCameraWrapListener.onTakePhoto(uri);
                }
            }

            @Override
            public void onTakeVideo(Uri uri, int durationMs) {
                // Restores the record icon and records the measured duration before the outer
                // listener sees the video.
                stopTimeCounter();
                if (mOnCameraWrapListener != null) {
                    mOnCameraWrapListener.onTakeVideo(uri, durationVideo);
                }
            }

            @Override
            public void onCancel() {
                if (mOnCameraWrapListener != null) {
                    mOnCameraWrapListener.onCancel();
                }
            }
        });

        mCameraView.setOnCameraFaceListener(isFront -> {
            // The flash is hidden for the front camera and shown for the back camera.
            ivFlashLight.setVisibility(isFront ? View.GONE : View.VISIBLE);
        });

        // 摄像头滑动监听
        mCameraView.setCameraSlideListener(isVideoSlide -> {
            // Returns early when the slide asks for the mode already shown. For example, in photo
            // mode, isVideoSlide=false gives true == true and returns, while isVideoSlide=true
            // gives false == true and switches to video.
            if (!isVideoSlide == (mCameraView.getCameraType() == CameraView.TYPE_PHOTO)) {
                return;
            }
            switchMode(!isVideoSlide);
        });
    }

    private void initView(View cameraView, CameraOption option) {
        // 图片分析模式下不使用对焦框
        if (!option.isAnalysisImg()) {
            mFocusImageView = cameraView.findViewById(R.id.focus_view);
        }

        ivFlashLight = cameraView.findViewById(R.id.iv_flash_light);
        // 前置摄像头不显示闪光灯
        ivFlashLight.setVisibility(mCameraView.getCameraParam().faceFront ? View.GONE : View.VISIBLE);
        ivFlashLight.setOnClickListener(view -> switchFlashLightMode());
        tvVideoTime = cameraView.findViewById(R.id.tv_video_time);

        // 拍照按钮
        mTakePhotoBtn = cameraView.findViewById(R.id.take_photo);
        // 录像按钮
        mTakeVideoBtn = cameraView.findViewById(R.id.take_video);
        // 拍摄相片
        mTakePhotoBtn.setOnClickListener(v -> {
            mCameraView.takePhoto();
        });
        // 拍摄视频
        mTakeVideoBtn.setOnClickListener(v -> {
            // One button both starts and stops recording. The counter starts only on the start
            // branch, and stopping resets it through onTakeVideo.
            if (mCameraView.isRecording()) {
                mCameraView.stopVideo();
            } else {
                mCameraView.takeVideo();
                startTimeCounter();
            }
            // Visibility follows isRecording as read right after the start or stop call, hiding
            // the mode panel and face switch during recording.
            llPhotoPanel.setVisibility(mCameraView.isRecording() ? View.GONE : View.VISIBLE);
            tvSwitchFace.setVisibility(mCameraView.isRecording() ? View.GONE : View.VISIBLE);
        });
        // 取消
        cameraView.findViewById(R.id.cancel).setOnClickListener(v -> {
            mCameraView.cancel();
        });
        // 切换摄像头
        tvSwitchFace = cameraView.findViewById(R.id.switch_camera);
        tvSwitchFace.setOnClickListener(v -> {
            mCameraView.switchFace();
            // Reports the new face to the change listener after switching.
            updateCameraStatus();
        });

        llPhotoPanel = cameraView.findViewById(R.id.ll_photo_panel);

        tvPhoto = cameraView.findViewById(R.id.tv_photo);
        tvVideo = cameraView.findViewById(R.id.tv_video);
        tvPhoto.setOnClickListener(v -> {
            switchMode(true);
        });
        tvVideo.setOnClickListener(v -> {
            switchMode(false);
        });

    }

    /**
     * Changes the camera type first, then vibrates, updates the views and notifies the listener.
     */
    private void switchMode(boolean isImage) {
        // 2: 拍照，1: 录像
        mCameraView.switchCameraType(isImage
                ? CameraView.TYPE_PHOTO
                : CameraView.TYPE_VIDEO);
        // 发一个震动
        VibratorUtil.startVibrator(VibratorUtil.VIBRATOR_PATTERN, -1);
        switchModeView(isImage);
        updateCameraStatus();
    }

    /**
     * Only updates views; it does not change the camera type or notify, which is why onCreateView
     * can call it directly for the initial mode.
     */
    private void switchModeView(boolean isImage) {
        // 切换拍照/录像模式的界面
        tvVideoTime.setVisibility(isImage ? View.GONE : View.VISIBLE);
        mTakePhotoBtn.setVisibility(isImage ? View.VISIBLE : View.GONE);
        mTakeVideoBtn.setVisibility(isImage ? View.GONE : View.VISIBLE);
        // The selected mode label is opaque white and the other is translucent white.
        tvPhoto.setTextColor(isImage ? Color.WHITE : Color.parseColor("#66FFFFFF"));
        tvVideo.setTextColor(isImage ? Color.parseColor("#66FFFFFF") : Color.WHITE);
        tvPhoto.setTypeface(isImage ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT_BOLD);
        tvVideo.setTypeface(isImage ? Typeface.DEFAULT_BOLD : Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Receives photo, video and cancel events; when null, those events are dropped.
     */
    public void setOnCameraListener(OnCameraListener listener) {
        mOnCameraWrapListener = listener;
    }

    public void setCameraChangeListener(OnOperateChangeListener<CameraOption> listener) {
        onCameraChangeListener = listener;
    }

    /**
     * 更新当前相机状态
     */
    private void updateCameraStatus() {
        if (onCameraChangeListener != null) {
            CameraParam cameraParam = mCameraView.getCameraParam();
            // Starts from a fresh Builder(3) option and overrides face, light state and type with
            // the view's current values.
            onCameraChangeListener.onOperateChange(new CameraOption.Builder(3)
                    .faceFront(cameraParam.faceFront)
                    .lightState(cameraParam.lightState)
                    .type(cameraParam.type)
                    .build());
        }
    }

    /**
     * 切换闪光灯状态
     */
    private void switchFlashLightMode() {
        int lightState = mCameraView.getCameraParam().lightState;
        // State 0 turns the flash on and 1 turns it off. Any other value leaves the flash
        // unchanged but still refreshes the icon and notifies.
        switch (lightState) {
            case 0:
                mCameraView.openFlashLight();
                break;
            case 1:
                mCameraView.closeFlashLight();
                break;
        }
        updateFlashLightView();
        updateCameraStatus();
    }

    /**
     * 更新闪光灯状态
     */
    private void updateFlashLightView() {
        int lightState = mCameraView.getCameraParam().lightState;
        // The icon is left as it is for light states other than 0 and 1.
        switch (lightState) {
            case 0:
                ivFlashLight.setImageResource(R.drawable.ic_camera_close_light);
                break;
            case 1:
                ivFlashLight.setImageResource(R.drawable.ic_camera_open_light);
                break;
        }
    }

    private void startTimeCounter() {
        mTakeVideoBtn.setImageResource(R.drawable.rc_icon_recording);
        mStartTime = 0;
        startTakeVideo = SystemClock.elapsedRealtime();
        // The first tick runs one second after recording starts, with the counter reset to 0.
        tvVideoTime.postDelayed(mTimeRunnable, 1000);
    }

    private void stopTimeCounter() {
        mTakeVideoBtn.setImageResource(R.drawable.rc_icon_record);
        // For example, starting at 5000 and stopping at 12500 gives 7500 ms.
        durationVideo = (int) (SystemClock.elapsedRealtime() - startTakeVideo);
    }

    /**
     * Formats seconds as zero-padded mm:ss. For example, 75 gives "01:15" and 605 gives "10:05";
     * minutes above 99 grow to three digits, so 6000 gives "100:00".
     */
    private String formatDate(int startTime) {
        StringBuilder builder = new StringBuilder();

        int minute = startTime / 60;
        int second = startTime % 60;

        if (minute < INT_10) {
            builder.append("0");
        }
        builder.append(minute);

        builder.append(":");

        if (second < INT_10) {
            // Appending the int 0 adds the character "0".
            builder.append(0);
        }
        builder.append(second);
        return builder.toString();
    }

    /**
     * Values below this get a leading zero so each part has two digits.
     */
    private static final int INT_10 = 10;

}
