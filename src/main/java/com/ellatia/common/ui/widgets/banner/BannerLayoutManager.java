/*
 * A horizontal LinearLayoutManager, not reversed, so pages run left to right in adapter order;
 * each page's width comes from its item layout.
 */
package com.ellatia.common.ui.widgets.banner;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays a BannerPager's pages side by side, one page a screen width.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
