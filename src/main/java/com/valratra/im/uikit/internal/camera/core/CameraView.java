/*
 * Hosts a CameraX preview inside the view and drives photo capture, video recording, tap focus,
 * pinch zoom, flash and lens switching. initCamera copies options into the shared CameraParam and
 * sizes the view from the screen metrics. It then calls resetCameraType, which builds fresh use
 * cases and binds one capture use case plus the preview to the lifecycle owner once the provider
 * future completes. Taps and pinches reported by the CameraPreview base are routed to focus and
 * scale. Capture, flash, focus and switchCameraType use the camera, control and provider fields
 * filled in by that asynchronous bind, so they must run after it; detaching from the window
 * unbinds everything and stops orientation tracking.
 */
package com.valratra.im.uikit.internal.camera.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.valratra.im.uikit.internal.camera.CameraUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the gesture listener of its CameraPreview base and supplies a CameraX
 * configuration.
 */
public class CameraView extends CameraPreview implements ICamera, IFlashLight, CameraPreview.CameraGestureListener, CameraXConfig.Provider {
    private static final String TAG = "CameraView";

    /**
     * Type values choose which capture use case is bound next to the preview: TYPE_PHOTO binds
     * mImageCapture, and any other value binds mVideoCapture.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PHOTO = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_VIDEO,TYPE_PHOTO})
    public @interface CameraType{}

    /**
     * Mirrors mCameraParam.type; updateCameraType writes both together, and bindPreview reports
     * this value to the bind listener.
     */
    private int currentType = TYPE_PHOTO;

    private VideoCapture mVideoCapture;
    private ImageCapture mImageCapture;
    private ImageAnalysis mImageAnalysis;
    private CameraSelector mCameraSelector;
    private Context mContext;

    private LifecycleOwner mLifecycleOwner;
    /**
     * Display size is read once in init; it drives preview sizing and is the target resolution for
     * non-square capture.
     */
    private int SCREEN_WIDTH = 0, SCREEN_HEIGHT = 0;

    private PreviewView previewView;

    private CameraParam mCameraParam;
    private OnCameraListener mOnCameraListener;
    private OnImgAnalysisListener mOnImgAnalysisListener;

    /**
     * Set by startImgAnalysis; each analyzed frame reports the milliseconds elapsed since this
     * moment.
     */
    private long mAnalysisStartTime;

    private boolean mIsImgAnalysis;
    private String mOutImageFilePath;
    private String mOutVideoFilePath;

    private ListenableFuture<ProcessCameraProvider> mCameraProviderFuture;
    private Executor mExecutor;

    private CameraControl mCameraControl;

    /**
     * Set when recording starts and cleared by stopVideo or by either recording callback.
     */
    private boolean isRecording = false;

    private Camera mCamera;

    private OrientationEventListener mImageOrientationListener;

    private OrientationEventListener mVideoOrientationListener;

    private ProcessCameraProvider mCameraProvider;

    private Preview mPreview;

    private OnFocusListener mOnFocusListener;

    private OnCameraFaceListener mOnCameraFaceListener;

    private OnPreviewLayoutListener mOnPreviewLayoutListener;

    private OnCameraBindListener mOnCameraBindListener;

