/*
 * Drives the seller's add-product screen from start to finish in Robolectric: it picks four
 * gallery pictures, fetches one back from its uploaded URL, and fills in the titles, category,
 * price and description before publishing. It then checks the same product in three places (the
 * seller's list, the preview and the buyer's search) at a single price. Finally it edits the
 * product to a price range and checks the list and the buyer's search again. Each step waits on a
 * condition the screen sets when its asynchronous work finishes, so the steps must run in this
 * order. NATIVE graphics mode makes Robolectric decode and draw bitmaps with real native code.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.handBack;
import static com.ellatia.seller.SellerTests.jpeg;
import static com.ellatia.seller.SellerTests.openAsked;
import static com.ellatia.seller.SellerTests.popupChoice;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.common.entity.response.Product;
import com.ellatia.common.ui.widgets.ChooseImageAndVideoLayout;
import com.ellatia.seller.activity.EnAddProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;

/** Adds a product from the start: pictures uploaded to OSS, titles, category, prices, description; then published. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddProductTest {

    /**
     * The backend is started once for every test in the class.
     */
    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void addsAProductThatTheBuyerThenFinds() throws Exception {
        // The permission is granted up front, so picking from the gallery is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        SellerTests.loginSeller();
        EnAddProductActivity screen = SellerTests.open(EnAddProductActivity.class, null);
        ChooseImageAndVideoLayout photos = screen.findViewById(R.id.cil_product_photos);

        // The four pictures that a product needs.
        SellerTests.albumPick(screen, () -> {
            // Clicking the first child of the photo layout opens the popup, and the photo entry in
            // that popup leads to the album pick.
            photos.getChildAt(0).performClick();
            popupChoice(R.id.tv_pick_photo);
        }, jpeg("a.jpg", 0xff0000), jpeg("b.jpg", 0x00ff00), jpeg("c.jpg", 0x0000ff), jpeg("d.jpg", 0xffff00));
        waitFor("the pictures", () -> photos.getPicturesCount() == 4);
        // Index 2 is the third picture picked, c.jpg. getP gives its URL, which is fetched next.
        String picture = photos.getPictures().get(2).getP();
        // The picture was put to OSS and is served back as a JPEG.
        try (okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(picture).build()).execute()) {
            // Every JPEG starts with the byte 0xFF. The mask turns Java's signed byte -1 into 255
            // so the two values compare equal.
            assertEquals(0xff, got.body().bytes()[0] & 0xff);
        }

        // Titles in the three languages, category by search, prices by quantity, description.
        SellerTests.titles(screen, "Lamp zh", "Copper Desk Lamp", "Lamp ru");

        // The category search for "Head" must return exactly one match. The list is laid out
        // before getChildAt(0) so that row exists as a child view.
        screen.findViewById(R.id.tr_product_add_category).performClick();
        Activity category = openAsked(screen, com.ellatia.seller.activity.SearchCategoryActivity.class);
        ((EditText) category.findViewById(R.id.et_search_category_edit)).setText("Head");
        category.findViewById(R.id.btn_search_category_search).performClick();
        RecyclerView found = category.findViewById(R.id.pull_to_refresh_search_category);
        waitFor("the category", () -> found.getAdapter().getItemCount() == 1);
        SellerTests.layOut(found);
        found.getChildAt(0).performClick();
        // handBack delivers the category screen's result back to the add-product screen.
        handBack(screen, category);

        screen.findViewById(R.id.tr_product_add_price).performClick();
        Activity price = SellerTests.openStarted();
        // The unit is chosen first, then the quantity of 10 and the unit price of 25. Confirming
        // finishes the price screen, which the wait below observes.
        price.findViewById(R.id.tv_product_price_unit).performClick();
        SellerTests.chooseUnit(price);
        ((EditText) price.findViewById(R.id.et_product_price_count)).setText("10");
        ((EditText) price.findViewById(R.id.et_product_price_amount)).setText("25");
        price.findViewById(R.id.iv_confirm).performClick();
        waitFor("the price", () -> price.isFinishing());

        screen.findViewById(R.id.rl_product_text_desc).performClick();
        Activity desc = openAsked(screen, com.ellatia.seller.activity.EnProductDescActivity.class);
        WebView editor = desc.findViewById(R.id.rich_editor);
        // The editor page hands its content back through the callback link (no JavaScript runs here).
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode("<p>Solid copper lamp</p>", "UTF-8").replace("+", "%20"));
        desc.findViewById(R.id.btn_save).performClick();
        handBack(screen, desc);

        // Publishing finishes the screen only once the product is saved, so isFinishing marks the
        // save.
        screen.findViewById(R.id.ll_product_add_public).performClick();
        waitFor("the product saved", screen::isFinishing);

        // An English user sees the English title, priced 25 from 10 pieces; after an edit, a price range.
        ForeignTradeProductActivity list = SellerTests.open(ForeignTradeProductActivity.class, null);
        // The product list lives in a fragment, which must be attached before rows can be found.
        SellerTests.fragment(list, ForeignTradeProductListFragment.class);
        showsThePrice(list);
        SellerTests.waitForRow(list, "Copper Desk Lamp").performClick();
        Activity edit = SellerTests.openStarted();
        TextView name = edit.findViewById(R.id.tv_product_add_name);
        waitFor("the product loaded", () -> "Copper Desk Lamp".contentEquals(name.getText()));
        // The range is entered lowest first; the list and the buyer show it lowest first.
        edit.findViewById(R.id.tr_product_add_price).performClick();
        Activity range = SellerTests.openStarted();
        // Range pricing is chosen through the popup entry whose id is tv_pick_video.
        range.findViewById(R.id.rg_product_add_type).performClick();
        popupChoice(R.id.tv_pick_video);
        ((EditText) range.findViewById(R.id.ed_minimum_order_quantity)).setText("10");
        ((EditText) range.findViewById(R.id.ed_minimum_price)).setText("18.5");
        ((EditText) range.findViewById(R.id.ed_the_highest_price)).setText("39");
        range.findViewById(R.id.iv_confirm).performClick();
        waitFor("the range", range::isFinishing);
        edit.findViewById(R.id.ll_product_update_change).performClick();
        waitFor("the product saved", edit::isFinishing);
        // The row is looked up again on every poll, so the check reads whichever row the list has
        // bound after the save.
        waitFor("the range in the list", () -> ((TextView) SellerTests.waitForRow(list, "Copper Desk Lamp")
                .findViewById(R.id.tv_product_management_price)).getText().toString().contains("18.5-39"));
        // The buyer's search must show the same range, lowest first, as the seller's list.
        assertTrue(SellerTests.buyerSearch("Copper Desk Lamp").get(0).getPrice().contains("18.5-39"));
    }

    /** The seller's list and preview and the buyer's search show the lamp at 25 with an MOQ of 10. */
    private static void showsThePrice(ForeignTradeProductActivity list) {
        // The price of 25 entered above appears with two decimals, as "25.00", in both the list
        // and the preview.
        View row = SellerTests.waitForRow(list, "Copper Desk Lamp");
        assertTrue(((TextView) row.findViewById(R.id.tv_product_management_price)).getText().toString().contains("25.00"));
        row.findViewById(R.id.btn_product_management_preview).performClick();
        Activity preview = SellerTests.openStarted();
        TextView price = preview.findViewById(R.id.tv_product_detail_price_left);
        waitFor("the preview's price", () -> "25.00".contentEquals(price.getText()));
        assertTrue(((TextView) preview.findViewById(R.id.product_min_order)).getText().toString().contains(": 10"));
        // The first search result is taken to be this lamp; the name assertion below confirms it.
        Product card = SellerTests.buyerSearch("Copper Desk Lamp").get(0);
        assertEquals("Copper Desk Lamp", card.getName());
        assertTrue(card.getPrice().contains("25.00"));
        assertEquals("10", card.getMinOrderQuantity());
    }
}
