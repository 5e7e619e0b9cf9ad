/*
 * Ties a TextureView's surface lifecycle to the publish client's preview, once the controller is
 * prepared. It starts the preview on a new surface and stops it when the surface goes away.
 */
package com.zalrerex.livepublish.stream;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    private PublishController owner;

    PreviewSurfaceListener(PublishController owner) {
        this.owner = owner;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A surface that appears before prepare() gets no preview.
        if (owner.client != null && owner.prepared) {
            owner.client.startPreview(surfaceTexture, width, height);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Size changes are forwarded even before prepare().
        if (owner.client != null) {
            owner.client.updatePreview(width, height);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (owner.client != null && owner.prepared) {
            owner.client.stopPreview(true);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
