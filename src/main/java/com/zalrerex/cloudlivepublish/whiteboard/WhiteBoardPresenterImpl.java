/*
 * Wraps a CloudWhiteBoardView for the live room. Page, scroll, undo/redo and pen calls are
 * forwarded to the view, and each returns -1, false or null, or does nothing, while no view is
 * set. Pen settings and edit listeners are kept in fields so that setWhiteboardView can apply them
 * to a new view. Local operations are sent through the CmdSender singleton. Incoming room commands
 * go to cmdPresenter, which is built with this object as its DrawDataSink. Page changes feed
 * FabicRecoverManager when saveRecoverData is on. reset followed by recoverPageData rebuilds the
 * pages from that saved state, and the resetting flag keeps page commands from being sent in
 * between.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import android.graphics.Color;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.LocalUrlTransformationImpl;
import com.zalrerex.cloudlivepublish.common.CmdSender;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.interfaces.IWhiteBoard;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.rtc.sockets.WhiteboardCmdPresenterImpl;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.whiteboard.config.WBConfig;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CDrawableGroup;
import com.zalrerex.whiteboard.listener.OnPageChangeListener;
import com.zalrerex.whiteboard.listener.OnPageLayoutListener;
import com.zalrerex.whiteboard.listener.OnRedoableEditListener;
import com.zalrerex.whiteboard.listener.OnUndoableEditListener;
import com.zalrerex.whiteboard.listener.OnWhiteboardOperateListener;
import com.zalrerex.whiteboard.model.PageBean;
import com.zalrerex.whiteboard.view.CloudWhiteBoardView;

import java.util.List;
import java.util.Map;

/**
 * 白板功能Presenter实现类
 */

public class WhiteBoardPresenterImpl implements IWhiteBoard.WhiteBoardPresenter, DrawDataSink {
    /**
     * Null until setWhiteboardView runs and again after destroy, so every forwarding method checks
     * it first.
     */
    private CloudWhiteBoardView whiteboardView;
    //指令辅助类
    WhiteboardCallbacks commandHelper;

    /**
     * 用于处理房间里面的白板操作
     */
    WhiteboardCmdPresenterImpl cmdPresenter;
    //画笔类型
    private int drawType = 0;
    //画笔文字大小
    private int textSize = 15;
    //画笔颜色
    private int paintColor = Color.RED;
    //画笔大小
    private int strokeSize = 5;

    /**
     * Kept so that setWhiteboardView can register them on a view that is set later.
     */
    private OnRedoableEditListener redoListener = null;
    private OnUndoableEditListener undoListener = null;


    //是否正在重置,默认值为false
    boolean resetting;

    /**
     * Receives remote draw commands; input that createDrawable cannot turn into a drawable is
     * dropped without notice.
     */
    @Override
    public void addDrawData(int pageId, int drawId, String cmd) {
        if (whiteboardView == null) return;
        CDrawable drawable = CloudLiveUtils.createDrawable(drawId, cmd);
        if (drawable == null) {
            return;
        }
        // The drawable is transferred and marked with setIsClear(true) before it reaches the page,
        // and the two calls keep that order.
        drawable.transfer();
        drawable.setIsClear(true);
        whiteboardView.addDrawData(pageId, drawable);

    }

    @Override
    public void addPageDatas(int start, List<PageBean> datas) {
        if (whiteboardView == null) return;
        whiteboardView.addPageDatas(start, datas);
    }

    @Override
    public void addPageDatas(DocDetailBean docDetailBean, boolean isFirst, boolean isRemove) {
        if (whiteboardView == null) return;
        List<PageBean> beans = CloudLiveUtils.toPageBeans(docDetailBean);
        whiteboardView.addPageDatas(beans, isFirst, isRemove);
    }

    @Override
    public void addPageDatas(List<PageBean> datas, boolean isFirst) {
        if (whiteboardView == null) return;
        whiteboardView.addPageDatas(datas, isFirst, true);
    }

