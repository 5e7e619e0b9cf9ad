/* Stand-in for CameraX (androidx.camera), a device API not served here: a focus request at a point. */
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    private FocusMeteringAction() {
    }

    public static final class Builder {
        /**
         * Point and mode are dropped here; CameraX keeps them.
         */
        public Builder(MeteringPoint point, int meteringMode) {
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
