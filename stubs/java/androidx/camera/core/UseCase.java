/* Stand-in for CameraX (androidx.camera), a device API not served here: a use case bound to a camera (preview, capture, analysis). */
package androidx.camera.core;

public abstract class UseCase {
    private int mTargetRotation;

    /**
     * Stored only; CameraX rotates its output by it.
     */
    public void setTargetRotation(int rotation) {
        mTargetRotation = rotation;
    }
}