    @Override
    public void addWhiteBoard(int urlIndex) {
        addWhiteBoard(urlIndex, false);
    }

    @Override
    public void addWhiteBoard(int urlIndex, boolean sendOperateCommand) {
        if (whiteboardView == null) return;
        whiteboardView.addWhiteBoard(urlIndex, sendOperateCommand);
    }

    @Override
    public void cleanPage() {
        if (whiteboardView == null) return;
        // A page with images keeps them and loses only its drawing; any other page is cleared
        // entirely.
        if (whiteboardView.hasPageImages()) {
            whiteboardView.clearPageDraw();
        } else {
            whiteboardView.clearPage();
        }

    }

    @Override
    public void destroy() {
        // The view is released and nulled first so that later forwarding calls become no-ops.
        if (whiteboardView != null) {
            whiteboardView.release();
            whiteboardView = null;
        }
        if (cmdPresenter != null) {
            cmdPresenter.destroy();
            // Nulled so that a later setWhiteboardView builds a new command presenter.
            cmdPresenter = null;
        }
        //释放CmdSender
        CmdSender.getInstance().release();
        // Draw ids restart at 1 for the next session.
        WBConfig.DRAW_ID = 1;
        redoListener = null;
        undoListener = null;
    }

    @Override
    public int getCurrentPage() {
        if (whiteboardView == null) return -1;
        return whiteboardView.getCurrentPage();
    }

    @Override
    public int getDrawType() {
        return drawType;
    }

    @Override
    public List<PageBean> getPageInfoList() {
        if (whiteboardView == null) return null;
        return whiteboardView.getPageInfoList();
    }

    @Override
    public int getPaintColor() {
        return paintColor;
    }

