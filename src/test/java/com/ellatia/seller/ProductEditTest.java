/*
 * Follows one product, Wireless Headphones, from the seller's product list through a title edit
 * and two bulk shelf toggles, and checks each change through the buyer's search with buyerFinds.
 * The title is edited on the add-product screen opened from the product's row. The bulk steps use
 * batch mode and the list fragment's shelf button, first on the default tab and then on the
 * second. Each step waits for the buyer's result, so the next step starts from the state the
 * previous one left on the server.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.buyerFinds;
import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.shownList;
import static com.ellatia.seller.SellerTests.waitFor;
import static com.ellatia.seller.SellerTests.waitForRow;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ellatia.seller.activity.EnAddProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller edits a product's title from the list, then hides it and makes it public again in bulk; the buyer's search follows. */
@RunWith(RobolectricTestRunner.class)
public class ProductEditTest {
    private static final String NAME = "Wireless Headphones";
    private static final String NEW_NAME = "Studio Wireless Headphones";

    @BeforeClass
    public static void backend() {
        // Started once for the class; all of the test's steps share its product data.
        SellerTests.startBackend();
    }

    /** In batch mode: selects the product's row and presses the list's shelf button. */
    private static void toggleInBulk(ForeignTradeProductActivity screen, String title) {
        // In batch mode a row click selects the row instead of opening the editor.
        waitForRow(screen, title).performClick();
        // The shelf button belongs to the fragment now shown, so it is looked up through shownList
        // and not on the activity.
        shownList(screen).requireView().findViewById(R.id.tv_product_product_state).performClick();
    }

    @Test
    public void editsATitleThenHidesAndPublishesTheProduct() {
        SellerTests.loginSeller();
        ForeignTradeProductActivity screen = open(ForeignTradeProductActivity.class, null);
        SellerTests.fragment(screen, ForeignTradeProductListFragment.class);

        waitForRow(screen, NAME).performClick();
        Activity edit = SellerTests.openStarted();
        assertTrue(edit instanceof EnAddProductActivity);
        TextView model = edit.findViewById(R.id.et_product_add_model);
        // WH-300 is the model the stored product loads with, so seeing it means the editor has the
        // server's data.
        waitFor("the product loaded", () -> "WH-300".contentEquals(model.getText()));
        SellerTests.titles((EnAddProductActivity) edit, NEW_NAME, NEW_NAME, NEW_NAME);
        edit.findViewById(R.id.ll_product_update_change).performClick();
        waitFor("the product saved", edit::isFinishing);
        // Exactly one product answers the new title once the edit is saved.
        waitFor("the buyer finds the new title", () -> buyerFinds(NEW_NAME) == 1);

        // Batch mode is switched on once and stays on for both toggles.
        screen.findViewById(R.id.tv_product_type_manager_batch).performClick();
        toggleInBulk(screen, NEW_NAME);
        waitFor("hidden from the buyer", () -> buyerFinds(NEW_NAME) == 0);

        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The hidden product is toggled back from the second tab, where it is listed once hidden.
        tabs.getTabAt(1).select();
        toggleInBulk(screen, NEW_NAME);
        waitFor("public again", () -> buyerFinds(NEW_NAME) == 1);
    }
}
