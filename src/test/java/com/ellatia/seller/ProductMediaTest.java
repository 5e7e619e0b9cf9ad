/*
 * Picks pictures and a video in the add-product screen's media widget through the album helper,
 * then checks the uploaded URLs, the grid order and the product the server stores. Tests run in
 * name order, so the video-only test comes before the long one, and the backend is started once
 * for both. The long test tracks positions through each step: the video goes to grid position 0, a
 * drag puts picture b before a, a delete removes d, and the saved pictures must then be the
 * uploads in the order b, a, c, e. The category and description results are handed in with
 * receiveResult, and the price with a bus post.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.jpeg;
import static com.ellatia.seller.SellerTests.popupChoice;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.CategoryResponse;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.ProductPriceEvent;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.ui.widgets.ChooseImageAndVideoLayout;
import com.ellatia.seller.activity.EnAddProductActivity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Pictures and a video are picked on the add-product screen, a picture dragged to the front, one removed; the product is published. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProductMediaTest {

    /**
     * Started once for the class; both tests sign in and upload against it.
     */
    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    /** An MP4 file's head, padded past 1 MB so that the screen compresses it before the upload. */
    private static File video() throws Exception {
        // 1200 × 1024 = 1,228,800 bytes, above 1 MB (1,048,576 bytes); only the first 12 bytes are
        // set, and the rest stay zero.
        byte[] bytes = new byte[1200 * 1024];
        System.arraycopy(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}, 0, bytes, 0, 12);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Written under the app's cache directory so the pick can hand over a real file path.
        Files.write(f.toPath(), bytes);
        // Its length, as the device's media scanner reads it from the file.
        ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        return f;
    }

    /** The grid's cell at the position, laid out. */
    private static View cell(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out holder,
        // so the grid is laid out first.
        SellerTests.layOut(grid);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(RecyclerView grid, int action, float x, float y) {
        // Both event times are 0 and no meta keys are set; the grid gets only an action and a
        // position.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        grid.dispatchTouchEvent(event);
        // Returned to MotionEvent's pool once dispatched; the event is not used afterwards.
        event.recycle();
    }

    /** Runs first (the upload client is shared): a video picked before any picture is uploaded; the popup shows its words. */
    @Test
    public void aVideoPickedFirstIsUploaded() throws Exception {
        // Storage read permission is granted up front for the album pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        SellerTests.loginSeller();
        EnAddProductActivity screen = SellerTests.open(EnAddProductActivity.class, null);
        ChooseImageAndVideoLayout photos = screen.findViewById(R.id.cil_product_photos);
        SellerTests.albumPick(screen, () -> {
            // Child 0 of the widget is the add button; clicking it opens the picture-or-video
            // popup that is read next.
            photos.getChildAt(0).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("Picture", ((TextView) popup.findViewById(R.id.tv_pick_photo)).getText().toString());
            assertEquals("Video", ((TextView) popup.findViewById(R.id.tv_pick_video)).getText().toString());
            assertEquals("Cancel", ((TextView) popup.findViewById(R.id.tv_pick_cancel)).getText().toString());
            popupChoice(R.id.tv_pick_video);
        }, video());
        // A single item, and that item is the video.
        waitFor("the video", () -> photos.getPicturesCount() == 1 && photos.getPictures().get(0).isVideo());
        // An http URL shows the clip was uploaded, not kept as a local path.
        assertTrue(photos.getPictures().get(0).getP().startsWith("http"));
    }

    @Test
    public void picksOrdersAndRemovesPicturesAndAVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        SellerTests.loginSeller();
        EnAddProductActivity screen = SellerTests.open(EnAddProductActivity.class, null);
        ChooseImageAndVideoLayout photos = screen.findViewById(R.id.cil_product_photos);
        // Child 1 of the widget is the grid of picked items.
        RecyclerView grid = (RecyclerView) photos.getChildAt(1);

        SellerTests.albumPick(screen, () -> {
            photos.getChildAt(0).performClick();
            popupChoice(R.id.tv_pick_photo);
        }, jpeg("a.jpg", 0), jpeg("b.jpg", 0), jpeg("c.jpg", 0), jpeg("d.jpg", 0), jpeg("e.jpg", 0));
        waitFor("the pictures", () -> photos.getPicturesCount() == 5);
        List<String> uploaded = new ArrayList<>();
        for (Picture p : photos.getPictures()) {
            uploaded.add(p.getP());
        }
        // Five distinct URLs show each picture was uploaded separately.
        assertEquals(5, new HashSet<>(uploaded).size());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // The add slot after the pictures offers a video; a clip over 1 MB is compressed, then uploaded.
        View add = cell(grid, 5).findViewById(R.id.iv_image);
        SellerTests.albumPick(screen, () -> {
            add.performClick();
            popupChoice(R.id.tv_pick_video);
        }, video());
        // The video takes position 0 and the pictures shift: a to e now sit at 1 to 5.
        waitFor("the video", () -> photos.getPicturesCount() == 6 && photos.getPictures().get(0).isVideo());
        String video = photos.getPictures().get(0).getP();
        // With the video first in the grid, a tapped picture opens the preview at that picture.
        cell(grid, 5).findViewById(R.id.iv_image).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The preview gets an image list and a position; the URL at that position must be e's,
        // getPictures().get(5).
        assertEquals(photos.getPictures().get(5).getP(), preview.getStringArrayListExtra("images").get(preview.getIntExtra("position", -1)));

        // Picture b is held and dragged onto a, the first picture, so b becomes the main one.
        View b = cell(grid, 2);
        float y = b.getTop() + b.getHeight() / 2f;
        // Down at b's centre; the long click then starts the drag from that point.
        touch(grid, MotionEvent.ACTION_DOWN, b.getLeft() + b.getWidth() / 2f, y);
        b.findViewById(R.id.iv_image).performLongClick();
        SellerTests.layOut(grid);
        for (int step = 1; step <= 3; step++) {
            // Three moves of half a cell each take the finger from b's centre to one cell left of
            // it; it is then lifted at b.getLeft() minus half a width, which is a's centre when
            // the cells sit side by side with no gap.
            touch(grid, MotionEvent.ACTION_MOVE, b.getLeft() + b.getWidth() / 2f - step * b.getWidth() / 2f, y);
        }
        touch(grid, MotionEvent.ACTION_UP, b.getLeft() - b.getWidth() / 2f, y);
        // A second of main-looper time lets the move settle, leaving video, b, a, c, d, e at
        // positions 0 to 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Then picture d is removed.
        cell(grid, 4).findViewById(R.id.iv_delete).performClick();

        // Titles, a found category, a price and a description: the other screens' answers.
        SellerTests.titles(screen, "Clip lamp zh", "Filmed Clip Lamp", "Clip lamp ru");
        // Opens the category screen for a result; its answer is handed back below instead of
        // browsing.
        screen.findViewById(R.id.tr_product_add_category).performClick();
        CategoryResponse category = new CategoryResponse();
        category.setSysCateId("111");
        // The result carries only category id 111, under the key the add-product screen reads.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_search_category", category));
        // Posted under the bus name the price screen posts on, as a ProductPriceEvent.
        LiveDataBus.get().with("Product_Price").post(new ProductPriceEvent("10,25", "1", "Piece", "", "0"));
        screen.findViewById(R.id.rl_product_text_desc).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", "<p>Clip lamp</p>"));

        screen.findViewById(R.id.ll_product_add_public).performClick();
        // Publishing closes the screen once the product is saved.
        waitFor("the product saved", screen::isFinishing);

        Map<String, Object> params = new HashMap<>();
        params.put("searchKeyword", "Filmed Clip Lamp");
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        // Searches for the second of the three titles and takes the first hit.
        Product found = SellerTests.api().getSearchProductResult(ParamsManager.composeParams("mtop.search.searchProduct", params))
                .blockingFirst().getResult().getData().getProducts().get(0);
        // The stored video URL is the one the grid got from the upload.
        assertEquals(video, found.getVideoUrl());
        params.clear();
        params.put("id", found.getId());
        List<String> saved = new ArrayList<>();
        for (Picture p : SellerTests.api().getProduct(ParamsManager.composeParams("mtop.shop.prod.get", params))
                .blockingFirst().getResult().getData().getPic()) {
            saved.add(p.getP());
        }
        // b, a, c, e are the uploads at 1, 0, 2 and 4; the video is not among the stored pictures.
        assertEquals(List.of(uploaded.get(1), uploaded.get(0), uploaded.get(2), uploaded.get(4)), saved);
    }
}
