/*
 * Runs a capture flow that swaps three fragments inside R.id.container. CameraFragment takes a
 * photo or video, and its callback opens PhotoFragment or VideoPlayFragment to preview the URI.
 * Confirming a preview returns the URI as the activity result. Cancelling a preview rebuilds the
 * camera with the options recorded in cameraOption, and cancelling the camera finishes the
 * activity.
 */
package com.valratra.im.uikit.internal.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.camera.core.CameraOption;
import com.valratra.im.uikit.internal.camera.core.OnCameraListener;

public class CameraActivity extends AppCompatActivity {

    /**
     * Only the camera fragment gets this tag. The preview fragments are added without one.
     */
    private static final String CAMERA_FRAGMENT = "camera_fragment";
    /**
     * Holds the last options reported by CameraFragment's change listener. It stays null until a
     * change is reported, and it is read each time the camera is rebuilt after a preview is
     * cancelled.
     */
    private CameraOption cameraOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_camera);
        enterCameraFragment();
    }

    /**
     * 进入拍摄页面
     */
    public void enterCameraFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final CameraFragment fragment = new CameraFragment();
        // Type, light state and facing are copied onto the builder only when earlier options were
        // recorded. analysisImg is always turned off.
        CameraOption.Builder builder = new CameraOption.Builder(3);
        if (cameraOption != null){
            builder.type(cameraOption.getType())
                    .lightState(cameraOption.getLightState())
                    .faceFront(cameraOption.isFaceFront());
        }
        CameraOption options = builder
                .analysisImg(false)
                .build();
        Bundle bundle = new Bundle();
        // The options reach the fragment as a Serializable argument under the key
        // key_camera_option.
        bundle.putSerializable("key_camera_option", options);
        fragment.setArguments(bundle);
        fragment.setOnCameraListener(new OnCameraListener() {
            @Override
            public void onTakePhoto(Uri uri) {
                // Skips the preview transaction when a capture result arrives after the activity
                // has been destroyed.
                if (!isDestroyed()){
                    enterPhotoFragment(uri);
                }
            }

            @Override
            public void onTakeVideo(Uri uri, int duration) {
                if (!isDestroyed()){
                    enterVideoPlayFragment(uri, duration);
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        // The lambda parameter shadows the field, so the assignment names CameraActivity.this
        // explicitly.
        fragment.setCameraChangeListener(cameraOption -> {
            CameraActivity.this.cameraOption = cameraOption;
        });
        transaction.replace(R.id.container, fragment, CAMERA_FRAGMENT);
        // commitAllowingStateLoss lets the swap run even after the state is saved. The cost is
        // that the swap may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 进入视频播放预览
     */
    public void enterVideoPlayFragment(Uri fileUri, int duration) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle bundle = new Bundle();
        // The preview fragment reads the video URI from its arguments under key_video_uri.
        bundle.putParcelable("key_video_uri", fileUri);
        fragment.setArguments(bundle);
        fragment.setOnMediaListener(new OnMediaListener() {
            @Override
            public void onPhotoSelect(Uri uri) {
                // Passes on the duration captured when this preview was opened, so the result
                // carries the recorded length.
                finishWithData(uri, duration);
            }

            @Override
            public void onCancel() {
                // Cancelling the preview opens a fresh camera fragment with the saved options.
                enterCameraFragment();
            }

            @Override
            public void onMediaLoad(boolean succ) {

            }
        });
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 进入拍照预览
     */
    public void enterPhotoFragment(Uri fileUri) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_photo_uri", fileUri);
        fragment.setArguments(bundle);
        fragment.setOnMediaListener(new OnMediaListener() {
            @Override
            public void onPhotoSelect(Uri uri) {
                // -1 marks a photo, so finishWithData leaves out the duration extra.
                finishWithData(uri, -1);
            }

            @Override
            public void onCancel() {
                enterCameraFragment();
            }

            @Override
            public void onMediaLoad(boolean succ) {

            }
        });
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts the URI in the Intent data and returns RESULT_OK. A duration of 5 adds
     * video_duration=5, while -1 adds no extra.
     */
    private void finishWithData(Uri uri, int duration) {
        Intent data = new Intent();
        data.setData(uri);
        if (duration != -1){
            data.putExtra("video_duration", duration);
        }

        setResult(RESULT_OK, data);
        finish();
    }
}
