/*
 * Drives a WhiteBoardPresenterImpl bound to a real CloudWhiteBoardView under Robolectric, feeds it
 * room commands and synthetic touch strokes, and checks what the view hands to its operate
 * listener, which is what would go to the room. setUp lays the view out at 2000 x 1000 and
 * installs listeners. They log every call into ops as a short label, keep each drawn object in
 * sent and hold the latest undo and redo flags, so each test clears ops and sent just before the
 * step it checks. JUnit makes a new instance per test, so these fields start empty, but static
 * WBConfig values outlive a test.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.common.CmdType;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.whiteboard.config.WBConfig;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CDrawableGroup;
import com.zalrerex.whiteboard.drawable.CLine;
import com.zalrerex.whiteboard.drawable.CPath;
import com.zalrerex.whiteboard.drawable.CText;
import com.zalrerex.whiteboard.listener.OnWhiteboardOperateListener;
import com.zalrerex.whiteboard.model.PageBean;
import com.zalrerex.whiteboard.view.CloudWhiteBoardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WhiteboardTest {
    private WhiteBoardPresenterImpl presenter;
    private CloudWhiteBoardView view;
    /**
     * Call labels in call order, such as "draw " plus the pid, so a test can assert a whole
     * sequence at once.
     */
    private final List<String> ops = new ArrayList<>();
    /**
     * Only addDrawData fills this, so its entries pair in order with the "draw" labels in ops.
     */
    private final List<CDrawable> sent = new ArrayList<>();
    /**
     * Index 0 holds the last undoable flag and index 1 the last redoable one; both start false.
     */
    private final boolean[] undoRedo = new boolean[2];
    /**
     * The finallyY of the latest gotoPage callback, the scroll position sent with a page change.
     */
    private float sentScrollY;

    @Before
    public void setUp() {
        presenter = new WhiteBoardPresenterImpl();
        // Built on the application context and not in a window; only the scroll test attaches it
        // to an activity, so that loaded page images reach it.
        view = new CloudWhiteBoardView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 2000, 1000); // 2000 px wide: 2 px per command unit
        presenter.setWhiteboardView(view);
        // The presenter reports undo and redo availability through these two listeners, and the
        // tests read it back from undoRedo.
        presenter.setOnUndoableEditListener(undoable -> undoRedo[0] = undoable);
        presenter.setOnRedoableEditListener(redoable -> undoRedo[1] = redoable);
        // Records what the presenter would send to the room.
        view.setOnOperateListener(new OnWhiteboardOperateListener() {
            @Override
            public void addDrawData(int pageId, CDrawable drawData) {
                ops.add("draw " + pageId);
                sent.add(drawData);
            }

            @Override
            public void addWhiteBoard(int pageId, int type) {
                ops.add("board " + pageId);
            }

            @Override
            public void clearPPT(int pageId, int color) {
                ops.add("clearPPT " + pageId);
            }

            @Override
            public void clearPage(int pageId) {
                ops.add("clear " + pageId);
            }

            @Override
            public void gotoPage(PageBean item, int pptType, boolean isResetScale, float finallyY, float ratio) {
                // Logged as pid/pptType, for example "goto 2/0" for pid 2 at type 0.
                ops.add("goto " + item.getPid() + "/" + pptType);
                sentScrollY = finallyY;
            }
        });
    }

    /**
     * Takes x,y pairs and sends the first as ACTION_DOWN, the last as ACTION_UP and any between as
     * ACTION_MOVE, all stamped with one time: stroke(0, 0, 50, 50, 100, 40) gives DOWN at 0,0,
     * MOVE at 50,50 and UP at 100,40. A single pair sends only DOWN, because i is then both 0 and
     * length - 2, and the DOWN test comes first.
     */
    private void stroke(float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
    }

    /**
     * Two pictures whose files do not exist: the first lists two urls and the second one. The
     * presenter makes two pages of them, pids 1 and 2, as the page test shows.
     */
    private static DocDetailBean doc() {
        return DocDetailBean.objectFromData("{\"id\":\"d1\",\"pictures\":["
                + "{\"urls\":[\"/none/p1a.jpg\",\"/none/p1b.jpg\"],\"thumbnailUrls\":[\"/none/t1.jpg\"]},"
                + "{\"urls\":[\"/none/p2.jpg\"],\"thumbnailUrls\":[\"/none/t2.jpg\"]}]}");
    }

    @Test
    public void roomDrawCommandShowsOnItsPageAndIsResentAfterALocalUndo() {
        // The first board gets pid WHITEBOARD_PID + 1, which the command and the labels below use.
        presenter.addWhiteBoard(0);
        int pid = WBConfig.WHITEBOARD_PID + 1;
        // A type 18 command for that pid; its c field holds x1,y1,x2,y2 in command units, the
        // color 16711680 (0xFF0000), the width 3 and the id, split by '|'.
        String cmd = "{\"t\":18,\"p\":" + pid + ",\"x\":\"other\",\"c\":\"10,20,110,220|16711680|3|other_1\"}";
        presenter.cmdPresenter.parse(cmd, true);
        presenter.cmdPresenter.parse(cmd, false); // fetched again when the page is visited again: shown once
        // A local stroke on top, which the undo below removes.
        stroke(0, 0, 50, 50, 100, 40);
        ops.clear();
        sent.clear();

        // Undo resends the page whole: one clear, then one group with what is left, here only the
        // room's line.
        presenter.undoDrawable();

        assertEquals(List.of("clear " + pid, "draw " + pid), ops);
        List<CDrawable> remaining = ((CDrawableGroup) sent.get(0)).getDrawablesList();
        assertEquals(1, remaining.size());
        CDrawable line = remaining.get(0);
        assertTrue(line instanceof CLine);
        // The color comes back with full alpha, 0xFFFF0000, though the command carried 0xFF0000.
        assertEquals(0xFFFF0000, line.getColor());
        assertEquals("10,20,110,220|16711680|3|other_1", line.encode()); // pixels back to command units
    }

    @Test
    public void drawablesTravelAsTheirCommandsAndBadCommandsAreDropped() {
        // cmdDrawRatio is static, so this 2 stays for tests that run later in the same process.
        WBConfig.cmdDrawRatio = 2;
        CText text = new CText();
        text.addPoint(20, 40);
        text.setText("a|b");
        text.setColor(0xFF00FF00);
        text.setSize(30);
        text.setId("x_1");
        String c = text.encode();
        // Traced: 20,40 px halve to 10,20, 0xFF00FF00 loses its alpha to 65280, size 30 halves to
        // 15, and the text, '|' and all, comes last after the id.
        assertEquals("10,20|65280|15|x_1|a|b", c);
        CText back = (CText) CloudLiveUtils.createDrawable(CmdType.getDrawType(text.getDrawType()), c);
        back.transfer();
        assertEquals("a|b", back.getText());
        assertEquals(c, back.encode());

        CPath path = new CPath();
        path.addPoint(0, 0);
        assertNull(path.encode()); // a single point is not a stroke
        path.addPoint(4, 4);
        path.addPoint(8, 2);
        // All three points survive the trip through the encoded string.
        CDrawable pathBack = CloudLiveUtils.createDrawable(CmdType.getDrawType(path.getDrawType()), path.encode());
        assertEquals(3, pathBack.getPointCount());

        CLine line = new CLine();
        line.addPoint(0, 0);
        line.addPoint(5, 5);
        line.addPoint(9, 9); // a line keeps its start and moves its end
        // The end 9,9 halves to 4.50 and the unset width encodes as 2.50; then come color 16711680
        // and an empty id.
        assertEquals("0,0,4.50,4.50|16711680|2.50|", line.encode());

        // Type 18 decodes as a line, so three coordinates, a non-number, a missing width and id,
        // and the unknown type 99 each give null instead of a drawable.
        assertNull(CloudLiveUtils.createDrawable(18, "1,2,3|255|2|id"));
        assertNull(CloudLiveUtils.createDrawable(18, "1,2,3,x|255|2|id"));
        assertNull(CloudLiveUtils.createDrawable(18, "1,2,3,4|255"));
        assertNull(CloudLiveUtils.createDrawable(99, "1,2,3,4|255|2|id"));
    }

    @Test
    public void undoRedoAndClearFollowThePageHistory() {
        presenter.addWhiteBoard(0);
        int pid = WBConfig.WHITEBOARD_PID + 1;
        // With draw type 1 each stroke below sends one drawable, so the second stroke's is
        // sent.get(1).
        presenter.setDrawType(1);
        stroke(0, 0, 100, 100);
        stroke(0, 100, 200, 100);
        CDrawable second = sent.get(1);
        assertArrayEquals(new boolean[]{true, false}, undoRedo);

        ops.clear();
        sent.clear();
        // Undo resends the page as a clear and a group holding only the first stroke; redo then
        // sends just the same second object again, not the whole page.
        presenter.undoDrawable();
        presenter.redoDrawable();
        assertEquals(List.of("clear " + pid, "draw " + pid, "draw " + pid), ops);
        assertEquals(1, ((CDrawableGroup) sent.get(0)).getDrawablesList().size());
        assertEquals(second, sent.get(1));

        presenter.undoDrawable();
        stroke(10, 10, 20, 20); // a new drawing drops what could be redone
        assertArrayEquals(new boolean[]{true, false}, undoRedo);

        ops.clear();
        sent.clear();
        // Between them, cleanPage and this undo send one clear and one group, holding the two
        // strokes the board had: the first and the one drawn after the last undo.
        presenter.cleanPage();
        presenter.undoDrawable();
        assertEquals(List.of("clear " + pid, "draw " + pid), ops);
        assertEquals(2, ((CDrawableGroup) sent.get(0)).getDrawablesList().size());

        // Adds the document's pages; the cleanPage below then acts on document page pid 1.
        presenter.addPageDatas(doc(), true, false);
        ops.clear();
        presenter.cleanPage(); // a document page clears as a PPT page, keeping its background
        assertEquals(List.of("clearPPT 1"), ops);
        assertArrayEquals(new boolean[]{true, false}, undoRedo);
        presenter.gotoPage(0);
        assertArrayEquals(new boolean[]{true, true}, undoRedo); // the board's own history is back
    }

    @Test
    public void pagesStepThroughDocumentImagesAndFindPagesByPid() {
        // Two pictures give two pages, and the first is current.
        presenter.addPageDatas(doc(), true, true);
        assertEquals(2, presenter.getTotalPage());
        assertEquals(0, presenter.getCurrentPage());

        ops.clear();
        // The first step keeps pid 1, whose picture lists two urls, and the second moves to pid 2;
        // a third has nowhere to go and returns false.
        assertTrue(presenter.nextPage());
        assertTrue(presenter.nextPage());
        assertFalse(presenter.nextPage());
        assertTrue(presenter.prePage());
        assertEquals(List.of("goto 1/1", "goto 2/0", "goto 1/1"), ops);

        // Inserts a board at index 1 and makes it current, which moves pid 2 to index 2.
        presenter.addWhiteBoard(1, true);
        assertEquals(1, presenter.getCurrentPage());
        assertEquals(WBConfig.WHITEBOARD_PID + 1, presenter.getPageInfoList().get(1).getPid());

        // The second '|' field is the pid looked up, 2 here, found at index 2; pid 7 matches no
        // page and index 3 is past the last of three pages, so both calls return false.
        assertTrue(presenter.gotoPage("/none/|2|0|1,0,0,1,0,0|16777215|1"));
        assertEquals(2, presenter.getCurrentPage());
        assertFalse(presenter.gotoPage("/none/|7|0|1,0,0,1,0,0|16777215|1"));
        assertFalse(presenter.gotoPage(3));

        presenter.addPageDatas(doc(), false, true); // a new document replaces the old, boards stay
        // Two document pages plus the one board, now first, so the new document's pages follow it.
        assertEquals(3, presenter.getTotalPage());
        assertEquals(WBConfig.WHITEBOARD_PID + 1, presenter.getPageInfoList().get(0).getPid());

        // reset empties the page list and marks no page as current with -1.
        presenter.reset();
        assertEquals(0, presenter.getTotalPage());
        assertEquals(-1, presenter.getCurrentPage());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // images decode as on a device: a missing one gives none
    public void aScrolledDocumentPageShownAgainKeepsItsOffset() throws Exception {
        File tall = File.createTempFile("page", ".png");
        tall.deleteOnExit();
        ImageIO.write(new BufferedImage(100, 300, BufferedImage.TYPE_INT_RGB), "png", tall); // 2000 x 6000 px in the view
        // in a window, so that a loaded page image reaches the view
        Robolectric.setupActivity(Activity.class).setContentView(view, new ViewGroup.LayoutParams(2000, 1000));
        // A one-element array, so that the listener lambda can store the last page height laid
        // out.
        int[] pageHeight = new int[1];
        presenter.setOnPageLayoutListener((width, height) -> pageHeight[0] = height);
        presenter.addPageDatas(DocDetailBean.objectFromData("{\"id\":\"d1\",\"pictures\":["
                + "{\"urls\":[\"" + tall + "\"],\"thumbnailUrls\":[\"/none/t1.jpg\"]},"
                + "{\"urls\":[\"/none/p2.jpg\"],\"thumbnailUrls\":[\"/none/t2.jpg\"]}]}"), true, true);
        // The 100 x 300 image scaled to the 2000 px width is 6000 px tall, which shows it has
        // loaded.
        awaitPageHeight(pageHeight, 6000);
        // The offset of 300 px goes out with the scroll as finallyY.
        presenter.setScrollOffset(300);
        presenter.scrollDown();
        assertEquals(300f, sentScrollY, 0);

        presenter.nextPage();
        // Cleared so that the wait below sees the new layout, not the 6000 left from the first
        // visit.
        pageHeight[0] = 0;
        presenter.gotoPage(0); // back while its image loads again
        assertEquals(300f, sentScrollY, 0);
        awaitPageHeight(pageHeight, 6000);
        presenter.setDrawType(1);
        sent.clear();
        stroke(0, 0, 100, 100); // drawn on the page where it is shown: 300 px down
        // Traced: 0,0 and 100,100 shift down 300 px to 0,300 and 100,400, then halve to
        // 0,150,50,200.
        assertTrue(sent.get(0).encode().startsWith("0,150,50,200|"));

        assertTrue(tall.delete()); // its image fails to load next time: the offset stays for a later visit
        presenter.nextPage();
        pageHeight[0] = 0;
        presenter.gotoPage(0);
        // With no image the page is laid out at the view height, 1000.
        awaitPageHeight(pageHeight, 1000);
        presenter.nextPage();
        presenter.gotoPage(0);
        // The failed load kept the 300, which a later visit still sends.
        assertEquals(300f, sentScrollY, 0);
    }

    /**
     * Polls at most 500 times, 10 ms apart, about five seconds, and idles the main looper each
     * round so that posted load results run; if the wait runs out, the final assert reports the
     * height reached.
     */
    private static void awaitPageHeight(int[] pageHeight, int height) throws InterruptedException {
        for (int i = 0; pageHeight[0] != height && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(height, pageHeight[0]);
    }
}
