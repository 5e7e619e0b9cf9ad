/*
 * Parses the '|' separated page-turn string into a page id, a step and a vertical scroll offset.
 * Field 1 is the page id, field 3 is a comma separated transform, and field 5, when present, is
 * the step. Input with fewer than five fields leaves every value at 0.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import android.text.TextUtils;

import com.zalrerex.common.utils.CommonUtils;
import com.zalrerex.whiteboard.util.StringUtil;

/**
 * gotoPage(pageArg)方法参数包装类
 */
public final class GotoPageArgs {
    private int pageId;
    private int step;
    private float scrollY = 0f;
    private float scale;

    public GotoPageArgs(String pageArg) {
        if (TextUtils.isEmpty(pageArg)) return;
        String[] arr = pageArg.split("\\|");
        // String.split never returns null, so the length check alone decides; for example
        // "a|3|0|t" keeps pageId, step and scrollY at 0.
        if (arr == null || arr.length < 5) return;
        String[] transfers = arr[3].split(",");
        //页码id
        pageId = StringUtil.getInt(arr[1], -1);
        //ppt页码
        StringUtil.getInt(arr[2], 0);
        //画板颜色
        CommonUtils.getAndroidColorValue(StringUtil.getInt(arr[4], 0));
        //翻页步幅，缺省为1
        step = arr.length != 5 ? StringUtil.getInt(arr[5], 1) : 1;

        //解析transfer参数
        if (transfers != null) {
            // Example: transform "2,0,0,2,0,-300" gives scale 2 and y -300, so scrollY = -(-300 /
            // 2) = 150.
            scale = transfers.length > 0 ? StringUtil.getFloat(transfers[0], 1) : 1;
            float y = transfers.length >= 6 ? StringUtil.getFloat(transfers[5], 0) : 0;
            scrollY = -(y / scale);
        }

        if (!TextUtils.isEmpty(arr[0]) && pageId < 10000) {
            if (!arr[0].endsWith("/")) {
                String url = arr[0] + "/";
            }
        }
    }

    public final int getPageId() {
        return pageId;
    }

    public final int getStep() {
        return step;
    }

    public final float getScrollY() {
        return scrollY;
    }
}
