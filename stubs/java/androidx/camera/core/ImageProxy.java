/* Stand-in for CameraX (androidx.camera), a device API not served here: one camera frame handed to an analyzer. */
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
