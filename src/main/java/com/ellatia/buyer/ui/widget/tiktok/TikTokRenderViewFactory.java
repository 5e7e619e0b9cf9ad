/*
 * Supplies the video player with a TextureRenderView subclass that chooses its scale type from the
 * video's shape each time a size is reported.
 */
package com.ellatia.buyer.ui.widget.tiktok;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * 短视频的渲染View：竖屏视频铺满页面，横屏视频按原比例居中显示
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(context);
    }

    private static class TikTokRenderView extends TextureRenderView {

        TikTokRenderView(Context context) {
            super(context);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            if (videoWidth > 0 && videoHeight > 0) {
                // Videos taller than wide, such as 720×1280, are center-cropped to fill the page;
                // landscape or square sizes such as 1920×1080 or 1080×1080 keep the default scale.
                // A zero or negative dimension leaves the previous scale type, and the size is
                // still passed on.
                setScaleType(videoHeight > videoWidth
                        ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
            super.setVideoSize(videoWidth, videoHeight);
        }
    }
}
