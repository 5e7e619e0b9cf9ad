/*
 * Checks that deleting a product from its row menu removes it on both sides. First the buyer's
 * search must find it once. Then the row's edit button opens a confirmation dialog, and its
 * positive button deletes the product. The test then waits for the buyer's search count and the
 * seller's row to go, and checks that the second tab's list holds no row for it either. The
 * backend starts once for the class, and the seller logs in before the screen opens.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.buyerFinds;
import static com.ellatia.seller.SellerTests.productRow;
import static com.ellatia.seller.SellerTests.shownList;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ellatia.seller.activity.ForeignTradeProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A product's state from the list's row menu: deleted (made invisible), it leaves the seller's list and the buyer's search. */
@RunWith(RobolectricTestRunner.class)
public class ProductStateTest {
    private static final String NAME = "USB-C Fast Charger 20W";

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void deletesAProductFromItsRowMenuAndTheBuyerNoLongerFindsIt() {
        SellerTests.loginSeller();
        // Exactly one hit before the deletion, so the later wait for zero shows the deletion
        // worked, not a product that was never there.
        assertEquals(1, buyerFinds(NAME));
        ForeignTradeProductActivity screen = SellerTests.open(ForeignTradeProductActivity.class, null);
        SellerTests.waitForRow(screen, NAME).findViewById(R.id.btn_product_management_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("hidden from the buyer", () -> buyerFinds(NAME) == 0);
        waitFor("gone from the list", () -> productRow(screen, NAME) == null);
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The delisted list loads empty: an invisible product is in neither state.
        waitFor("the delisted list loaded", () -> shownList(screen).requireView().findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        assertEquals(null, productRow(screen, NAME));
    }
}
