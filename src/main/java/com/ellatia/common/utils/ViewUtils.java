/*
 * Helpers for placing views on screen. getLocationInView finds a child's rectangle relative to an
 * ancestor by adding up each view's offset inside its parent while walking up the parent chain.
 * The two popup methods take the anchor's screen position and the popup's measured size and return
 * an x/y pair. getScreenWidth and getScreenHeight read the default display's metrics. The methods
 * are independent static calls and keep no state.
 */
package com.ellatia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ViewUtils {
    /**
     * Views whose class has this simple name add no offset while getLocationInView adds up
     * positions.
     */
    private static final String FRAGMENT_CON = "NoSaveStateFrameLayout";

    /**
     * 用处：根据指定的parent，child获取child相对于parent的位置 。<br/>
     * parent如果是非翻译性控件(如：ScrollView/ListView/GridView ..) ,可能会出现异常。
     *
     * @param parent 确定参考位置的View
     * @param child  需要参考位置的View
     * @return 返回相对于参考View的Rect
     */
    public static Rect getLocationInView(View parent, View child) {
        // Both views are required: a null gives an exception, not an empty Rect.
        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }
        // Only an Activity context yields a decor view to stop at; otherwise content stays null
        // and the walk ends only on reaching parent.
        Context act = child.getContext();
        if (act instanceof Activity) {
            act = (Activity) act;
        } else {
            act = null;
        }

        View content = act == null ? null : ((Activity) act).getWindow().getDecorView();
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        View tempChild = child;

        // For the same view, the hit rect is its frame inside its own parent, and it is returned
        // as is.
        if (child == parent) {
            tempChild.getHitRect(rect);
            return rect;
        }
        // Each step adds the view's left/top inside its parent; e.g. a child at (10,20) in a
        // layout at (5,100) under parent gives (15,120).
        while (tempChild != content && tempChild != parent) {
            tempChild.getHitRect(rect2);
            if (!tempChild.getClass().getSimpleName().equals(FRAGMENT_CON)) {
                rect.left += rect2.left;
                rect.top += rect2.top;
            }
            tempChild = (View) tempChild.getParent();
        }
        // Width and height come from the child's measured size, so the child must already be
        // measured.
        rect.right = rect.left + child.getMeasuredWidth();
        rect.bottom = rect.top + child.getMeasuredHeight();
        return rect;
    }

    /**
     * 用处：根据anchor获取被依附view的位置和对应的Popupwindow的位置
     *
     * @param context     上下文
     * @param anchor      被依附的view
     * @param popupWindow 弹窗内容的view
     * @return 弹窗在屏幕上的位置
     */
    public static int[] getCopyPopWindowLocationOnScreen(Context context, View anchor, View popupWindow) {
        int[] location = new int[2];
        int[] windowLocation = new int[2];
        anchor.getLocationOnScreen(location);

        // A spec of 0 is UNSPECIFIED with size 0, so the popup reports its wanted size before it
        // is shown.
        popupWindow.measure(0, 0);
        int winHeight = popupWindow.getMeasuredHeight();
        int winWidth = popupWindow.getMeasuredWidth();

        // Centred across the screen: with a screen 1080 wide and a popup 400 wide, x = 540 - 200 =
        // 340; y is the anchor's top plus half the popup height.
        windowLocation[0] = ScreenUtils.getScreenWidth(context) / 2 - winWidth / 2;
        windowLocation[1] = location[1] + winHeight / 2;

        return windowLocation;
    }




    /**
     * 用处：根据anchor获取被依附view的位置和对应的Popupwindow的位置
     *
     * @param context     上下文
     * @param anchor      被依附的view
     * @param popupWindow 弹窗内容的view
     * @return 弹窗在屏幕上的位置
     */
    public static int[] getYiqichaPopWindowLocationOnScreen(Context context, View anchor, View popupWindow) {
        int[] location = new int[2];
        int[] windowLocation = new int[2];
        anchor.getLocationOnScreen(location);

        popupWindow.measure(0, 0);
        int winHeight = popupWindow.getMeasuredHeight();
        int winWidth = popupWindow.getMeasuredWidth();
        // Right-aligned with a 15dp margin and placed 35dp below the anchor's top; at 3x density,
        // screen 1080 and popup 400 give x = 1080 - 400 - 45 = 635.
        windowLocation[0] = ScreenUtils.getScreenWidth(context) - winWidth - (int) ScreenUtils.dpToPx(15f);
        windowLocation[1] = location[1] + (int) ScreenUtils.dpToPx(35f);

        return windowLocation;
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // The values are for the display's current orientation, so width and height swap on
        // rotation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


}