    @Override
    public int getStrokeSize() {
        return strokeSize;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int getTotalPage() {
        if (whiteboardView == null) return -1;
        return whiteboardView.getTotalPage();
    }

    @Override
    public boolean gotoPage(int index) {
        if (whiteboardView == null) return false;
        return whiteboardView.gotoPage(index);
    }

    public boolean gotoPage(String pageArg) {
        if (TextUtils.isEmpty(pageArg)) return false;
        // Fields that are missing from pageArg arrive as 0, so a short string turns to page id 0
        // with step 0.
        GotoPageArgs args = new GotoPageArgs(pageArg);
        if (whiteboardView != null) {
            return whiteboardView.gotoPage(args.getPageId(), args.getStep(), args.getScrollY());
        } else {
            return false;
        }
    }

    @Override
    public boolean nextPage() {
        return whiteboardView == null ? false : whiteboardView.nextPage();
    }

    @Override
    public boolean prePage() {
        return whiteboardView == null ? false : whiteboardView.prePage();
    }

    /**
     * 恢复页面数据
     *
     * @param docDetailBean 需要恢复的文档
     * @param pageArg       翻页参数
     */
    public void recoverPageData(DocDetailBean docDetailBean, String pageArg) {
        if (whiteboardView == null) return;
        // The scroll map is read first. getPageBeanList updates lastWhiteboardPid as a side
        // effect, and the array built on the next line reads that updated value.
        Map<Integer, Float> recoverScrollYMap = FabicRecoverManager.getScrollYMap();
        List<PageBean> pageBeans = FabicRecoverManager.getPageBeanList(docDetailBean);
        whiteboardView.recoverPageData(new Object[]{pageBeans, recoverScrollYMap, FabicRecoverManager.lastWhiteboardPid});
        // This page turn runs while resetting is still true, so the operate listener does not send
        // it out.
        gotoPage(pageArg);
        // the recovery ends here: page turns are sent again
        resetting = false;
    }

    @Override
    public void redoDrawable() {
        if (whiteboardView != null) {
            whiteboardView.redoDrawable();
        }
    }

    @Override
    public void reset() {
        // The page-change callback sends no page command until the recovery has put the pages back.
        resetting = true;
        if (whiteboardView != null) whiteboardView.reset();
    }

    @Override
    public void scrollDown() {
        if (whiteboardView != null) {
            whiteboardView.scrollDown();
        }
    }

    @Override
    public void scrollUp() {
        if (whiteboardView != null) {
            whiteboardView.scrollUp();
        }
    }

    @Override
    public void setDrawType(int drawType) {
        // Stored even without a view so that setWhiteboardView can apply it later; the same holds
        // for color, stroke and text size.
        this.drawType = drawType;
        if (whiteboardView != null) {
            whiteboardView.setDrawType(drawType);
        }
    }

    @Override
    public void setIsDraw(boolean canSend) {
        if (whiteboardView != null) {
            whiteboardView.setIsDraw(canSend);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (whiteboardView != null) {
            whiteboardView.setOnPageChangeListener(listener);
        }
    }

    @Override
    public void setOnPageLayoutListener(OnPageLayoutListener listener) {
        if (whiteboardView != null) {
            whiteboardView.setOnPageLayoutListener(listener);
        }
    }

    @Override
    public void setOnRedoableEditListener(OnRedoableEditListener listener) {
        redoListener = listener;
        if (whiteboardView != null) {
            whiteboardView.setOnRedoableEditListener(redoListener);
        }
    }

    @Override
    public void setOnUndoableEditListener(OnUndoableEditListener listener) {
        undoListener = listener;
        if (whiteboardView != null) {
            whiteboardView.setOnUndoableEditListener(undoListener);
        }
    }

    /**
     * 初始化 白板操作回调
     */
    public void setOnWhiteboardOperateListener() {
        // Needs a view; setWhiteboardView calls this after assigning one.
        if (whiteboardView == null) return;
        whiteboardView.setOnOperateListener(new OnWhiteboardOperateListener() {
            @Override
            public void addDrawData(int pageId, CDrawable drawData) {

                if (drawData == null) return;
                //组合图形逐个发送
                if ((Object) drawData instanceof CDrawableGroup) {
                    List<CDrawable> list = (List<CDrawable>) (List) ((CDrawableGroup) (Object) drawData).getDrawablesList();
                    for (CDrawable item : list) {
                        CmdSender.getInstance().addDrawData(pageId, item);
                    }
                } else {
                    CmdSender.getInstance().addDrawData(pageId, drawData);
                }
            }

            @Override
            public void addWhiteBoard(int pageId,int type) {

            }

            @Override
            public void clearPPT(int type, int pptId) {
                CmdSender.getInstance().clearPPT(type, pptId);
            }

            @Override
            public void clearPage(int pageId) {
                CmdSender.getInstance().clearPage(pageId);
            }

            // Fetches the drawing commands of a cached page once, sends the page change unless a
            // reset is in progress, and records the page for recovery.
            @Override
            public void gotoPage(PageBean item, int pptType, boolean isResetScale, final float finallyY, float ratio) {
                // isContain loads the cached recovery bean, and the removePid call below depends
                // on that load.
                if (FabicRecoverManager.saveRecoverData && item != null) {
                    int pid = item.getPid();
                    boolean isContain = FabicRecoverManager.isContain(pid);
                    //此页在缓存中，从服务器去拉取画笔数据
                    if (isContain) {
                        // fetched once: the page keeps its commands from then on
                        FabicRecoverManager.removePid(pid);
                        if (commandHelper == null) {
                            commandHelper = new WhiteboardCallbacks();
                        }
                        // Each fetched command is parsed into the room's whiteboard through
                        // cmdPresenter; fetch errors are ignored.
                        ApiService.getCommand(pid, new CommandResponseObserver(commandHelper, new WhiteboardCallbacks.CommandCallback() {
                            @Override
                            public void getCommandSuccess(String cmd) {
                                if (cmdPresenter != null)
                                    cmdPresenter.parse(cmd, false);
                            }

                            @Override
                            public void getCommandError(int errorCode, String msg) {

                            }
                        }));
                    }
                    // Example: a page found in the cache is sent with isResetScale true even when
                    // the view passed false.
                    isResetScale = isResetScale || isContain;
                }
                if (!resetting) {
                    // The sent offset is scaled by cmdDrawRatio: with a ratio of 2, a finallyY of
                    // 600 is sent as 300. The recovery data keeps the unscaled 600.
                    CmdSender.getInstance().gotoPage(item, pptType, isResetScale, finallyY / WBConfig.cmdDrawRatio, ratio);
                }
                if (FabicRecoverManager.saveRecoverData) {
                    //保存页码id
                    if (item != null) {
                        int pid = item.getPid();
                        FabicRecoverManager.savePid(pid);
                        FabicRecoverManager.saveScrollY(pid, finallyY);
                        // Pids above WHITEBOARD_PID are recovered as blank boards from their
                        // color; other pages record the document address instead.
                        if (pid > WBConfig.WHITEBOARD_PID) {
                            FabicRecoverManager.saveWhiteboardPid(pid, item.getColor());
                        } else {
                            //保存doc地址
                            if (item.getDocUrlList() != null) {
                                // The URL list is indexed by pptType.
                                String docUrl = item.getDocUrlList().get(pptType);
                                if (!TextUtils.isEmpty(docUrl)) {
                                    // The last path segment is dropped, so "a/b/c.png" is saved as
                                    // "a/b".
                                    docUrl = docUrl.substring(0, docUrl.lastIndexOf("/"));
                                    FabicRecoverManager.saveDocUrl(docUrl);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        if (whiteboardView != null) {
            whiteboardView.setPaintColor(paintColor);
        }
    }

    @Override
    public void setScrollOffset(int step) {
        if (whiteboardView != null) {
            whiteboardView.setScrollOffset(step);
        }
    }

    @Override
    public void setScrollable(boolean scroll) {
        if (whiteboardView != null) {
            whiteboardView.setScroll(scroll);
        }
    }

    @Override
    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
        if (whiteboardView != null) {
            whiteboardView.setStrokeWidth(strokeSize);
        }
    }

    @Override
    public void setTextSize(int sp) {
        // Kept in sp; the view receives the value converted to pixels.
        this.textSize = sp;
        if (whiteboardView != null) {
            whiteboardView.setTextSize((int) DensityUtils.sp2px(whiteboardView.getContext(), sp));
        }
    }

    @Override
    public void setWhiteboardView(CloudWhiteBoardView cloudWhiteBoardView) {
        // Assigning null only detaches the view; the remembered settings stay for the next view.
        this.whiteboardView = cloudWhiteBoardView;
        if (whiteboardView == null) return;
        // Drawing is enabled and all remembered pen settings and listeners are applied again,
        // because a new view starts without them.
        whiteboardView.setIsDraw(true);
        whiteboardView.setUrlTransformation(new LocalUrlTransformationImpl());
        whiteboardView.setPaintColor(paintColor);
        whiteboardView.setStrokeWidth(strokeSize);
        whiteboardView.setTextSize((int) DensityUtils.sp2px(whiteboardView.getContext(), textSize));
        whiteboardView.setDrawType(drawType);
        whiteboardView.setOnUndoableEditListener(undoListener);
        whiteboardView.setOnRedoableEditListener(redoListener);
        //在白板操作时发送相关命令
        setOnWhiteboardOperateListener();
        //处理房间中的白板指令
        if (cmdPresenter == null) {
            // Created once and reused across views until destroy.
            cmdPresenter = new WhiteboardCmdPresenterImpl(this);
        }
    }

    @Override
    public void startSendOperateCommand() {
        // Controls whether view operations reach the operate listener and so reach CmdSender.
        if (whiteboardView != null)
            whiteboardView.startCallOperateListener();
    }

    @Override
    public void stopSendOperateCommand() {
        if (whiteboardView != null)
            whiteboardView.stopCallOperateListener();
    }

    @Override
    public void undoDrawable() {
        if (whiteboardView != null) {
            whiteboardView.undoDrawable();
        }
    }


}
