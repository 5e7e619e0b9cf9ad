/* Stand-in for CameraX (androidx.camera), a device API not served here: the configuration CameraX starts with. */
package androidx.camera.core;

public final class CameraXConfig {

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
