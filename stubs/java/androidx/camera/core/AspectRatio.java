/* Stand-in for CameraX (androidx.camera), a device API not served here: preview aspect ratios. */
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;

    private AspectRatio() {
    }
}
