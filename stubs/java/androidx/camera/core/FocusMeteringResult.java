/* Stand-in for CameraX (androidx.camera), a device API not served here: the outcome of a focus request. */
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean mFocusSuccessful;

    FocusMeteringResult(boolean focusSuccessful) {
        mFocusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return mFocusSuccessful;
    }
}
