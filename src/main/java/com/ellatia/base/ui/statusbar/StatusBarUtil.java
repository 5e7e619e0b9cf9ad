/*
 * Window helpers for the status bar. One switches its icons between dark and light by toggling a
 * single system-UI flag. The other lets content extend under a transparent bar.
 */
package com.ellatia.base.ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Description : 状态栏工具
 */
public class StatusBarUtil {

    /**
     * Dark icons and text on the status bar (for light pages) when dark is true, light ones
     * otherwise.
     */
    public static void setStatusBarFontIconDark(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from Android M (API 23), so older versions keep
        // their icons unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so only the light-status-bar bit changes and the other
        // system-UI settings are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Lets the page draw under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN puts content under the bar, and LAYOUT_STABLE keeps insets steady as
        // bars show or hide. OR-ing keeps existing flags such as the light-icon bit.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The color only takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was set above.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
