/*
 * Computes where to show a popup next to an anchor view. It measures the popup first and places it
 * above the anchor when the space below, minus a 50dp margin, is smaller than the popup's height.
 */
package com.ellatia.seller.uitls;

import android.content.Context;
import android.view.View;

import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;

public class PopupWindowUtils {

    public static int[] getPopWindowLocationOnScreen(Context context, View parent, View popView) {
        int[] attachPos = new int[2];
        int[] location = new int[2];
        parent.getLocationOnScreen(attachPos);
        int parentHeight = parent.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // UNSPECIFIED specs let the popup report its natural height before it has been laid out.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popHeight = popView.getMeasuredHeight();
        //下方空间不足时显示在上方
        boolean isWidShowBottom = screenHeight - attachPos[1] - parentHeight - ScreenUtils.dpToPx(50) < popHeight;
        if (isWidShowBottom) {
            // The x offset is a fixed 10dp in both branches; only y and the background drawable
            // differ.
            location[0] = (int) ScreenUtils.dpToPx(10);
            location[1] = attachPos[1] - popHeight;
            popView.setBackgroundResource(R.drawable.bg_type_edit_down);
        } else { //显示在下方
            location[0] = (int) ScreenUtils.dpToPx(10);
            location[1] = attachPos[1] + parentHeight;
            popView.setBackgroundResource(R.drawable.bg_type_edit_up);
        }
        return location;
    }
}
