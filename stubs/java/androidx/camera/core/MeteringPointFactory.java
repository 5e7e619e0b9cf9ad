/* Stand-in for CameraX (androidx.camera), a device API not served here: makes metering points from view coordinates. */
package androidx.camera.core;

public class MeteringPointFactory {

    /**
     * Keeps the raw coordinates; CameraX normalizes them.
     */
    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x, y);
    }
}
