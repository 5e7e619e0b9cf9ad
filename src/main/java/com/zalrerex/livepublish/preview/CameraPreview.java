/*
 * Drives one Camera's preview into a TextureView's surface. previewing tracks whether the camera
 * is running, so repeated starts and stops do nothing, and setCamera reuses them to hand the
 * surface over to another camera.
 */
package com.zalrerex.livepublish.preview;

import android.content.Context;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;

/**
 * Shows a camera's picture in a texture view, mirrored when asked (as for the front camera).
 */
public class CameraPreview {
    private final TextureView textureView;
    private final boolean mirror;
    private Camera camera;
    /**
     * True only between a successful startPreview and the next stop.
     */
    private boolean previewing;

    public CameraPreview(Context context, boolean mirror, TextureView textureView, Camera camera) {
        this.mirror = mirror;
        this.textureView = textureView;
        this.camera = camera;
    }

    /** Moves the preview to another camera, keeping it running if it was. */
    public void setCamera(Camera camera) {
        boolean wasPreviewing = previewing;
        // Stopping first makes the old camera let go of the surface before the new one takes it.
        stopPreview();
        this.camera = camera;
        if (wasPreviewing) startPreview();
    }

    public void startPreview() {
        // The TextureView has no SurfaceTexture until its surface is ready, so an early call does
        // nothing and must be repeated later.
        if (camera == null || textureView == null || textureView.getSurfaceTexture() == null || previewing) return;
        // A scale of -1 flips the view horizontally.
        textureView.setScaleX(mirror ? -1 : 1);
        try {
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            // A failed start leaves previewing false, so a later call can retry.
            previewing = false;
        }
    }

    public void stopPreview() {
        if (camera == null || !previewing) return;
        camera.stopPreview();
        previewing = false;
    }

    public void release() {
        stopPreview();
        // Only the reference is dropped; the Camera is not released here, and that stays with its
        // owner.
        camera = null;
    }
}
