/* Stand-in for CameraX (androidx.camera), a device API not served here: the Camera2 back-end configuration. */
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        // Empty here; CameraX's config holds the Camera2 back-end.
        return new CameraXConfig();
    }
}
