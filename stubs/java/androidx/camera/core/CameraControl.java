/* Stand-in for CameraX (androidx.camera), a device API not served here: the controls of a bound camera; the stand-in camera has fixed focus, so focusing succeeds at once. */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    private boolean mTorch;
    private float mZoomRatio = 1f;

    public ListenableFuture<Void> enableTorch(boolean torch) {
        mTorch = torch;
        return new ImmediateFuture<>(null);
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        mZoomRatio = ratio;
        return new ImmediateFuture<>(null);
    }

    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        // Always succeeds here; CameraX's result can report a failed focus.
        return new ImmediateFuture<>(new FocusMeteringResult(true));
    }
}
