/* Stand-in for CameraX (androidx.camera), a device API not served here: the camera preview use case. */
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider mSurfaceProvider;

    public interface SurfaceProvider {
    }

    private Preview() {
    }

    /**
     * Only stored; CameraX asks the provider for a surface.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        mSurfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
