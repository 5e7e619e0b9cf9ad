/* Stand-in for CameraX (androidx.camera), a device API not served here: a point of the preview to focus or meter on. */
package androidx.camera.core;

public final class MeteringPoint {
    private final float mX;
    private final float mY;

    MeteringPoint(float x, float y) {
        mX = x;
        mY = y;
    }
}
