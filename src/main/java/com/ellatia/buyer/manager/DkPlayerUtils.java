/*
 * Detaches a view from its current parent so it can be added elsewhere; a null view, an unattached
 * view or a parent that is not a ViewGroup leaves everything unchanged.
 */
package com.ellatia.buyer.manager;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 播放器相关的工具方法
 */
public final class DkPlayerUtils {

    /**
     * 将View从父控件中移除
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
