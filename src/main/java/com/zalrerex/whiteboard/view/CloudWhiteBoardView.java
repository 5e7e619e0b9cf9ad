/*
 * Keeps an ordered list of pages and, keyed by pid, each page's drawables, undo and redo stacks
 * and scroll offset, so drawings stay with their page when pages move. Every page switch goes
 * through showPage, which clamps step and scroll, starts loading the step's image on a shared
 * background thread and notifies the listeners; the bitmap returns on the main thread and is
 * dropped if another image was asked for meanwhile. Touches either build a drawable in page
 * coordinates, committed on release, or drag the scroll offset. Local edits are sent to the
 * operate listener; drawables from addDrawData are only stored and drawn.
 */
package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrerex.whiteboard.UrlTransformation;
import com.zalrerex.whiteboard.config.WBConfig;
import com.zalrerex.whiteboard.drawable.CArrow;
import com.zalrerex.whiteboard.drawable.CCircle;
import com.zalrerex.whiteboard.drawable.CDottedLine;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CDrawableGroup;
import com.zalrerex.whiteboard.drawable.CLine;
import com.zalrerex.whiteboard.drawable.CPath;
import com.zalrerex.whiteboard.drawable.CRectangle;
import com.zalrerex.whiteboard.listener.OnPageChangeListener;
import com.zalrerex.whiteboard.listener.OnPageLayoutListener;
import com.zalrerex.whiteboard.listener.OnRedoableEditListener;
import com.zalrerex.whiteboard.listener.OnUndoableEditListener;
import com.zalrerex.whiteboard.listener.OnWhiteboardOperateListener;
import com.zalrerex.whiteboard.model.PageBean;
import com.zalrerex.whiteboard.util.DrawableIDGenerateTool;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The whiteboard: a list of pages (document pages with one image per step, and blank boards), the
 * drawables on each page, drawn by touch or added from the room's commands, and each page's undo
 * and redo history. Page indexes count from 0; pids name pages in commands. The user's own
 * operations go to the operate listener while it is switched on.
 */
public class CloudWhiteBoardView extends View {
    /**
     * One thread for every view: images decode one at a time, in the order asked for, off the main
     * thread.
     */
    private static final ExecutorService imageLoader = Executors.newSingleThreadExecutor();

    private final List<PageBean> pages = new ArrayList<>();
    /**
     * Keyed by pid, not by list index; entries are made on demand by pageDraw, so they outlive
     * page moves and a pid may hold drawings before any page carries it.
     */
    private final Map<Integer, PageDraw> pageDraws = new HashMap<>();
    /**
     * Index of the shown page in pages, or -1 when none is shown.
     */
    private int current = -1;
    /**
     * Index of the shown image in the page's doc url list, from 0; blank boards stay at 0.
     */
    private int step;
    /**
     * Highest blank-board pid handed out or seen; board pids lie above WHITEBOARD_PID, while
     * document pages get pids from 1 up to WHITEBOARD_PID.
     */
    private int lastWhiteboardPid = WBConfig.WHITEBOARD_PID;

    /**
     * Chooses the tool in newDrawable: 0 path, 1 line, 2 rectangle, 3 circle, 4 arrow, 6 dotted
     * line; any other value makes touches draw nothing.
     */
    private int drawType;
    private int paintColor = Color.RED;
    private int strokeWidth = 5;
    private int textSize = 40;
    private boolean isDraw = true;
    private boolean scrollable = true;
    private int scrollOffset = 100;
    /**
     * While false, neither the send helpers nor addWhiteBoard report to operateListener; local
     * state still changes.
     */
    private boolean callOperate = true;

    private OnPageChangeListener pageChangeListener;
    private OnPageLayoutListener pageLayoutListener;
    private OnUndoableEditListener undoableEditListener;
    private OnRedoableEditListener redoableEditListener;
    private OnWhiteboardOperateListener operateListener;
    private UrlTransformation urlTransformation;

    private Bitmap pageImage;
    private String pageImageUrl;
    /**
     * The drawable the finger is drawing now, drawn on top of the page until it is committed or
     * dropped.
     */
    private CDrawable drawing;
    /**
     * Raw view y of the previous touch event, used to turn a drag into a scroll delta.
     */
    private float lastTouchY;
    /**
     * One Paint shared by every drawable's draw call.
     */
    private final Paint paint = new Paint();

