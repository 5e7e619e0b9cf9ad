package com.zalrerex.whiteboard.listener;

import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.model.PageBean;

/**
 * The whiteboard's own operations, for sending to the room.
 */
public interface OnWhiteboardOperateListener {
    /** A drawable drawn (or brought back) on the page; a group stands for several. */
    void addDrawData(int pageId, CDrawable drawData);

    /** A blank board was added. */
    void addWhiteBoard(int pageId, int type);

    /** The drawings on a document page were cleared; color is its background. */
    void clearPPT(int pageId, int color);

    /** The drawings on a blank board were cleared. */
    void clearPage(int pageId);

    /**
     * The shown page, its step (index into its images), whether it is shown at its plain scale, its
     * scroll offset in view pixels and its zoom.
     */
    void gotoPage(PageBean item, int pptType, boolean isResetScale, float finallyY, float ratio);
}
