/*
 * Video client for the publisher: it reports the zoom the base class keeps and has no camera
 * object to give.
 */
package com.zalrerex.livepublish.stream;

import android.hardware.Camera;

import com.zalrerex.livestreaming.client.RESVideoClient;
import com.zalrerex.livestreaming.model.RESCoreParameters;

/**
 * The publisher's video client. It stands in for the camera device: there is no camera here, so
 * getCamera gives null and the zoom level is only the one set.
 */
final class PublishVideoClient extends RESVideoClient {

    PublishVideoClient(RESCoreParameters coreParameters) {
        super(coreParameters);
    }

    /** Zoom set, from 0 to 1. */
    float getZoomLevel() {
        // Already clamped to the range 0 to 1 by setZoomByPercent.
        return zoomPercent;
    }

    /**
     * Always null, so callers must check before use.
     */
    Camera getCamera() {
        return null;
    }
}