    public CameraView(Context context) {
        this(context,null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * The default asRatio of 3 matches no case in setPreviewAspect, so the preview keeps the full
     * screen size until an option or switchAspect sets -1, 0 or 1.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mCameraParam = new CameraParam();
        mCameraParam.asRatio = 3;
        mCameraParam.faceFront = false;
        mCameraParam.scale = 1f;
        mCameraParam.type = TYPE_PHOTO;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        setCameraGestureListener(this);

        // The PreviewView child supplies the surface provider used in bindPreview and the metering
        // point factory used in focus.
        previewView = new PreviewView(context);
        addView(previewView);
    }

    public void setOnCameraListener(OnCameraListener listener) {
        mOnCameraListener = listener;
    }

    public void setOnImgAnalysisListener(OnImgAnalysisListener listener){
        mOnImgAnalysisListener = listener;
    }

    public void setOnFocusListener(OnFocusListener listener) {
        mOnFocusListener = listener;
    }

    public void setOnCameraFaceListener(OnCameraFaceListener listener) {
        mOnCameraFaceListener = listener;
    }

    public void setOnPreviewLayoutListener(OnPreviewLayoutListener listener) {
        mOnPreviewLayoutListener = listener;
    }

    public void setOnCameraBindListener(OnCameraBindListener listener) {
        mOnCameraBindListener = listener;
    }

    /**
     * The lifecycle owner must be stored before resetCameraType, because the asynchronous bind
     * passes it to bindToLifecycle; the type argument here overrides any type taken from the
     * option.
     */
    public void initCamera(CameraOption option, LifecycleOwner lifecycleOwner, int type) {
        mLifecycleOwner = lifecycleOwner;
        setOption(option);
        setPreviewAspect(mCameraParam.asRatio);
        updateCameraType(type);
        resetCameraType(type);
    }

    /**
     * 按比例调整预览区域的尺寸和位置
     */
    protected void setPreviewAspect(int ratio) {
        // Portrait keeps the full screen width and derives the height, while landscape keeps the
        // full height, derives the width and centres it. Example: portrait 1080 wide with ratio 0
        // gives height (int)(4320 / 3f) = 1440, and ratio 1 gives 1920; landscape 2340 by 1080
        // with ratio 0 gives width 1440 and left (2340 - 1440) / 2 = 450.
        Configuration config = mContext.getResources().getConfiguration();
        boolean isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
        CameraUtil.dip2px(mContext, 90);
        int height = SCREEN_HEIGHT;
        int width = SCREEN_WIDTH;
        int top = 0, left = 0;
        if (isPortrait) {
            switch (ratio) {
                case -1: // 1:1
                    height = width;
                    top = 0;
                    break;
                case 0: // 4:3
                    top = 0;
                    height = (int) (width * 4 / 3f);
                    break;
                case 1: // 16:9
                    height = (int) (width * 16 / 9f);
                    break;
            }

        } else {
            switch (ratio) {
                case -1: // 1:1
                    width = height;
                    break;
                case 0: // 4:3
                    width = (int) (height * 4 / 3f);
                    break;
                case 1: // 16:9
                    width = (int) (height * 16 / 9f);
                    break;
            }
            left = (SCREEN_WIDTH - width) / 2;
        }

        // The listener is told the same size and offsets before they are applied to this view.
        if (mOnPreviewLayoutListener != null) {
            mOnPreviewLayoutListener.onLayoutSizeChange(width,height,left,top);
        }
        setLayoutParams(width,height,left,top);
    }

    protected void setLayoutParams(int width, int height, int marginLeft, int marginTop) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // getLayoutParams returns null until a parent has assigned params, and in that case sizing
        // is skipped without a retry.
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        // Offsets are applied only inside a ConstraintLayout, by pinning the view to the parent's
        // top and left and using them as margins; other parents get the size alone.
        if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).topToTop = ConstraintSet.PARENT_ID;
            ((ConstraintLayout.LayoutParams) params).leftToLeft = ConstraintSet.PARENT_ID;
            ((ConstraintLayout.LayoutParams) params).topMargin = marginTop;
            ((ConstraintLayout.LayoutParams) params).leftMargin = marginLeft;
        }
        // Reassigning the params makes the view request a new layout with the changed values.
        setLayoutParams(params);
    }

    private void setOption(CameraOption option) {
        // A null option leaves the defaults from init and the output paths unset, so captures go
        // to the CameraUtil default files.
        if (option == null) {
            return;
        }

        mCameraParam.lightState = option.getLightState();
        mCameraParam.faceFront = option.isFaceFront();
        mCameraParam.asRatio = option.getRatio();

        updateCameraType(option.getType());

        mIsImgAnalysis = option.isAnalysisImg();
        mOutImageFilePath = option.getOutImagePath();
        mOutVideoFilePath = option.getOutVideoPath();

        // Image analysis forces the back camera, overriding the face setting from the option.
        if (mIsImgAnalysis) {
            mCameraParam.faceFront = false;
        }
    }

    /**
     * Each call replaces every use case and the selector from the current CameraParam; mExecutor
     * must already be set, because initImageAnalysis may install an analyzer on it.
     */
    private void initCameraConfig() {
        initImageAnalysis();
        initImageCapture();
        initVideoCapture();
        initPreview();
        initCameraSelector();
    }

    private void initImageAnalysis() {
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so only the newest
        // is delivered.
        mImageAnalysis =
                new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

        if (mIsImgAnalysis) {
            startImgAnalysis();
        }
    }

    private void initImageCapture() {
        // Square mode (-1) requests a 2000 by 2000 target; other ratios request the screen size
        // captured in init.
        boolean isRatio1_1 = mCameraParam.asRatio == -1;

        if (isRatio1_1) {
            mImageCapture = new ImageCapture.Builder()
                    .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                    .setTargetResolution(new Size(2000, 2000))
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .build();
        } else {
            mImageCapture = new ImageCapture.Builder()
                    .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                    .setTargetResolution(new Size(SCREEN_WIDTH, SCREEN_HEIGHT))
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .build();
        }

        // A new orientation listener is created and enabled on every reset; the previous one is
        // disabled first so that only one stays active.
        if (mImageOrientationListener != null) {
            mImageOrientationListener.disable();
        }
        OrientationEventListener orientationEventListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                int roration = Surface.ROTATION_0;
                // Device degrees map to a target rotation in the opposite direction, so 90 gives
                // ROTATION_270 and 270 gives ROTATION_90. Values below 45, from 315 up, and the
                // unknown value -1 all give ROTATION_0.
                if (orientation >= 45 && orientation < 135) {
                    roration = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation < 225) {
                    roration = Surface.ROTATION_180;
                } else if (orientation >= 225 && orientation < 315) {
                    roration = Surface.ROTATION_90;
                }
                mImageCapture.setTargetRotation(roration);
            }
        };
        // Enabling starts sensor callbacks; release disables the listener when the view is
        // detached.
        orientationEventListener.enable();
        mImageOrientationListener = orientationEventListener;
    }

    private void initVideoCapture() {
        boolean isRatio1_1 = mCameraParam.asRatio == -1;

        if (isRatio1_1) {
            mVideoCapture = new VideoCapture.Builder()
                    .setTargetResolution(new Size(2000, 2000))
                    .build();
        } else {
            mVideoCapture = new VideoCapture.Builder()
                    .setTargetResolution(new Size(SCREEN_WIDTH, SCREEN_HEIGHT))
                    .build();
        }

        // Image capture follows the same replacement pattern: the old video listener is disabled
        // before the new one is stored.
        if (mVideoOrientationListener != null) {
            mVideoOrientationListener.disable();
        }
        OrientationEventListener orientationEventListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                int roration = Surface.ROTATION_0;
                if (orientation >= 45 && orientation < 135) {
                    roration = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation < 225) {
                    roration = Surface.ROTATION_180;
                } else if (orientation >= 225 && orientation < 315) {
                    roration = Surface.ROTATION_90;
                }
                mVideoCapture.setTargetRotation(roration);
            }
        };
        orientationEventListener.enable();
        mVideoOrientationListener = orientationEventListener;
    }

    private void initPreview() {
        // asRatio values 0 and 1 are passed straight through as CameraX RATIO_4_3 and RATIO_16_9;
        // square mode has no such constant and uses RATIO_4_3 for the preview.
        int targetAspectRatio = mCameraParam.asRatio == -1 ? AspectRatio.RATIO_4_3 : mCameraParam.asRatio;
        mPreview = new Preview.Builder()
                .setTargetAspectRatio(targetAspectRatio)
                .build();
    }

    private void initCameraSelector() {
        // The lens follows faceFront, so switchFace takes effect only when resetCameraType
        // rebuilds this selector.
        mCameraSelector = new CameraSelector.Builder()
                .requireLensFacing(mCameraParam.faceFront ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK)
                .build();
    }

    public void startImgAnalysis() {
        mAnalysisStartTime = System.currentTimeMillis();
        // Runs on mExecutor, the main-thread executor, and passes each frame to the listener
        // without closing it, leaving that to the listener.
        mImageAnalysis.setAnalyzer(mExecutor, new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(@NonNull ImageProxy image) {
                if (mOnImgAnalysisListener != null) {
                    mOnImgAnalysisListener.onImageAnalysis(image,System.currentTimeMillis() - mAnalysisStartTime);
                }
            }
        });
    }

    /**
     * Only one capture use case is bound at a time, together with the preview; focus, zoom and the
     * flash methods use the camera control obtained here.
     */
    void bindPreview(@NonNull ProcessCameraProvider cameraProvider, int type) {
        mPreview.setSurfaceProvider(previewView.getSurfaceProvider());
        mCamera = cameraProvider.bindToLifecycle(
                mLifecycleOwner,
                mCameraSelector,
                type == TYPE_PHOTO ? mImageCapture : mVideoCapture,
                mPreview);
        mCameraControl = mCamera.getCameraControl();
        // Re-applies a stored on or off flash state to the newly built ImageCapture; auto and
        // torch states are left as stored.
        updateLightState(mCameraParam.lightState);

        if (mOnCameraBindListener != null) {
            // Reports currentType rather than the type argument; the callers in this class keep
            // the two equal.
            mOnCameraBindListener.onCameraBind(currentType);
        }
    }

    /**
     * Needs mCameraProvider from a completed resetCameraType. It unbinds the use case of the other
     * type and binds the requested one with the same selector and preview, so the preview stays
     * bound; the flash state is not re-applied and the bind listener is not called.
     */
    public void switchCameraType(int type) {
        updateCameraType(type);
        mCameraProvider.unbind(type == TYPE_PHOTO ? mVideoCapture : mImageCapture);
        mCamera = mCameraProvider.bindToLifecycle(
                mLifecycleOwner,
                mCameraSelector,
                type == TYPE_PHOTO ? mImageCapture : mVideoCapture,
                mPreview);
        mCameraControl = mCamera.getCameraControl();
    }

    private void updateCameraType(int type) {
        currentType = type;
        mCameraParam.type = type;
    }

    @Override
    public void takePhoto() {
        // An empty or null configured path falls back to the file from CameraUtil.getOutFile.
        savePhotoToFile((TextUtils.isEmpty(mOutImageFilePath) ?
                CameraUtil.getOutFile(mContext) :
                new File(mOutImageFilePath)));
    }

    @Override
    public void takeVideo() {
        saveVideoToFile((TextUtils.isEmpty(mOutVideoFilePath) ?
                CameraUtil.getVideoOutFile(mContext) :
                new File(mOutVideoFilePath)));
    }

    @Override
    public void stopVideo() {
        // Clears the flag before stopping; the saved or error callback clears it again when
        // recording ends.
        if (mVideoCapture != null) {
            isRecording = false;
            mVideoCapture.stopRecording();
        }
    }

    private void savePhotoToFile(final File file) {
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Front-camera photos are written with horizontal-reversal metadata, driven by faceFront.
        metadata.setReversedHorizontal(mCameraParam.faceFront);

        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions
                .Builder(file)
                .setMetadata(metadata)
                .build();

        mImageCapture.takePicture(outputFileOptions,
                mExecutor,
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        Uri savedUri = outputFileResults.getSavedUri();
                        // The saved URI may be null for plain file output, so a file URI is built
                        // from the target instead.
                        if (savedUri == null) {
                            savedUri = Uri.fromFile(file);
                        }
                        if (mOnCameraListener != null) {
                            mOnCameraListener.onTakePhoto(savedUri);
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException error) {
                        // Failures are only logged, and the camera listener gets no callback.
                        Log.e(TAG, error.getMessage());
                    }
                });
    }

    public boolean isRecording() {
        return isRecording;
    }

    @SuppressLint("MissingPermission")
    private void saveVideoToFile(File file) {
        if (mVideoCapture != null) {
            VideoCapture.OutputFileOptions fileOptions = new VideoCapture.OutputFileOptions
                    .Builder(file).build();
            // Set before startRecording so that isRecording reports true at once; the callbacks
            // run on the main executor and clear it.
            isRecording = true;
            mVideoCapture.startRecording(fileOptions, mExecutor, new VideoCapture.OnVideoSavedCallback() {
                @Override
                public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                    isRecording = false;
                    Uri savedUri = outputFileResults.getSavedUri();
                    if (savedUri == null) {
                        savedUri = Uri.fromFile(file);
                    }
                    if (mOnCameraListener != null) {
                        // This path reports the duration as -1.
                        mOnCameraListener.onTakeVideo(savedUri,-1);
                    }
                }

                @Override
                public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                    isRecording = false;
                }
            });
        }
    }

    @Override
    public void focus(float x, float y, float rawX, float rawY) {
        if (!isAttachedToWindow()) {
            return;
        }

        // onStartFocus fires before metering begins; x and y, in view coordinates, go to the
        // preview's metering point factory.
        if (mOnFocusListener != null) {
            mOnFocusListener.onStartFocus(x,y,rawX,rawY);
        }

        final MeteringPointFactory factory = previewView.getMeteringPointFactory();
        final MeteringPoint point = factory.createPoint(x, y);
        // Requests autofocus only on the tapped point, and CameraX cancels the action after 3
        // seconds.
        final FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .setAutoCancelDuration(3, TimeUnit.SECONDS)
                .build();
        // Requires mCameraControl from a completed bind.
        final ListenableFuture future = mCameraControl.startFocusAndMetering(action);
        // The result is read on the main executor; a failed or cancelled future reports
        // onEndFocus(false).
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    FocusMeteringResult result = (FocusMeteringResult) future.get();
                    if (mOnFocusListener != null) {
                        mOnFocusListener.onEndFocus(result.isFocusSuccessful());
                    }
                } catch (Exception e) {
                    if (mOnFocusListener != null) {
                        mOnFocusListener.onEndFocus(false);
                    }
                }
            }
        }, mExecutor);
    }

    @Override
    public void switchFace() {
        if (mCameraParam.faceFront) {
            mCameraParam.faceFront = false;
        } else {
            mCameraParam.faceFront = true;
        }

        // 补光状态切换为自动
        if (mCameraParam.lightState == 3) {
            // Torch (3) becomes auto (2) because resetCameraType rebinds the camera and
            // updateLightState restores only states 0 and 1.
            mCameraParam.lightState = 2;
        }

        if (mOnCameraFaceListener != null) {
            mOnCameraFaceListener.onSwitchCamera(mCameraParam.faceFront);
        }
        // Rebuilds every use case and rebinds with the new lens, keeping the current photo or
        // video type.
        resetCameraType(currentType);
    }

    @Override
    public void switchAspect(int ratio) {
        // Only the view layout changes now; the use cases pick up the new ratio the next time
        // resetCameraType builds them.
        mCameraParam.asRatio = ratio;
        setPreviewAspect(ratio);
    }

    @Override
    public void scale(float factory) {
        if (mCameraControl != null) {
            // Ignored until a bind has produced a camera control; the factor is applied as an
            // absolute zoom ratio.
            mCameraControl.setZoomRatio(factory);
        }
    }

    @Override
    public void resetCameraType(@CameraType int type) {
        // The executor and provider future are set before initCameraConfig, which may install the
        // analyzer on mExecutor.
        mExecutor = ContextCompat.getMainExecutor(getContext());
        mCameraProviderFuture = ProcessCameraProvider.getInstance(getContext());
        initCameraConfig();
        mCameraProviderFuture.addListener(() -> {
            try {
                // Runs on the main thread once the provider is ready; unbindAll drops the previous
                // use cases before the fresh ones are bound.
                mCameraProvider = mCameraProviderFuture.get();
                mCameraProvider.unbindAll();
                bindPreview(mCameraProvider, type);
            } catch (ExecutionException | InterruptedException exceptionInInit) {
                // 获取失败时不绑定相机
            }
        }, mExecutor);
    }

    @Override
    public void cancel() {
        if (mOnCameraListener != null) {
            mOnCameraListener.onCancel();
        }
    }

    @Override
    public CameraParam getCameraParam() {
        return mCameraParam;
    }

    @Override
    public void closeFlashLight() {
        // Light states stored in CameraParam are 0 off, 1 flash on, 2 flash auto and 3 torch. Off
        // clears both the flash mode and the torch; these methods use mImageCapture and
        // mCameraControl, so they need a completed bind.
        mImageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
        mCameraControl.enableTorch(false);
        mCameraParam.lightState = 0;
    }

    @Override
    public void openFlashLight() {
        // Sets the flash mode only, so a torch turned on by fillLight stays on.
        mImageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
        mCameraParam.lightState = 1;
    }

    @Override
    public void autoFlashLight() {
        mImageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
        mCameraParam.lightState = 2;
    }

    @Override
    public void fillLight() {
        // Turns the torch on without changing the flash mode.
        mCameraControl.enableTorch(true);
        mCameraParam.lightState = 3;
    }

    @Override
    public void onClick(float x, float y, float rawX, float rawY) {
        focus(x, y, rawX, rawY);
    }

    @Override
    public void onZoom(float factory) {
        scale(factory);
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        // Returns CameraX's default Camera2-based configuration.
        return Camera2Config.defaultConfig();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding on detach stops the camera even while the lifecycle owner stays active.
        release();
    }

    public void release() {
        // The provider stays null until the first bind completes, so calling this earlier only
        // disables the orientation listeners.
        if (mCameraProvider != null) {
            mCameraProvider.unbindAll();
        }
        if (mImageOrientationListener != null) {
            mImageOrientationListener.disable();
        }
        if (mVideoOrientationListener != null) {
            mVideoOrientationListener.disable();
        }
    }

    // 只恢复开启和关闭两种状态，其余状态不处理
    private void updateLightState(int state) {
        // Called from bindPreview after each bind.
        switch (state) {
            case 1:
                openFlashLight();
                break;
            case 0:
                closeFlashLight();
                break;
        }
    }

    /**
     * Returns the last type stored by updateCameraType, which may be set before the matching bind
     * completes.
     */
    public int getCameraType(){
        return currentType;
    }
}