    public CloudWhiteBoardView(Context context) {
        super(context);
    }

    public CloudWhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page's drawables, history and scroll offset (view pixels). */
    private static final class PageDraw {
        final List<CDrawable> drawables = new ArrayList<>();
        final Deque<Edit> undo = new ArrayDeque<>();
        final Deque<Edit> redo = new ArrayDeque<>();
        /**
         * Top of the visible part, in page pixels; onDraw shifts the canvas up by it and touch
         * points are shifted down by it.
         */
        float scrollY;
    }

    /** One undoable step: a drawable added, or the drawables a clear removed. */
    private static final class Edit {
        /**
         * Null for a clear; cleared then holds the removed drawables in their drawing order.
         */
        final CDrawable added;
        /**
         * Not final: redoDrawable refills it with what the clear removes on that redo.
         */
        List<CDrawable> cleared;

        Edit(CDrawable added, List<CDrawable> cleared) {
            this.added = added;
            this.cleared = cleared;
        }
    }

    // ---- settings ----

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /** Text size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Whether touches draw; when they don't, they scroll the page (if scrolling is on). */
    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    public void setScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** How far, in pixels, scrollUp and scrollDown move the page. */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setUrlTransformation(UrlTransformation urlTransformation) {
        this.urlTransformation = urlTransformation;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnPageLayoutListener(OnPageLayoutListener listener) {
        this.pageLayoutListener = listener;
    }

    public void setOnUndoableEditListener(OnUndoableEditListener listener) {
        this.undoableEditListener = listener;
    }

    public void setOnRedoableEditListener(OnRedoableEditListener listener) {
        this.redoableEditListener = listener;
    }

    public void setOnOperateListener(OnWhiteboardOperateListener listener) {
        this.operateListener = listener;
    }

    public void startCallOperateListener() {
        callOperate = true;
    }

    public void stopCallOperateListener() {
        callOperate = false;
    }

    // ---- pages ----

    public int getCurrentPage() {
        return current;
    }

    public int getTotalPage() {
        return pages.size();
    }

    public List<PageBean> getPageInfoList() {
        // A copy of the list, so callers can't reorder pages; the PageBean objects themselves are
        // shared.
        return new ArrayList<>(pages);
    }

    /** Whether the shown page is a document page (one with images). */
    public boolean hasPageImages() {
        PageBean page = currentPage();
        return page != null && page.getDocUrlList() != null && !page.getDocUrlList().isEmpty();
    }

    /** Inserts pages at index start (kept within the list); the first page is shown if none was. */
    public void addPageDatas(int start, List<PageBean> datas) {
        if (datas == null || datas.isEmpty()) return;
        // Clamped so any start works: with 3 pages, start 10 appends at index 3 and start -2
        // inserts at 0.
        start = Math.max(0, Math.min(start, pages.size()));
        // Pids are given before insertion, so the count of document pages already present excludes
        // the new ones.
        givePids(datas);
        pages.addAll(start, datas);
        if (current < 0) {
            showPage(0, 0, 0);
        } else {
            // Keeps the same page shown: with current 2, inserting two pages at 1 moves it to 4;
            // showPage isn't called, so no gotoPage is sent.
            if (start <= current) current += datas.size();
            notifyPageChanged();
        }
    }

    /**
     * Adds a document's pages at the end. With isRemove the document pages loaded before are
     * dropped first, drawings and all (blank boards stay); with isFirst the first new page is
     * shown.
     */
    public void addPageDatas(List<PageBean> datas, boolean isFirst, boolean isRemove) {
        if (datas == null) return;
        // Remembered so the shown page can be found again after removals and additions shift
        // indexes.
        PageBean shown = currentPage();
        if (isRemove) {
            // Walks backwards so removing an entry doesn't shift the ones still to visit.
            for (int i = pages.size() - 1; i >= 0; i--) {
                int pid = pages.get(i).getPid();
                // Document pages only, since board pids are above WHITEBOARD_PID; their PageDraw
                // entries go too, so drawings and history are lost.
                if (pid <= WBConfig.WHITEBOARD_PID) {
                    pages.remove(i);
                    pageDraws.remove(pid);
                }
            }
        }
        int first = pages.size();
        givePids(datas);
        pages.addAll(datas);
        // indexOf matches by equals; -1 means the shown page was removed or none was shown.
        int index = pages.indexOf(shown);
        // Shows the first new page when asked, or when the shown one is gone and new pages came;
        // with isRemove and a document page shown, the new document's first page takes its place.
        if ((isFirst || index < 0) && first < pages.size()) {
            showPage(first, 0, 0);
        } else if (index < 0) {
            // Nothing new arrived and the shown page is gone: fall back to the first page, or to
            // none when the list is empty.
            showPage(pages.isEmpty() ? -1 : 0, 0, 0);
        } else {
            // Same page still shown at its possibly moved index; no gotoPage is sent.
            current = index;
            notifyPageChanged();
        }
    }

    /** Inserts a blank white board at index urlIndex and shows it. */
    public void addWhiteBoard(int urlIndex, boolean sendOperateCommand) {
        PageBean board = new PageBean(null, null, null, Color.WHITE);
        // Pre-increment gives a pid above every board pid seen so far, so boards never share a
        // pid.
        board.setPid(++lastWhiteboardPid);
        int index = Math.max(0, Math.min(urlIndex, pages.size()));
        pages.add(index, board);
        // Reported before showPage sends gotoPage, so the listener learns of the board before
        // being told to show it.
        if (sendOperateCommand && callOperate && operateListener != null) {
            operateListener.addWhiteBoard(board.getPid(), 0);
        }
        showPage(index, 0, 0);
    }

    /**
     * Puts back a session's pages: data holds the pages, a map of pid to scroll offset (pixels)
     * and the last blank board's pid, from which new boards count on.
     */
    @SuppressWarnings("unchecked")
    public void recoverPageData(Object[] data) {
        // reset also puts lastWhiteboardPid back to WHITEBOARD_PID before it is taken from data
        // below.
        reset();
        // data needs at least three slots; the casts are unchecked, so a wrong element type fails
        // only where it is used.
        List<PageBean> recovered = (List<PageBean>) data[0];
        Map<Integer, Float> scrollYMap = (Map<Integer, Float>) data[1];
        // A missing or non-Integer slot gives -1, and the max below then keeps the counter at
        // WHITEBOARD_PID.
        int lastPid = data[2] instanceof Integer ? (Integer) data[2] : -1;
        lastWhiteboardPid = Math.max(lastPid, WBConfig.WHITEBOARD_PID);
        if (recovered != null) {
            // May raise lastWhiteboardPid further when a recovered board has a higher pid than the
            // stored one.
            givePids(recovered);
            pages.addAll(recovered);
        }
        if (scrollYMap != null) {
            for (Map.Entry<Integer, Float> entry : scrollYMap.entrySet()) {
                // Offsets are stored before any page is shown; a pid with no page keeps an entry
                // that waits for one.
                if (entry.getValue() != null) pageDraw(entry.getKey()).scrollY = entry.getValue();
            }
        }
        if (!pages.isEmpty()) {
            // Opens the first page at its recovered offset, which showPage keeps at least 0 and
            // clamps to the page height once known.
            showPage(0, 0, pageDraw(pages.get(0).getPid()).scrollY);
        }
    }

    public boolean gotoPage(int index) {
        if (index < 0 || index >= pages.size()) return false;
        // Returns to the page's stored offset, at its first step.
        showPage(index, 0, pageDraw(pages.get(index).getPid()).scrollY);
        return true;
    }

    /**
     * Shows the page with the given pid at its step (counted from 1) and scroll offset (command
     * units); false when no page has that pid.
     */
    public boolean gotoPage(int pageId, int pptStep, float scrollY) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getPid() == pageId) {
                // Steps come 1-based and become 0-based here; the offset is multiplied by
                // cmdDrawRatio to give view pixels, e.g. a ratio of 2 turns 50 into 100.
                showPage(i, pptStep - 1, scrollY * WBConfig.cmdDrawRatio);
                return true;
            }
        }
        return false;
    }

    /** The next step of a document page, else the next page; false on the last. */
    public boolean nextPage() {
        PageBean page = currentPage();
        if (page == null) return false;
        // stepCount is 1 for a blank board, so a board always moves on to the next page.
        if (step + 1 < stepCount(page)) {
            showPage(current, step + 1, pageDraw(page.getPid()).scrollY);
            return true;
        }
        if (current + 1 >= pages.size()) return false;
        // A new page starts at its first step and at the top, not at its stored offset.
        showPage(current + 1, 0, 0);
        return true;
    }

    /** The step before on a document page, else the last step of the page before; false on the first. */
    public boolean prePage() {
        PageBean page = currentPage();
        if (page == null) return false;
        if (step > 0) {
            showPage(current, step - 1, pageDraw(page.getPid()).scrollY);
            return true;
        }
        if (current == 0) return false;
        PageBean before = pages.get(current - 1);
        // stepCount is at least 1, so the step is at least 0: a three-image page opens at step 2,
        // a board at 0.
        showPage(current - 1, stepCount(before) - 1, 0);
        return true;
    }

    public void scrollUp() {
        // A negative delta moves toward the top; scrollBy clamps it and sends gotoPage only if the
        // offset changed.
        scrollBy(-scrollOffset);
    }

    public void scrollDown() {
        scrollBy(scrollOffset);
    }

    /** Drops all pages, drawings and history. */
    public void reset() {
        pages.clear();
        pageDraws.clear();
        current = -1;
        step = 0;
        lastWhiteboardPid = WBConfig.WHITEBOARD_PID;
        drawing = null;
        pageImage = null;
        pageImageUrl = null;
        // Listeners are kept and told that no page is shown and nothing can be undone.
        notifyPageChanged();
        notifyEditState();
        invalidate();
    }

    public void release() {
        // Clears pages first, so the listeners still hear the empty state before they are dropped.
        reset();
        pageChangeListener = null;
        pageLayoutListener = null;
        undoableEditListener = null;
        redoableEditListener = null;
        operateListener = null;
        urlTransformation = null;
    }

    // ---- drawing ----

    /**
     * Adds a drawable to the page with the given pid without sending it; one marked as from the room
     * (isClear) stays out of local undo. One the page holds already (same id) is not added again.
     */
    public void addDrawData(int pageId, CDrawable drawable) {
        if (drawable == null) return;
        // Creates the entry when needed, so drawables for a page not yet listed are kept for it.
        PageDraw draw = pageDraw(pageId);
        for (CDrawable shown : draw.drawables) {
            // Duplicates are found by id; a drawable with an empty id is never treated as one.
            if (!drawable.getId().isEmpty() && drawable.getId().equals(shown.getId())) return;
        }
        draw.drawables.add(drawable);
        // A local edit is pushed and ends the redo chain, as in commit; nothing is sent to
        // operateListener either way.
        if (!drawable.isClear()) {
            draw.undo.push(new Edit(drawable, null));
            draw.redo.clear();
        }
        PageBean page = currentPage();
        // Edit state and redraw matter only for the shown page.
        if (page != null && page.getPid() == pageId) {
            notifyEditState();
            invalidate();
        }
    }

    /** Clears the drawings of the shown document page (undoable). */
    public void clearPageDraw() {
        // Same as clearPage: both clear whichever page is shown, and sendClear picks clearPPT or
        // clearPage from the page's images.
        clearCurrent();
    }

    /** Clears the drawings of the shown blank board (undoable). */
    public void clearPage() {
        clearCurrent();
    }

    public void undoDrawable() {
        PageBean page = currentPage();
        if (page == null) return;
        PageDraw draw = pageDraw(page.getPid());
        // poll takes the most recent edit, or null when there is none.
        Edit edit = draw.undo.poll();
        if (edit == null) return;
        if (edit.added != null) {
            // Removes by equals, so the first matching drawable goes.
            draw.drawables.remove(edit.added);
            // The listener is told to clear the page and is then sent every remaining drawable as
            // one group, so its copy ends up matching this one.
            sendClear(page);
            if (!draw.drawables.isEmpty()) sendDrawable(page, new CDrawableGroup(draw.drawables));
        } else {
            // Restored at the front, so they draw beneath room drawables added since, which never
            // enter the undo stack; only the restored ones are sent.
            draw.drawables.addAll(0, edit.cleared);
            if (!edit.cleared.isEmpty()) sendDrawable(page, new CDrawableGroup(edit.cleared));
        }
        draw.redo.push(edit);
        notifyEditState();
        invalidate();
    }

    public void redoDrawable() {
        PageBean page = currentPage();
        if (page == null) return;
        PageDraw draw = pageDraw(page.getPid());
        Edit edit = draw.redo.poll();
        if (edit == null) return;
        if (edit.added != null) {
            draw.drawables.add(edit.added);
            sendDrawable(page, edit.added);
        } else {
            // Recaptured now, so a later undo puts back what this clear really removes, room
            // drawables added since included.
            edit.cleared = new ArrayList<>(draw.drawables);
            draw.drawables.clear();
            sendClear(page);
        }
        draw.undo.push(edit);
        notifyEditState();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PageBean page = currentPage();
        if (page == null) return false;
        PageDraw draw = pageDraw(page.getPid());
        float x = event.getX();
        // Touch y plus the scroll offset gives page coordinates, so strokes stay put as the page
        // scrolls.
        float y = event.getY() + draw.scrollY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (isDraw) {
                    // Null when drawType has no tool; the gesture then does nothing.
                    drawing = newDrawable();
                    if (drawing != null) drawing.addPoint(x, y);
                }
                // Returning false when neither drawing nor scrolling lets the rest of the gesture
                // go elsewhere.
                return isDraw || scrollable;
            case MotionEvent.ACTION_MOVE:
                if (drawing != null) {
                    drawing.addPoint(x, y);
                    invalidate();
                } else if (!isDraw && scrollable) {
                    // A finger moving up scrolls down: a move from y 500 to 450 adds 50 to the
                    // offset, which scrollPage clamps.
                    scrollPage(draw, draw.scrollY + lastTouchY - event.getY());
                    lastTouchY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing != null) {
                    drawing.addPoint(x, y);
                    commit(page, draw, drawing);
                    drawing = null;
                } else if (!isDraw && scrollable) {
                    // gotoPage is sent once on release, not on every move.
                    sendGotoPage(page, draw);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped unsaved; the invalidate erases its preview.
                drawing = null;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // Static, so the last view sized sets the ratio used by every view's command
            // conversions.
            WBConfig.cmdDrawRatio = w / WBConfig.CMD_PAGE_WIDTH;
        }
        notifyLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PageBean page = currentPage();
        if (page == null) return;
        PageDraw draw = pageDraw(page.getPid());
        // The background fills the whole view before the shift, so no scroll offset leaves space
        // uncoloured.
        canvas.drawColor(page.getColor());
        canvas.save();
        // Drawables hold page coordinates; shifting the canvas up by scrollY shows the visible
        // slice.
        canvas.translate(0, -draw.scrollY);
        if (pageImage != null && getWidth() > 0) {
            int height = pageHeight();
            // The image is stretched to the view width and the matching height, the same size
            // pageHeight uses for scroll limits.
            canvas.drawBitmap(pageImage, null, new Rect(0, 0, getWidth(), height), null);
        }
        for (CDrawable drawable : draw.drawables) {
            drawable.draw(canvas, paint);
        }
        // The stroke in progress draws last, on top of committed drawables.
        if (drawing != null) drawing.draw(canvas, paint);
        canvas.restore();
    }

    // ---- helpers ----

    private PageBean currentPage() {
        return current >= 0 && current < pages.size() ? pages.get(current) : null;
    }

    private PageDraw pageDraw(int pid) {
        PageDraw draw = pageDraws.get(pid);
        if (draw == null) {
            draw = new PageDraw();
            pageDraws.put(pid, draw);
        }
        return draw;
    }

    private static int stepCount(PageBean page) {
        List<String> urls = page.getDocUrlList();
        // Blank boards count as one step, so paging needs no special case for them.
        return urls == null || urls.isEmpty() ? 1 : urls.size();
    }

    /** Document pages without a pid are numbered from 1 after the document pages already there. */
    private void givePids(List<PageBean> added) {
        // Counts pids from 1 to WHITEBOARD_PID already present: with document pages 1 and 2 plus a
        // board, two pid-less pages become 3 and 4.
        int docPages = 0;
        for (PageBean page : pages) {
            if (page.getPid() > 0 && page.getPid() <= WBConfig.WHITEBOARD_PID) docPages++;
        }
        for (PageBean page : added) {
            if (page.getPid() <= 0) {
                page.setPid(++docPages);
            } else if (page.getPid() > lastWhiteboardPid) {
                lastWhiteboardPid = page.getPid();
            }
        }
    }

    private void showPage(int index, int pptStep, float scrollY) {
        // Any stroke in progress is dropped on a page switch.
        drawing = null;
        if (index < 0 || index >= pages.size()) {
            // Out of range means no page, as after the last one is removed.
            current = -1;
            notifyPageChanged();
            notifyEditState();
            invalidate();
            return;
        }
        current = index;
        PageBean page = pages.get(index);
        // Clamps the step: -1 becomes 0, and 9 on a three-image page becomes 2.
        step = Math.max(0, Math.min(pptStep, stepCount(page) - 1));
        // Must run before the scroll clamp: it clears pageImage when the image changes, and
        // maxScroll depends on it.
        loadPageImage(page);
        PageDraw draw = pageDraw(page.getPid());
        // While a new image loads its height is unknown, so the offset is only kept non-negative
        // and the loader's callback clamps it when the bitmap arrives; otherwise it is clamped to
        // the page now.
        draw.scrollY = Math.max(0, pageImage == null && pageImageUrl != null ? scrollY : Math.min(scrollY, maxScroll()));
        notifyPageChanged();
        notifyEditState();
        // Every page switch is reported, local or from a command, unless callOperate is off.
        sendGotoPage(page, draw);
        invalidate();
    }

    private void scrollBy(float dy) {
        PageBean page = currentPage();
        if (page == null) return;
        PageDraw draw = pageDraw(page.getPid());
        if (scrollPage(draw, draw.scrollY + dy)) sendGotoPage(page, draw);
    }

    private boolean scrollPage(PageDraw draw, float scrollY) {
        float clamped = Math.max(0, Math.min(scrollY, maxScroll()));
        // false means no visible change, so no redraw is asked for and scrollBy sends nothing.
        if (clamped == draw.scrollY) return false;
        draw.scrollY = clamped;
        invalidate();
        return true;
    }

    /** Height of the shown page in pixels: its image fitted to the view's width, else the view's. */
    private int pageHeight() {
        if (pageImage != null && pageImage.getWidth() > 0 && getWidth() > 0) {
            // An 800 by 1200 image in a 1080-wide view is 1620 pixels high.
            return Math.round((float) pageImage.getHeight() * getWidth() / pageImage.getWidth());
        }
        return getHeight();
    }

    private float maxScroll() {
        // With that 1620-pixel page in a 1920-high view the limit is 0, so the page can't scroll.
        return Math.max(0, pageHeight() - getHeight());
    }

    private CDrawable newDrawable() {
        CDrawable drawable;
        switch (drawType) {
            case 0: drawable = new CPath(); break;
            case 1: drawable = new CLine(); break;
            case 2: drawable = new CRectangle(); break;
            case 3: drawable = new CCircle(); break;
            case 4: drawable = new CArrow(); break;
            case 6: drawable = new CDottedLine(); break;
            default: return null;
        }
        drawable.setColor(paintColor);
        drawable.setSize(strokeWidth);
        // A drawable coming back through addDrawData with this id is then not added twice.
        drawable.setId(DrawableIDGenerateTool.generateId());
        return drawable;
    }

    private void commit(PageBean page, PageDraw draw, CDrawable drawable) {
        // A drawable whose encode() gives null is dropped: not stored, undoable or sent; the
        // invalidate clears its preview.
        if (drawable.encode() == null) {
            invalidate();
            return;
        }
        draw.drawables.add(drawable);
        draw.undo.push(new Edit(drawable, null));
        draw.redo.clear();
        sendDrawable(page, drawable);
        notifyEditState();
        invalidate();
    }

    private void clearCurrent() {
        PageBean page = currentPage();
        if (page == null) return;
        PageDraw draw = pageDraw(page.getPid());
        // The drawables are copied before clearing, since the list itself is reused.
        draw.undo.push(new Edit(null, new ArrayList<>(draw.drawables)));
        draw.redo.clear();
        draw.drawables.clear();
        sendClear(page);
        notifyEditState();
        invalidate();
    }

    private void sendDrawable(PageBean page, CDrawable drawable) {
        if (callOperate && operateListener != null) operateListener.addDrawData(page.getPid(), drawable);
    }

    private void sendClear(PageBean page) {
        if (!callOperate || operateListener == null) return;
        // Document pages are cleared with clearPPT, passing the background colour; blank boards
        // with clearPage.
        if (page.getDocUrlList() != null && !page.getDocUrlList().isEmpty()) {
            operateListener.clearPPT(page.getPid(), page.getColor());
        } else {
            operateListener.clearPage(page.getPid());
        }
    }

    private void sendGotoPage(PageBean page, PageDraw draw) {
        if (callOperate && operateListener != null) {
            // Sends the 0-based step and the offset in view pixels.
            operateListener.gotoPage(page, step, true, draw.scrollY, 1f);
        }
    }

    private void notifyPageChanged() {
        if (pageChangeListener != null) pageChangeListener.onPageChanged(current, pages.size());
    }

    private void notifyEditState() {
        PageBean page = currentPage();
        // pageDraw may create an empty entry; with no page both listeners get false.
        PageDraw draw = page == null ? null : pageDraw(page.getPid());
        if (undoableEditListener != null) undoableEditListener.onUndoableEdit(draw != null && !draw.undo.isEmpty());
        if (redoableEditListener != null) redoableEditListener.onRedoableEdit(draw != null && !draw.redo.isEmpty());
    }

    private void notifyLayout() {
        // Silent when no page is shown; the height is the fitted image height, or the view's while
        // no image is loaded.
        if (pageLayoutListener != null && currentPage() != null) {
            pageLayoutListener.onPageLayout(getWidth(), pageHeight());
        }
    }

    /** Loads the shown step's image off the main thread; a blank board has none. */
    private void loadPageImage(PageBean page) {
        List<String> urls = page.getDocUrlList();
        // step is already clamped by showPage, so the index is in range.
        String url = urls == null || urls.isEmpty() ? null : urls.get(step);
        if (url != null && urlTransformation != null) url = urlTransformation.transform(url);
        // The same url as shown (or both null) keeps the current bitmap and starts no load, e.g.
        // when only the scroll changes on the same step.
        if (url == null ? pageImageUrl == null : url.equals(pageImageUrl)) return;
        pageImageUrl = url;
        // Cleared at once so the previous step's image isn't drawn while the new one loads.
        pageImage = null;
        if (url == null) {
            // A blank board has no image, so its height is the view's and listeners hear it now.
            notifyLayout();
            return;
        }
        final String target = url;
        imageLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(target);
                // post runs the result on the main thread, where every other field of this view is
                // touched.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer request has replaced this one, so this bitmap is stale and
                        // dropped.
                        if (!target.equals(pageImageUrl)) return;
                        pageImage = bitmap;
                        PageBean shown = currentPage();
                        // A failed decode leaves the page without image; otherwise the stored
                        // offset is re-clamped to the now known height.
                        if (bitmap != null && shown != null) {
                            PageDraw draw = pageDraw(shown.getPid());
                            scrollPage(draw, draw.scrollY);
                        }
                        notifyLayout();
                        invalidate();
                    }
                });
            }
        });
    }

    private static Bitmap decode(String url) {
        // Anything without a scheme separator is read as a file path.
        if (!url.contains("://")) {
            return BitmapFactory.decodeFile(url);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Network or stream errors give null, as undecodable data does, so the page shows
            // without image.
            return null;
        }
    }
}
