package com.zalrerex.livepublish.stream;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    private PublishController owner;

    PreviewSurfaceListener(PublishController owner) {
        this.owner = owner;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Preview waits for prepare(). If the surface appears first, no preview starts until it is
        // recreated.
        if (owner.client != null && owner.prepared) {
            owner.client.startPreview(surfaceTexture, i, i1);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        if (owner.client != null) {
            owner.client.updatePreview(i, i1);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (owner.client != null && owner.prepared) {
            owner.client.stopPreview(true);
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
