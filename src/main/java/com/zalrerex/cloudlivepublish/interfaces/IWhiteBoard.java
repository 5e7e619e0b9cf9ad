/*
 * Declares the whiteboard presenter. It is bound to a CloudWhiteBoardView and drives page
 * navigation, drawing settings, undo and redo, scrolling and page data loading. Undo, redo, page
 * change and page layout listeners are set on it. Sending operation commands is turned on and off
 * with a start and stop pair, and destroy ends its use.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.whiteboard.listener.OnPageChangeListener;
import com.zalrerex.whiteboard.listener.OnPageLayoutListener;
import com.zalrerex.whiteboard.listener.OnRedoableEditListener;
import com.zalrerex.whiteboard.listener.OnUndoableEditListener;
import com.zalrerex.whiteboard.model.PageBean;
import com.zalrerex.whiteboard.view.CloudWhiteBoardView;

import java.util.List;

public interface IWhiteBoard {

    interface WhiteBoardPresenter {


        /**
         * nextPage, prePage and gotoPage return booleans, so callers can tell whether the page
         * changed.
         */
        boolean nextPage();

        boolean prePage();

        /**
         * Each drawing setting (paint colour, stroke size, text size, draw type) has a matching
         * getter that reads back the set value.
         */
        void setPaintColor(int paintColor);

        int getPaintColor();

        void setStrokeSize(int strokeSize);

        int getStrokeSize();

        void setTextSize(int textSize);

        int getTextSize();

        /**
         * Undo and redo report their availability through the listeners set by
         * setOnUndoableEditListener and setOnRedoableEditListener.
         */
        void undoDrawable();

        void redoDrawable();

        void cleanPage();

        void setDrawType(int type);

        int getDrawType();

        void scrollUp();

        void scrollDown();

        boolean gotoPage(int page);

        void setIsDraw(boolean isDraw);

        /**
         * Binds the presenter to the view it drives; drawing and page calls act on this view.
         */
        void setWhiteboardView(CloudWhiteBoardView whiteboardView);

        void setOnUndoableEditListener(OnUndoableEditListener onUndoableEditListener);

        void setOnRedoableEditListener(OnRedoableEditListener onRedoableEditListener);

        void setOnPageChangeListener(OnPageChangeListener listener);

        void setOnPageLayoutListener(OnPageLayoutListener listener);

        void setScrollable(boolean scrollable);

        /**
         * Three overloads load pages: from a DocDetailBean with sort and blank-board flags, from
         * an explicit page list and total, or from a page list with a sort flag.
         */
        void addPageDatas(DocDetailBean docDetailBean, boolean isSort, boolean isShowBlankBoard);

        void addPageDatas(int totalPage, List<PageBean> pages);

        void addPageDatas(List<PageBean> docs, boolean isSort);

        /**
         * Two overloads add a whiteboard page: one by page number with a blank-board flag, one by
         * position.
         */
        void addWhiteBoard(int pageNum, boolean isShowBlankBoard);

        void addWhiteBoard(int position);

        void setScrollOffset(int scrollOffset);

        /**
         * Command sending stays on between startSendOperateCommand and stopSendOperateCommand.
         */
        void startSendOperateCommand();

        void stopSendOperateCommand();

        /**
         * 重置
         */
        void reset();
        /**
         * 获取总页数
         */
        int getTotalPage();

        /**
         * 获取当前页码
         */
        int getCurrentPage();

        /**
         * 获取已经载入的文档列表
         */
        List<PageBean> getPageInfoList();

        void destroy();
    }


}
