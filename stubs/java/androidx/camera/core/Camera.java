/* Stand-in for CameraX (androidx.camera), a device API not served here: a bound camera. */
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
