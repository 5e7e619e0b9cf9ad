/* Stand-in for CameraX (androidx.camera), a device API not served here: a failed still capture. */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * No error code here; CameraX's exception carries one.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
