/*
 * Player controller for the short-video pages that gives no layout id of its own and turns off the
 * mobile-network warning, leaving the on-screen controls to components attached to each page.
 */
package com.ellatia.buyer.ui.widget.tiktok;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 短视频页的控制器：自身没有布局，界面由每页的TikTokView组件提供
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        // Short videos play on any network without asking.
        return false;
    }
}
